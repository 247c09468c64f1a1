/*
 * Downloads a JSON list of mutual funds in the background and shows them as ModelGenel rows in a
 * RecyclerView, with banner ads placed among them. BWorker fetches the body and calls VeriIsler on
 * the main thread; VeriIsler fills itemArrayHam and calls VeriIsleQuery with an empty query.
 * VeriIsleQuery filters into sonList, inserts and chain-loads AdViews, and attaches a
 * RecyclerViewAdapterIndices. Unlike its sibling screens, this fragment only reads the shared
 * MainActivity search flags: it builds and shows its search menu only while StocksAramaAktifmi is
 * false.
 */
package finance.stocks.currencies.cryptocurrencies.fragments.piyasalar;

import android.app.SearchManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import finance.stocks.currencies.cryptocurrencies.MainActivity;
import finance.stocks.currencies.cryptocurrencies.R;
import finance.stocks.currencies.cryptocurrencies.adapters.RecyclerViewAdapterIndices;
import finance.stocks.currencies.cryptocurrencies.enums.EnumListelemeTipi;
import finance.stocks.currencies.cryptocurrencies.helper.AramaFiltreleme;
import finance.stocks.currencies.cryptocurrencies.helper.Genel;
import finance.stocks.currencies.cryptocurrencies.models.ModelGenel;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentMutualFunds extends Fragment {

    /**
     * Server address read from resources in onCreateView; BWorker reads it on its background
     * thread.
     */
    String anaLink;
    BWorker task;
    RecyclerView recyclerView;
    FrameLayout conLoading;

    View root;

    /**
     * Every parsed fund before filtering; searches always start from this list.
     */
    ArrayList<Object> itemArrayHam;
    /**
     * Current filter result with AdViews inserted, as given to the adapter.
     */
    ArrayList<Object> sonList;
    AramaFiltreleme af;

    public FragmentMutualFunds() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_top_etfs, container, false);
        // Enables this fragment's options-menu callbacks.
        setHasOptionsMenu(true);
        anaLink = getActivity().getResources().getString(R.string.server_mutual_funds);
        itemArrayHam = new ArrayList<>();
        recyclerView = root.findViewById(R.id.recyclerView);
        conLoading = root.findViewById(R.id.conLoading);
        af = new AramaFiltreleme();
        task = new BWorker();
        // Each view creation starts a new BWorker, since an AsyncTask can be executed only once.
        task.execute();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled task never reaches onPostExecute, so VeriIsler does not run after the view
        // is gone.
        task.cancel(true);
    }

    //İnternetten verileri tek tek Array e aktarıyor
    void VeriIsler(String result) {
        // Requires an object with a data array. An empty result from a failed download throws here
        // and is logged, and no adapter is set.
        try {
            JSONObject jsnobject = new JSONObject(result);
            JSONArray jsonArray = jsnobject.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element must have code, name, currency, price.fmt, price.raw, change,
                // changePercent and volume. If one is missing, only that element is skipped.
                try {
                    ModelGenel mg = new ModelGenel();
                    mg.setKod(jsonArray.getJSONObject(i).getString("code"));
                    mg.setAdi(jsonArray.getJSONObject(i).getString("name"));
                    mg.setCurrency(jsonArray.getJSONObject(i).getString("currency"));
                    mg.setPrice_fmt(jsonArray.getJSONObject(i).getJSONObject("price").getString("fmt"));
                    mg.setPrice_raw(jsonArray.getJSONObject(i).getJSONObject("price").getString("raw"));
                    mg.setChange(jsonArray.getJSONObject(i).getString("change"));
                    mg.setChangePercent(jsonArray.getJSONObject(i).getString("changePercent"));
                    mg.setVolume(jsonArray.getJSONObject(i).getString("volume"));
                    mg.setListelemeTipi(EnumListelemeTipi.Stoks);
                    itemArrayHam.add(mg);
                }catch (Exception ignored){}
            }
            // The first display filters with an empty query.
            VeriIsleQuery("");
        } catch (Exception e) { Log.d("asd",e.getMessage()); }
        // Outside the try, so a logged parse failure still hides the loading overlay.
        conLoading.setVisibility(View.GONE);
    }

    //Arama işlemleri burada yapılıyor
    void VeriIsleQuery(String s){
        // sonList becomes Filtrele's result for s, with the Stoks listing type.
        sonList = af.Filtrele(itemArrayHam,s, EnumListelemeTipi.Stoks);
        // Adds ads, starts their loading and sets a new adapter only when there are matches.
        // Otherwise the adapter is removed and stale row views are cleared.
        if(sonList.size()>0) {
            // Ads must be in the list before loadBannerAds runs, because loadBannerAd throws if a
            // visited slot is not an AdView.
            addBannerAds();
            loadBannerAds();
            RecyclerViewAdapterIndices adapter = new RecyclerViewAdapterIndices(getContext(), sonList);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }else{
            recyclerView.setAdapter(null);
            recyclerView.removeAllViewsInLayout();
        }
    }

    /**
     * Makes the search item visible only when the stocks search is inactive and
     * AramaItemGosterilsinmi is true. In any other case its visibility is left unchanged.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        if(!MainActivity.StocksAramaAktifmi) {
            MenuItem item = menu.findItem(R.id.app_bar_search);
            if (MainActivity.AramaItemGosterilsinmi)
                item.setVisible(true);
        }
    }

    /**
     * When StocksAramaAktifmi is true this does nothing, leaving the menu as other screens built
     * it. It also sets no title, unlike the currencies and futures screens.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        if(!MainActivity.StocksAramaAktifmi){
            // Clearing first stops items from other fragments from piling up alongside the search
            // item.
            menu.clear();
            inflater.inflate(R.menu.menu_arama,menu);
            SearchManager serchmanager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            MenuItem menuItem = menu.findItem(R.id.app_bar_search);
            SearchView searchView = (SearchView) menuItem.getActionView();
            // Lifts the SearchView's default width cap so it can fill the toolbar.
            searchView.setMaxWidth(Integer.MAX_VALUE);

            //changing the search icon
            ImageView searchViewIcon = searchView.findViewById(R.id.search_button);
            searchViewIcon.setImageResource(R.drawable.ic_search_icon_2);

            //changing edittext color
            EditText searchEditText = searchView.findViewById(R.id.search_src_text);
            searchEditText.setTextColor(getResources().getColor(R.color.black));
            searchEditText.setHintTextColor(getResources().getColor(R.color.black));

            //changing close icon
            ImageView closeImage = searchView.findViewById(R.id.search_close_btn);
            closeImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_baseline_close_24));

            // Every submit and text change refilters, which rebuilds the ads and the adapter.
            // Submit also hides the keyboard, and returning false keeps the default SearchView
            // handling.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    Log.d("asd","submit" + query);
                    VeriIsleQuery(query);
                    Genel.RemovePhoneKeypad(root);
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    Log.d("asd", newText);
                    VeriIsleQuery(newText);
                    return false;
                }
            });

            // Closing the search brings back the list for an empty query.
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    Log.d("asd","closed");
                    VeriIsleQuery("");
                    return false;
                }
            });
        }
    }

    /**
     * Returns true, so every menu selection counts as handled by this fragment.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

    /**
     * Inserts AdViews starting at ITEMS_FIRST_AD and then every ITEMS_PER_AD positions, measured
     * in the list that already holds the earlier ads. With 3 and 6 and 16 results: insert at 3
     * (size 17), at 9 (size 18), at 15 (size 19), then 21 exceeds 19 and the loop stops. Each pair
     * of ads has five fund rows between them.
     */
    private void addBannerAds() {

        // Loop through the items array and place a new banner ad in every ith position in
        // the items List.
        for (int i = MainActivity.ITEMS_FIRST_AD; i <= sonList.size(); i += MainActivity.ITEMS_PER_AD) {
            final AdView adView = new AdView(getContext());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getActivity().getResources().getString(R.string.reklam_admob_banner));
            sonList.add(i, adView);
        }
    }

    /**
     * Starts with only the first slot. Later slots are requested one by one from each ad's
     * callback.
     */
    private void loadBannerAds() {
        // Load the first banner ad in the items list (subsequent ads will be loaded automatically
        // in sequence.
        loadBannerAd(MainActivity.ITEMS_FIRST_AD);
    }

    /**
     * Loads the banner ads in the items list.
     */
    private void loadBannerAd(final int index) {

        // End of the chain. With 16 results the slots are 3, 9 and 15, so the call for 21 stops
        // here.
        if (index >= sonList.size()) {
            return;
        }

        // Reads the sonList field at the time of each call, so a chain begun for an earlier search
        // continues on the current list. The slot must hold an AdView, which depends on the same
        // constants being used here and in addBannerAds.
        Object item = sonList.get(index);
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad" + " ad.");
        }

        final AdView adView = (AdView) item;

        // Set an AdListener on the AdView to wait for the previous banner ad
        // to finish loading before loading the next ad in the items list.
        adView.setAdListener(new AdListener() {
            @Override public void onAdLoaded() {
                super.onAdLoaded();
                // The previous banner ad loaded successfully, call this method again to
                // load the next ad in the items list.
                loadBannerAd(index + MainActivity.ITEMS_PER_AD);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The previous banner ad failed to load. Call this method again to load
                // the next ad in the items list.
                String error = String.format("domain: %s, code: %d, message: %s",
                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                Log.e("MainActivity", "The previous banner ad failed to load with error: "
                        + error
                        + ". Attempting to"
                        + " load the next banner ad in the items list.");
                // Moves to the next slot after a failure too, so one failed ad does not end the
                // chain.
                loadBannerAd(index + MainActivity.ITEMS_PER_AD);
            }
        });
        // Load the banner ad.
        adView.loadAd(new AdRequest.Builder().build());
    }

    //Burada sadece veriler çekiliyor
    public class BWorker extends AsyncTask<String, String, String> {
        /**
         * Runs on a background thread; any exception leaves the result as the empty string it
         * starts with.
         */
        @Override
        protected String doInBackground(String... strings) {
            String result = "";
            InputStream isr;
            try {
                URL url = new URL(anaLink);
                URLConnection urlConnection = url.openConnection();
                urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                urlConnection.setRequestProperty("X-XmlAX", "x-http");
                // Both timeouts send a stalled server into the catch block instead of blocking the
                // task.
                urlConnection.setConnectTimeout(10000); // 10 seconds timeout
                urlConnection.setReadTimeout(10000); // 10 seconds read timeout
                urlConnection.connect();
                isr = urlConnection.getInputStream();
                BufferedReader bufReader = new BufferedReader(new InputStreamReader(isr));
                StringBuilder response = new StringBuilder();
                String line = null;
                // Lines are concatenated without their terminators; JSON parsing does not depend
                // on them.
                while ((line = bufReader.readLine()) != null) {
                    response.append(line);
                }
                isr.close();
                result = response.toString();

            } catch (Exception e) {
                Log.d("hata",e.toString());
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Delivered on the main thread, so VeriIsler can update views directly.
            VeriIsler(s);
        }
    }
}
