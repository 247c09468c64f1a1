/*
 * Feeds a RecyclerView from one list that mixes ModelGenel rows with AdView banners, and picks
 * each row's layout from its position alone. getItemViewType marks a position as a banner when it
 * is at or after MainActivity.ITEMS_FIRST_AD and a whole number of MainActivity.ITEMS_PER_AD steps
 * past it, so the list must already hold an AdView at exactly those indexes. Stock rows show code,
 * name, price, change and volume figures, and colour the change fields by sign. Taps go to
 * PopupMenuItem and IntentLinkleri, with the row's code and numeric listing type.
 */
package finance.stocks.currencies.cryptocurrencies.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import finance.stocks.currencies.cryptocurrencies.MainActivity;
import finance.stocks.currencies.cryptocurrencies.R;
import finance.stocks.currencies.cryptocurrencies.helper.IntentLinkleri;
import finance.stocks.currencies.cryptocurrencies.helper.PopupMenuItem;
import finance.stocks.currencies.cryptocurrencies.helper.StringIslemleri;
import finance.stocks.currencies.cryptocurrencies.models.ModelGenel;

import java.util.ArrayList;

public class RecyclerViewAdapterStoks extends RecyclerView.Adapter<RecyclerViewAdapterStoks.ViewHolder> {

    /**
     * Holds ModelGenel rows and AdView banners side by side. The constructor keeps the caller's
     * list object itself, so its items must sit at the indexes getItemViewType expects.
     */
    ArrayList<Object> modelItem = new ArrayList<>();
    LayoutInflater inflater;
    StringIslemleri si;
    Context nContext;
    PopupMenuItem popupMenuItem;
    IntentLinkleri iLink;

    /**
     * Returned by getItemViewType and checked in both onCreateViewHolder and onBindViewHolder. The
     * two values select an item_stock row or a banner_ad_container slot.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int BANNER_AD_VIEW_TYPE = 1;

    /**
     * Builds the helper objects once per adapter from the same Context, so every bound row reuses
     * them for its menu and tap actions.
     */
    public RecyclerViewAdapterStoks(Context context, ArrayList<Object> data) {
        this.nContext = context;
        this.modelItem = data;
        this.si = new StringIslemleri(context);
        this.popupMenuItem = new PopupMenuItem(context);
        this.iLink = new IntentLinkleri(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // A banner slot gets an AdViewHolder, which subclasses ViewHolder so that both kinds fit
        // the adapter's single holder type.
        if (viewType == MENU_ITEM_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_stock, parent, false);
            ViewHolder holder = new ViewHolder(view);
            inflater = (LayoutInflater) nContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return holder;
        } else {
            View adLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_container,
                    parent, false);
            return new AdViewHolder(adLayoutView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        int viewType = getItemViewType(position);

        if (viewType == MENU_ITEM_VIEW_TYPE) {
            // The cast holds only while non-ad positions contain ModelGenel objects; any other
            // item at such a position throws here.
            ModelGenel model = (ModelGenel) modelItem.get(position);

            holder.kod.setText(model.getKod());
            holder.adi.setText(model.getAdi());
            holder.price.setText(model.getPrice_fmt());
            holder.change.setText(model.getChange());
            holder.change_persent.setText(model.getChangePercent());
            holder.volume.setText(model.getVolume());
            holder.cap.setText(model.getCap());

            // Colours are reset to black first because holders are recycled. Without this, a row
            // with a null percentage would keep the red or green of whatever row the holder showed
            // last.
            holder.change.setTextColor(nContext.getResources().getColor(R.color.black));
            holder.change_persent.setTextColor(nContext.getResources().getColor(R.color.black));

            if (model.getChangePercent() != null) {
                // The sign is read from the text: "-1.25%" contains a minus and turns red, while
                // "0.00%" or "2.10%" turn green.
                if (model.getChangePercent().contains("-")) {
                    holder.change.setTextColor(nContext.getResources().getColor(R.color.red_mini_text));
                    holder.change_persent.setTextColor(nContext.getResources().getColor(R.color.red_mini_text));
                } else {
                    holder.change.setTextColor(nContext.getResources().getColor(R.color.green_mini_text));
                    holder.change_persent.setTextColor(nContext.getResources().getColor(R.color.green_mini_text));
                }
            }

            //popup
            holder.con_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    // The listener captures this row's model, so a later bind of the holder to
                    // another position installs a new listener with that position's code and type.
                    popupMenuItem.Open(view1, model.getKod(), model.getListelemeTipi().getNumericType());
                }
            });

            //itemclick
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    iLink.ChartaGit(model.getKod(), model.getListelemeTipi().getNumericType());
                }
            });

        } else if (viewType == BANNER_AD_VIEW_TYPE) {

            // Any exception here, for example a non-AdView item at a banner position, is caught,
            // and the bind ends without a banner in the slot.
            try {
                AdView adView = (AdView) modelItem.get(position);
                ViewGroup adCardView = (ViewGroup) holder.itemView;
                // The AdViewHolder recycled by the RecyclerView may be a different
                // instance than the one used previously for this position. Clear the
                // AdViewHolder of any subviews in case it has a different
                // AdView associated with it, and make sure the AdView for this position doesn't
                // already have a parent of a different recycled AdViewHolder.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                // Add the banner ad to the ad view.
                adCardView.addView(adView);
            } catch (Exception e) {
            }
        }
    }

    public class AdViewHolder extends ViewHolder {

        AdViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Counts banners too, since they live in the same list as the stock rows.
        return modelItem.size();
    }

    /**
     * Looks up every stock-row view once at creation, so binding only sets text, colours and
     * listeners. AdViewHolder runs the same lookups on the banner container.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout parentLayout;
        TextView kod, adi, price, change, change_persent, volume, cap;
        ImageView menu;
        LinearLayout con_menu;

        public ViewHolder(View itemView) {
            super(itemView);

            parentLayout = itemView.findViewById(R.id.parentLayout);
            kod = itemView.findViewById(R.id.kod);
            adi = itemView.findViewById(R.id.adi);
            price = itemView.findViewById(R.id.price);
            change = itemView.findViewById(R.id.change);
            change_persent = itemView.findViewById(R.id.change_persent);
            volume = itemView.findViewById(R.id.volume);
            cap = itemView.findViewById(R.id.cap);
            menu = itemView.findViewById(R.id.menu);
            con_menu = itemView.findViewById(R.id.con_menu);
        }
    }

    // Determines the view type for the given position.
    @Override
    public int getItemViewType(int position) {
        // Example with a first-ad index of 3 and a spacing of 8: positions 3, 11 and 19 are
        // banners, while 0–2 and 4–10 are stock rows. A position below the first index is never a
        // banner.
        return position >= MainActivity.ITEMS_FIRST_AD && ((position - MainActivity.ITEMS_FIRST_AD)
                % MainActivity.ITEMS_PER_AD == 0) ? BANNER_AD_VIEW_TYPE
                : MENU_ITEM_VIEW_TYPE;
    }
}
