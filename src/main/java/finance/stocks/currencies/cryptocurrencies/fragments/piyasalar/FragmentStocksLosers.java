/*
 * Downloads a JSON stock list from the address in the server_stocks_losers string resource, turns
 * each entry into a ModelGenel and shows the rows in a RecyclerView with banner ads mixed in.
 * onCreateView starts a BWorker, whose background step fetches the text and whose onPostExecute
 * hands it to VeriIsler on the main thread. VeriIsler fills itemArrayHam and calls VeriIsleQuery,
 * which filters it through AramaFiltreleme into sonList, inserts AdView objects at fixed steps,
 * starts loading them one after another and installs a new adapter. Each change in the toolbar
 * search box calls VeriIsleQuery again on the stored rows.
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
import finance.stocks.currencies.cryptocurrencies.adapters.RecyclerViewAdapterStoks;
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

/**
 * Keeps the downloaded rows for the life of the view, so later searches filter locally instead of
 * fetching again.
 */
public class FragmentStocksLosers extends Fragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    View root;
    /**
     * Read from a string resource in onCreateView before the task starts, because the background
     * fetch reads it.
     */
    String anaLink;
    BWorker task;
    /**
     * Every parsed row, unfiltered, and the source each search runs against; recreated empty in
     * onCreateView.
     */
    ArrayList<Object> itemArrayHam;
    /**
     * Rows matching the latest query plus inserted AdView objects, which is why it is typed
     * Object; this is the list handed to the adapter.
     */
    ArrayList<Object> sonList;
    RecyclerView recyclerView;
    /**
     * Loading overlay, hidden once VeriIsler finishes, whether parsing succeeded or not.
     */
    FrameLayout conLoading;

    AramaFiltreleme af;

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    public FragmentStocksLosers() {
        // Required empty public constructor
    }

    /**
     * Packs the two strings into the arguments bundle so they survive fragment re-creation;
     * onCreate reads them back.
     */
    public static FragmentStocksLosers newInstance(String param1, String param2) {
        FragmentStocksLosers fragment = new FragmentStocksLosers();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_stocks_losers, container, false);

        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);

        anaLink = getActivity().getResources().getString(R.string.server_stocks_losers);

        itemArrayHam = new ArrayList<>();
        recyclerView = root.findViewById(R.id.recyclerView);
        conLoading = root.findViewById(R.id.conLoading);
        af = new AramaFiltreleme();

        // An AsyncTask instance can run only once, so a new one is made for each view creation.
        task = new BWorker();
        task.execute();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once cancelled, AsyncTask skips onPostExecute, so VeriIsler never touches the views of a
        // destroyed layout; true also allows interrupting a download in progress.
        task.cancel(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The search menu is built only while MainActivity.StocksAramaAktifmi is false; otherwise
        // the menu is left untouched.
        if (MainActivity.StocksAramaAktifmi == false) {
            // Clearing first drops items added earlier by the activity or other fragments, leaving
            // only the search menu.
            menu.clear();
            inflater.inflate(R.menu.menu_arama, menu);
            SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            final MenuItem searchItem = menu.findItem(R.id.app_bar_search);
            SearchView searchView = (SearchView) searchItem.getActionView();
            searchView.setMaxWidth(Integer.MAX_VALUE);
            ImageView iv = searchView.findViewById(R.id.search_button);
            iv.setImageResource(R.drawable.ic_search_icon_2);

            EditText txtSearch = searchView.findViewById(R.id.search_src_text);
            txtSearch.setTextColor(getResources().getColor(R.color.black));
            txtSearch.setHintTextColor(getResources().getColor(R.color.black));

            ImageView ivClose = searchView.findViewById(R.id.search_close_btn);
            ivClose.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_baseline_close_24));


            // Every keystroke re-filters the stored rows and builds a new adapter; no network call
            // is made.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    Log.d("asd", "submit" + query);
                    VeriIsleQuery(query);
                    Genel.RemovePhoneKeypad(root);
                    // Returning false leaves SearchView's default submit handling in place.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    Log.d("asd", newText);
                    VeriIsleQuery(newText);
                    return false;
                }
            });

            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    Log.d("asd", "closed");
                    VeriIsleQuery("");
                    return false;
                }
            });
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (MainActivity.StocksAramaAktifmi == false) {
            MenuItem item1 = menu.findItem(R.id.app_bar_search);
            // Only ever makes the search item visible; when the flag is false its visibility stays
            // as the menu resource defines it.
            if (MainActivity.AramaItemGosterilsinmi == true) {
                item1.setVisible(true);
            }
        }
    }

    public class BWorker extends AsyncTask<String , String , String>{
        @Override
        protected String doInBackground(String... strings) {
            // Stays empty if any step throws, and that empty text then fails the JSON parse in
            // VeriIsler.
            String webkod="";
            try{
                URL url=new URL(anaLink);
                URLConnection connection= url.openConnection();
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                connection.setRequestProperty("X-XmlAX", "x-http");
                // Connecting and each read give up after 10,000 ms, throwing into the catch below.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();

                InputStream inputStream=connection.getInputStream();
                BufferedReader reader=new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder builder=new StringBuilder();

                String satir="";

                // readLine strips line breaks, so lines are joined with nothing between them; the
                // JSON still parses, as breaks there are only whitespace.
                while ((satir=reader.readLine()) !=null){
                    builder.append(satir);
                }
                inputStream.close();
                webkod=builder.toString();
            }catch (Exception e){
                Log.d("hata",e.toString());
            }
            return webkod;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            VeriIsler(s);
        }
    }

    /**
     * Expects an object whose data array holds entries with code, name, currency, price.fmt,
     * price.raw, change, changePercent, volume and cap. Each complete entry becomes one ModelGenel
     * appended to itemArrayHam, and the first display is a filter with an empty query.
     */
    void VeriIsler(String result){
       try {
           JSONObject json = new JSONObject(result);
           JSONArray jsonArray = json.getJSONArray("data");
           for (int i = 0; i < jsonArray.length(); i++) {
               // Per-entry try: an entry lacking any field is skipped silently and the rest still
               // load; three entries where the second lacks cap give two rows.
               try {
                   ModelGenel model = new ModelGenel();
                   model.setKod(jsonArray.getJSONObject(i).getString("code"));
                   model.setAdi(jsonArray.getJSONObject(i).getString("name"));
                   model.setCurrency(jsonArray.getJSONObject(i).getString("currency"));
                   model.setPrice_fmt(jsonArray.getJSONObject(i).getJSONObject("price").getString("fmt"));
                   model.setPrice_raw(jsonArray.getJSONObject(i).getJSONObject("price").getString("raw"));
                   model.setChange(jsonArray.getJSONObject(i).getString("change"));
                   model.setChangePercent(jsonArray.getJSONObject(i).getString("changePercent"));
                   model.setVolume(jsonArray.getJSONObject(i).getString("volume"));
                   model.setCap(jsonArray.getJSONObject(i).getString("cap"));

                   model.setListelemeTipi(EnumListelemeTipi.Stoks);
                   itemArrayHam.add(model);
               } catch (Exception e) {

               }
           }
           VeriIsleQuery("");
       }
       catch (Exception e){
           Log.d("asd",e.getMessage());
       }
        // Runs after the catch as well, so the loading overlay goes away even after a failed
        // download or bad JSON.
        conLoading.setVisibility(View.GONE);
    }

    void VeriIsleQuery(String queryKelime){
            sonList = af.Filtrele(itemArrayHam, queryKelime, EnumListelemeTipi.Stoks);
            // Ads are inserted only when at least one row matched.
            if (sonList.size() > 0) {
                addBannerAds();
                loadBannerAds();

                RecyclerViewAdapterStoks adapterStoks = new RecyclerViewAdapterStoks(getContext(), sonList);
                recyclerView.setAdapter(adapterStoks);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            } else {
                recyclerView.setAdapter(null);
                recyclerView.removeAllViewsInLayout();
            }
    }

    /**
     * The loop bound is the growing size with <=, so an ad can land at the very end. With a first
     * position of 3 and a step of 8 on 10 rows: insert at 3 (size 11), then at 11, equal to the
     * size, so it appends (size 12); 19 exceeds 12 and the loop stops, leaving ads at 3 and 11.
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

    private void loadBannerAds() {
        // Load the first banner ad in the items list (subsequent ads will be loaded automatically
        // in sequence).
        loadBannerAd(MainActivity.ITEMS_FIRST_AD);
    }

    /**
     * Each load's success or failure callback calls this again with index plus ITEMS_PER_AD until
     * the index passes the list end. Start and step must match addBannerAds, or a non-ad found at
     * an index throws.
     */
    private void loadBannerAd(final int index) {

        if (index >= sonList.size()) {
            return;
        }

        Object item = sonList.get(index);
        // Reached only if the positions walked here differ from those filled by addBannerAds.
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad ad.");
        }

        final AdView adView = (AdView) item;

        // Set an AdListener on the AdView to wait for the previous banner ad
        // to finish loading before loading the next ad in the items list.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The previous banner ad loaded successfully, call this method again to
                // load the next ad in the items list.
                loadBannerAd(index + MainActivity.ITEMS_PER_AD);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The previous banner ad failed to load. Call this method again to load
                // the next ad in the items list.
                Log.e("MainActivity", "The previous banner ad failed to load with error: "
                        + String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(),
                        loadAdError.getCode(), loadAdError.getMessage())
                        + ". Attempting to"
                        + " load the next banner ad in the items list.");
                // Failure continues the chain just as success does, so one failed ad does not stop
                // later ones.
                loadBannerAd(index + MainActivity.ITEMS_PER_AD);
            }
        });

        // Load the banner ad.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Reports every menu selection as handled without acting on it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

}
