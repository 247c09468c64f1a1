/*
 * Shows a searchable list of coins. An AsyncTask downloads JSON from the server_coin URL, and
 * VeriIsler turns each entry of its data array into a ModelGenel kept in itemArrayHam.
 * VeriIsleQuery then filters that raw list through AramaFiltreleme into sonList, splices AdView
 * banners into it and hands it to a new RecyclerViewAdapterIndices. The search view calls
 * VeriIsleQuery on every keystroke, submit and close, so each query rebuilds the adapter and its
 * banners. Banners load one at a time, each load's listener starting the next. A search made
 * before the download finishes filters an empty list and clears the RecyclerView.
 */
package finance.stocks.currencies.cryptocurrencies.fragments;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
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

public class FragmentCoin extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FragmentCoin.
     */
    public static FragmentCoin newInstance(String param1, String param2) {
        // Stores both strings in the arguments Bundle, which survives fragment recreation;
        // onCreate reads them back into mParam1 and mParam2.
        FragmentCoin fragment = new FragmentCoin();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentCoin() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the plain constructor, as
        // ViewStateAdapterAna does, so both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    View root;
    RecyclerView recyclerView;
    /**
     * The full parsed list, filled once per download by VeriIsler. Every search filters this list,
     * never the previously filtered one.
     */
    ArrayList<Object> itemArrayHam;
    FrameLayout conLoading;
    AramaFiltreleme af;
    /**
     * The list currently shown: the filter result plus the inserted AdView banners, so its indexes
     * match the adapter's banner positions.
     */
    ArrayList<Object> sonList;
    String anaLink;
    /**
     * Kept so that onDestroyView can cancel the download if the view is torn down first.
     */
    BWorker task;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_top_etfs, container, false);
        setHasOptionsMenu(true);

        Log.d("asd", " coin - onCreateView ");

        // These are process-wide static flags on MainActivity. Building this view marks the search
        // item to be shown and the stocks search as inactive.
        MainActivity.AramaItemGosterilsinmi =true;
        MainActivity.StocksAramaAktifmi =false;

        anaLink = getActivity().getResources().getString(R.string.server_coin);

        itemArrayHam = new ArrayList<>();
        recyclerView = root.findViewById(R.id.recyclerView);
        conLoading = root.findViewById(R.id.conLoading);

        af = new AramaFiltreleme();
        task = new BWorker();
        // The download starts each time the view is created, and itemArrayHam is recreated just
        // before it. Coming back to this page therefore refetches the data instead of appending
        // duplicates.
        task.execute();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling means onPostExecute is not called, so VeriIsler never touches the views of a
        // destroyed layout. A request already in progress may still run to its end in the
        // background.
        task.cancel(true);
    }

    /**
     * Runs the download off the main thread and hands the response body to VeriIsler on the main
     * thread, where views may be touched.
     */
    public class BWorker extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {

            try {
                URL url = new URL(anaLink);
                URLConnection con = url.openConnection();
                // A browser-like User-Agent and an extra X-XmlAX header go with each request.
                // Connect and read each time out after 10 seconds, which lands in the catch below.
                con.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; " +
                        "rv:62.0) Gecko/62.0 Firefox/62.0");
                con.setRequestProperty("X-XmlAX", "x-http");
                con.setConnectTimeout(10000);
                con.setReadTimeout(10000);

                con.connect();
                InputStream is = con.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder sb = new StringBuilder();
                String line = null;
                // Lines are joined with no separator, which is harmless for JSON since newlines
                // between tokens carry no meaning.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                is.close();
                return sb.toString();

            } catch (Exception e) {
                Log.d("hata", e.toString());
            }
            // Any failure yields an empty string. new JSONObject then throws in VeriIsler, the
            // error is logged, and the loading overlay is still hidden, leaving an empty list.
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            VeriIsler(s);
        }
    }

    void VeriIsler(String veri) {

        try {

            // Expects an object whose data array holds entries with code, name, currency, a price
            // object with fmt and raw, change, changePercent and cap.
            JSONObject output = new JSONObject(veri);
            JSONArray jsonArray = output.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {
                // Each entry has its own try, so an entry missing a field is skipped while the
                // rest are still added.
                try {

                    ModelGenel modelGenel = new ModelGenel();
                    modelGenel.setKod(jsonArray.getJSONObject(i).getString("code"));
                    modelGenel.setAdi(jsonArray.getJSONObject(i).getString("name"));
                    modelGenel.setCurrency(jsonArray.getJSONObject(i).getString("currency"));
                    modelGenel.setPrice_fmt(jsonArray.getJSONObject(i).getJSONObject("price").getString("fmt"));
                    modelGenel.setPrice_raw(jsonArray.getJSONObject(i).getJSONObject("price").getString("raw"));
                    modelGenel.setChange(jsonArray.getJSONObject(i).getString("change"));
                    modelGenel.setChangePercent(jsonArray.getJSONObject(i).getString("changePercent"));
                    modelGenel.setVolume(jsonArray.getJSONObject(i).getString("cap"));
                    // Tags every item as Bitcoin, whose numeric type is 2.
                    modelGenel.setListelemeTipi(EnumListelemeTipi.Bitcoin);

                    itemArrayHam.add(modelGenel);
                } catch (Exception e) {
                }
            }

            // Shows the whole list first by filtering with an empty query; this happens only after
            // a successful parse.
            VeriIsleQuery("");

        } catch (Exception ex) {
            Log.d("asd", ex.getMessage());
        }

        // Runs whether parsing succeeded or not, so the loading overlay does not stay up after the
        // task returns.
        conLoading.setVisibility(View.GONE);
    }

    void VeriIsleQuery(String query) {

        sonList = af.Filtrele(itemArrayHam, query, EnumListelemeTipi.Stoks);
        Log.d("asd", "coin arama : " + query);
        // An empty result drops the adapter and clears leftover child views, so no rows from an
        // earlier query stay on screen.
        if (sonList.size() > 0) {

            //reklam
            addBannerAds();
            loadBannerAds();

            // A new adapter is built on every query instead of updating the old one, since sonList
            // and its banners are rebuilt each time.
            RecyclerViewAdapterIndices recyclerViewAdapter = new RecyclerViewAdapterIndices(getContext(), sonList);
            recyclerView.setAdapter(recyclerViewAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            //boş
            recyclerView.setAdapter(null);
            recyclerView.removeAllViewsInLayout();
        }
    }

    private void addBannerAds() {
        // Loop through the items array and place a new banner ad in every ith position in
        // the items List.
        for (int i = MainActivity.ITEMS_FIRST_AD; i <= sonList.size(); i += MainActivity.ITEMS_PER_AD) {
            // The loop bound is rechecked against the growing list, since each insert adds one
            // item. Example with a first index of 3 and a spacing of 8 on 10 items: insert at 3
            // (size 11), insert at 11 (size 12), then 19 exceeds 12 and the loop stops, giving
            // banners at 3 and 11.
            final AdView adView = new AdView(getContext());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getActivity().getResources().getString(R.string.reklam_admob_banner));
            // Inserting shifts later items right by one, which is why the next slot is exactly
            // ITEMS_PER_AD further on and matches the adapter's position test.
            sonList.add(i, adView);
        }
    }

    private void loadBannerAds() {
        // Load the first banner ad in the items list (subsequent ads will be loaded automatically
        // in sequence).
        loadBannerAd(MainActivity.ITEMS_FIRST_AD);
    }

    /**
     * Load a banner ad.
     *
     * @param index The index of the banner ad in the items list.
     */
    private void loadBannerAd(final int index) {

        // If the index is past the last item of the item list, then return so another ad is not
        // attempted to be loaded.
        if (index >= sonList.size()) {
            // Example: with 12 items and banners at 3 and 11, the chain loads 3, then 11, then
            // stops here at 19.
            return;
        }

        Object item = sonList.get(index);
        if (!(item instanceof AdView)) {
            // Thrown when the item at a computed banner index is not an AdView, meaning the list
            // and the spacing rules have fallen out of step.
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
                loadBannerAd(index + MainActivity.ITEMS_PER_AD);
            }
        });

        // Load the banner ad.
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items that another page inflated into the activity's options menu,
        // so menu_arama's items are not added twice.
        menu.clear();
        inflater.inflate(R.menu.menu_arama, menu);

        Log.d("asd", "CO\u0130N : menuye  girdi");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Coin");
        SearchManager manager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        MenuItem search = menu.findItem(R.id.app_bar_search);

        SearchView searchView = (SearchView) search.getActionView();
        // Integer.MAX_VALUE lets the expanded search field span the whole toolbar instead of
        // keeping its default width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // search_button, search_src_text and search_close_btn are ids of SearchView's own inner
        // views, looked up here to restyle its icon, text colours and close icon.
        ImageView magImage = searchView.findViewById(R.id.search_button);
        magImage.setImageResource(R.drawable.ic_search_icon_2);

        EditText searchPlate = searchView.findViewById(R.id.search_src_text);
        searchPlate.setTextColor(getResources().getColor(R.color.black));
        searchPlate.setHintTextColor(getResources().getColor(R.color.black));

        ImageView iconSearchClose = searchView.findViewById(R.id.search_close_btn);
        iconSearchClose.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_baseline_close_24));

        //aramayı adaptöre basıyoruz
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                Log.d("asd", "submit" + s);
                VeriIsleQuery(s);
                Genel.RemovePhoneKeypad(root);
                // Returning false lets SearchView also run its default submit handling after the
                // list is filtered and the keypad hidden.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                Log.d("asd coin", s);
                // Filters on every keystroke, each time rebuilding sonList, its banners and the
                // adapter.
                VeriIsleQuery(s);
                return false;
            }
        });

        //search close basıldığında
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Log.d("asd", "closed");
                VeriIsleQuery("");
                // Returning false keeps the default close behaviour of clearing the text and
                // collapsing the view, after the full list is restored.
                return false;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Returning true for every item marks all options-menu selections as handled by this
        // fragment.
        return true;
    }

    /**
     * Runs before each showing of the menu, so the search item's visibility and the Coin title are
     * set again even when onCreateOptionsMenu is not rerun.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // This method is called every time the menu is to be shown.
        menu.findItem(R.id.app_bar_search).setVisible(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Coin");
    }
}
