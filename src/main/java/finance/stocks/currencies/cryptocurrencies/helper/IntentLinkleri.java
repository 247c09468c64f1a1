/*
 * Opens the calculation, chart and news screens. Each of these three calls
 * MainActivity.ReklamKontrol first and passes the chosen item through Intent extras, starting the
 * activity from the constructor's context.
 */
package finance.stocks.currencies.cryptocurrencies.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import finance.stocks.currencies.cryptocurrencies.MainActivity;
import finance.stocks.currencies.cryptocurrencies.activitys.ActivityGrafikler;
import finance.stocks.currencies.cryptocurrencies.activitys.ActivityHesaplama;
import finance.stocks.currencies.cryptocurrencies.activitys.ActivityWebView;

public class IntentLinkleri {
    Context nContext;

    public IntentLinkleri(Context mContext) {
        nContext = mContext;
    }

    /**
     *
     * @param tip=EnumListelemeTipi
     */
    public void HesaplamayaGit(int tip, String kod){
        // The extras "tip" and "kod" carry the item's type number and code to ActivityHesaplama.
        MainActivity.ReklamKontrol();
        Log.d("asd","intent  hesapla giri\u015f");
        Bundle paket = new Bundle();
        paket.putInt("tip", tip);
        paket.putString("kod", kod);

        Intent intentHesapla=new Intent(nContext, ActivityHesaplama.class);
        intentHesapla.putExtras(paket);
        nContext.startActivity(intentHesapla);
    }

    /**
     * menuAdi is sent under the same "tip" key that HesaplamayaGit uses, so ActivityGrafikler
     * reads type and code under the same names.
     */
    public void ChartaGit(String chartKodu, int menuAdi){
        MainActivity.ReklamKontrol();
        Log.d("asd","intent charta giri\u015f");
        Bundle gonderilen = new Bundle();
        gonderilen.putInt("tip", menuAdi);
        gonderilen.putString("kod", chartKodu);

        Intent intentGrafik = new Intent(nContext, ActivityGrafikler.class);
        intentGrafik.putExtras(gonderilen);
        nContext.startActivity(intentGrafik);
    }

    /**
     * The page address travels to ActivityWebView under the key "link".
     */
    public void HabereGit(String link) {
        MainActivity.ReklamKontrol();
        Bundle bundle = new Bundle();
        bundle.putString("link", link);

        Intent intent = new Intent(nContext, ActivityWebView.class);
        intent.putExtras(bundle);
        nContext.startActivity(intent);
    }
    public void BankayaHesaplamayaGit(int tip, String kod){
    }
}
