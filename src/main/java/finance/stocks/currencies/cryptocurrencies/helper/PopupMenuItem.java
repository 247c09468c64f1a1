/*
 * Shows a small popup anchored to a view, offering a chart screen and a calculation screen for one
 * item. Both methods inflate the same menu_all_item menu in a FloatingPopupStyle-themed context
 * and drop the calculation entry for stock-type items. On a click they call
 * MainActivity.ReklamKontrol and then start the chosen activity with "tip" and "kod" extras.
 * OpenHesapla differs only in also passing the item's name and value to the calculation screen.
 */
package finance.stocks.currencies.cryptocurrencies.helper;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import finance.stocks.currencies.cryptocurrencies.MainActivity;
import finance.stocks.currencies.cryptocurrencies.R;
import finance.stocks.currencies.cryptocurrencies.activitys.ActivityGrafikler;
import finance.stocks.currencies.cryptocurrencies.activitys.ActivityHesaplama;
import finance.stocks.currencies.cryptocurrencies.enums.EnumListelemeTipi;

public class PopupMenuItem {

    Context nContext;
    Favoriler fv;

    public PopupMenuItem(Context context) {
        nContext = context;
        fv = new Favoriler(nContext);
    }

    /***
     *
     * @param tip=> EnumListelemeTipi
     */
    public void Open(View v, String chc, int tip) {
        // Wrapping the context in this style gives the popup its look without changing the theme
        // of the anchor's activity.
        ContextThemeWrapper ctw = new ContextThemeWrapper(nContext, R.style.FloatingPopupStyle);

        PopupMenu popup = new PopupMenu(ctw, v);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // Returning true marks the click as handled; ids outside the two cases return
                // false so the click is not consumed here.
                switch (item.getItemId()) {
                    case R.id.grafikler:
                        MainActivity.ReklamKontrol();
                        Intent intentHesapla = new Intent(nContext, ActivityGrafikler.class);
                        intentHesapla.putExtra("tip", tip);
                        intentHesapla.putExtra("kod", chc);

                        nContext.startActivity(intentHesapla);
                        return true;
                    case R.id.hesapla:
                        MainActivity.ReklamKontrol();
                        Intent intent = new Intent(nContext, ActivityHesaplama.class);
                        intent.putExtra("tip", tip);
                        intent.putExtra("kod", chc);
                        nContext.startActivity(intent);
                        return true;
                    default:
                        return false;
                }
            }
        });
        popup.inflate(R.menu.menu_all_item);
        // The calculation entry can only be removed after inflate, which is what adds it, so stock
        // items end up showing only the chart entry.
        if (EnumListelemeTipi.Stoks.getNumericType() == tip) {
            popup.getMenu().removeItem(R.id.hesapla);
        }
        popup.show();
    }

    /**
     * Same flow as Open, except that the calculation screen also receives the item's name under
     * "adi" and its value under "deger".
     */
    public void OpenHesapla(View v, final String chc, final int tip, final String adi, final String deger) {

        ContextThemeWrapper ctw = new ContextThemeWrapper(nContext, R.style.FloatingPopupStyle);
        PopupMenu popup = new PopupMenu(ctw, v);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.grafikler:
                        MainActivity.ReklamKontrol();
                        Intent intentHesapla = new Intent(nContext, ActivityGrafikler.class);
                        intentHesapla.putExtra("tip", tip);
                        intentHesapla.putExtra("kod", chc);

                        nContext.startActivity(intentHesapla);
                        return true;
                    case R.id.hesapla:
                        MainActivity.ReklamKontrol();
                        Intent intent = new Intent(nContext, ActivityHesaplama.class);
                        intent.putExtra("tip", tip);
                        intent.putExtra("kod", chc);
                        // These two extras are added only on the calculation path; the chart
                        // intent gets just tip and kod.
                        intent.putExtra("adi", adi);
                        intent.putExtra("deger", deger);
                        nContext.startActivity(intent);
                        return true;
                    default:
                        return false;
                }
            }
        });
        popup.inflate(R.menu.menu_all_item);
        Menu menu = popup.getMenu();
        if (EnumListelemeTipi.Stoks.getNumericType() == tip) {
            menu.removeItem(R.id.hesapla);
        }
        popup.show();
    }

}
