/*
 * Adapter for a mixed list that interleaves ModelGenel quote rows with AdView banners.
 * getItemViewType decides from the position alone which entries are banners. The caller must place
 * an AdView at each of those positions and a ModelGenel everywhere else. onCreateViewHolder
 * inflates either a quote row or an empty banner container. onBindViewHolder fills a row's texts,
 * colours the change fields by sign and wires the menu button to a popup and the row to a chart.
 * For a banner it moves the AdView into the container.
 */
package finance.stocks.currencies.cryptocurrencies.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import finance.stocks.currencies.cryptocurrencies.MainActivity;
import finance.stocks.currencies.cryptocurrencies.R;
import finance.stocks.currencies.cryptocurrencies.enums.EnumListelemeTipi;
import finance.stocks.currencies.cryptocurrencies.helper.IntentLinkleri;
import finance.stocks.currencies.cryptocurrencies.helper.PopupMenuItem;
import finance.stocks.currencies.cryptocurrencies.helper.StringIslemleri;
import finance.stocks.currencies.cryptocurrencies.models.ModelGenel;

import java.util.ArrayList;

public class RecyclerViewAdapterCurrencies extends RecyclerView.Adapter<RecyclerViewAdapterCurrencies.ViewHolder> {

    Context nContext;
    LayoutInflater inflater;
    /**
     * The constructor replaces this list with the caller's own list, so the adapter reads the
     * caller's entries directly.
     */
    ArrayList<Object> modelItem = new ArrayList<>();
    private final static int MENU_ITEM_VIEW_TYPE = 0;
    private final static int BANNER_AD_VIEW_TYPE = 1;
    StringIslemleri si;
    PopupMenuItem popupMenuItem;
    IntentLinkleri iLink;

    /**
     * The helpers are built once here with the given context and shared by every row's click
     * handlers.
     */
    public RecyclerViewAdapterCurrencies(Context context, ArrayList<Object> model) {
        nContext = context;
        modelItem = model;
        si = new StringIslemleri(nContext);
        popupMenuItem = new PopupMenuItem(nContext);
        iLink = new IntentLinkleri(nContext);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewAdapterCurrencies.ViewHolder holder;
        // Unknown view types fall through to the banner case, so every holder is either a row or a
        // banner container.
        switch (viewType) {
            // menu type
            case MENU_ITEM_VIEW_TYPE:
                View listItem = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_currencies, parent, false);
                 holder = new ViewHolder(listItem);
                inflater = (LayoutInflater)nContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                break;
            // banner ad type
            default:
            case BANNER_AD_VIEW_TYPE:
                View bannerLayoutView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.banner_ad_container, parent, false);
                 // AdViewHolder reuses ViewHolder's constructor, so the row id lookups also run on
                 // the banner layout. Only itemView is used for banners.
                 holder = new AdViewHolder(bannerLayoutView);

        }

        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int pos) {
        switch (getItemViewType(pos)) {
            case MENU_ITEM_VIEW_TYPE:
                // A row position that holds something other than a ModelGenel throws
                // ClassCastException here, and nothing catches it.
                final ModelGenel model = (ModelGenel) modelItem.get(pos);

                viewHolder.kod.setText(model.getKod());
                viewHolder.adi.setText(model.getAdi());
                viewHolder.price.setText(model.getPrice_fmt());
                viewHolder.change.setText(model.getChange());
                viewHolder.change_persent.setText(model.getChangePercent());

                // Holders are recycled, so the colours are reset to black first. A null percent
                // then stays black instead of keeping a previous row's red or green.
                viewHolder.change.setTextColor(nContext.getResources().getColor(R.color.black));
                viewHolder.change_persent.setTextColor(nContext.getResources().getColor(R.color.black));

                if (model.getChangePercent() != null) {
                    // The sign is judged by any "-" in the text: "-1.25%" shows red, while "0.00%"
                    // and "2.10%" show green.
                    if (model.getChangePercent().contains("-")) {
                        viewHolder.change.setTextColor(nContext.getResources().getColor(R.color.red_mini_text));
                        viewHolder.change_persent.setTextColor(nContext.getResources().getColor(R.color.red_mini_text));
                    } else {
                        viewHolder.change.setTextColor(nContext.getResources().getColor(R.color.green_mini_text));
                        viewHolder.change_persent.setTextColor(nContext.getResources().getColor(R.color.green_mini_text));
                    }
                }

                viewHolder.con_menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Doviz and Bitcoin rows open the calculator popup, which also receives
                        // the name and raw price. Every other listing type gets the plain popup
                        // with just the code and type.
                        if(model.getListelemeTipi() == EnumListelemeTipi.Doviz || model.getListelemeTipi() == EnumListelemeTipi.Bitcoin)
                        {
                            Log.d("asd", model.getPrice_raw());
                            popupMenuItem.OpenHesapla(v, model.getKod(), model.getListelemeTipi().getNumericType(), model.getAdi(), model.getPrice_raw() );
                        }
                        else
                        {
                            popupMenuItem.Open(v, model.getKod(), model.getListelemeTipi().getNumericType());
                        }


                    }
                });

                // A tap anywhere else on the row opens the chart for this code and listing type.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iLink.ChartaGit(model.getKod(), model.getListelemeTipi().getNumericType());
                    }
                });
                break;
            case BANNER_AD_VIEW_TYPE:
                try {
                    // If the entry is not an AdView, the exception is swallowed before the
                    // container is touched, and the banner slot keeps whatever it showed before.
                    AdView adView = (AdView) modelItem.get(pos);

                    ViewGroup adCardView = (ViewGroup) viewHolder.itemView;

                    // A recycled container may still hold an earlier ad. The ad is also detached
                    // from its old parent, because addView throws IllegalStateException for a view
                    // that already has a parent.
                    if (adCardView.getChildCount() > 0) {
                        adCardView.removeAllViews();
                    }
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }

                    // Ad xml layout'a ekleniyor.
                    adCardView.addView(adView);
                } catch (Exception ex) {
                }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: if ITEMS_FIRST_AD were 3 and ITEMS_PER_AD 5, positions 0–2 are rows and 3, 8,
        // 13… are banners. ITEMS_PER_AD must not be 0, or the modulo throws.
        if (position < MainActivity.ITEMS_FIRST_AD) {
            return MENU_ITEM_VIEW_TYPE;
        }
        return (position - MainActivity.ITEMS_FIRST_AD)
                % MainActivity.ITEMS_PER_AD == 0 ? BANNER_AD_VIEW_TYPE
                : MENU_ITEM_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        // The count includes ad entries, since they occupy slots in the same list.
        return modelItem.size();
    }


    /**
     * Caches the row's child views so binding avoids repeated lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout parentLayout;
        TextView kod, adi, price, change, change_persent;
        ImageView menu;
        LinearLayout con_menu;

        public ViewHolder(View itemView) {
            super(itemView);

            parentLayout = itemView.findViewById(R.id.parentLayout);
            kod= itemView.findViewById(R.id.kod);
            adi = itemView.findViewById(R.id.adi);
            price = itemView.findViewById(R.id.price);
            change = itemView.findViewById(R.id.change);
            change_persent = itemView.findViewById(R.id.change_persent);
            menu = itemView.findViewById(R.id.menu);
            con_menu = itemView.findViewById(R.id.con_menu);
        }
    }

    public class AdViewHolder extends ViewHolder {
        AdViewHolder(View itemView) {
            super(itemView);
        }
    }
}
