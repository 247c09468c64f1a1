/*
 * Shows a searchable list of world indices fetched from the server link held in a string resource,
 * with banner ads placed between rows. onCreateView starts BWorker, which downloads the JSON off
 * the main thread. Its onPostExecute hands the text to VeriIsler, which parses each entry into a
 * ModelGenel in itemArrayHam and then calls VeriIsleQuery with an empty query to show everything.
 * Every search event calls VeriIsleQuery again, which rebuilds sonList from itemArrayHam, inserts
 * AdView objects at fixed intervals, loads them one after another and sets a new adapter.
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

public class FragmentWorldIndices extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    String anaLink;
    BWorker task;
    /**
     * itemArrayHam keeps every parsed model for the view's lifetime and is never filtered in
     * place; sonList is the list on screen, a fresh copy per query that may also hold AdView
     * objects between the models.
     */
    ArrayList<Object> itemArrayHam, sonList;
    RecyclerView recyclerView;
    AramaFiltreleme af;
    View root;
    FrameLayout conLoading;

    public FragmentWorldIndices() {
        // Required empty public constructor
    }

    /**
     * Passing the values through setArguments rather than through fields lets the framework
     * restore them when it recreates the fragment with the empty constructor.
     */
    public static FragmentWorldIndices newInstance(String param1, String param2) {
        FragmentWorldIndices fragment = new FragmentWorldIndices();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the bare constructor, and the two
        // fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_world_indices, container, false);
        // Without this call the framework would not call onCreateOptionsMenu or
        // onPrepareOptionsMenu for this fragment.
        setHasOptionsMenu(true);

        anaLink = getActivity().getResources().getString(R.string.server_world_indices);
        // A new list per view creation, so rows parsed for an earlier view are not appended a
        // second time.
        itemArrayHam = new ArrayList<Object>();
        recyclerView = root.findViewById(R.id.recyclerView);
        conLoading = root.findViewById(R.id.conLoading);
        af = new AramaFiltreleme();

        // The task is kept in a field so onDestroyView can cancel it.
        task = new BWorker();
        task.execute();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled AsyncTask does not run onPostExecute, so VeriIsler is not called against a
        // view that is already gone.
        task.cancel(true);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The search menu is built only while MainActivity.StocksAramaAktifmi is false; otherwise
        // the menu is left as it is.
        if (!MainActivity.StocksAramaAktifmi){
        menu.clear();
        inflater.inflate(R.menu.menu_arama, menu);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        SearchView searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
        // Integer.MAX_VALUE lets the expanded search field stretch across the whole toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        ImageView searchViewIcon = searchView.findViewById(androidx.appcompat.R.id.search_button);
        searchViewIcon.setImageResource(R.drawable.ic_search_icon_2);

        // Add 'X' close image
        EditText editText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        editText.setTextColor(getResources().getColor(R.color.black));
        editText.setHintTextColor(getResources().getColor(R.color.black));
        final ImageView searchCloseIcon = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        searchCloseIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_baseline_close_24));

        // Each keystroke refilters, so the list follows the text without a submit; a submit
        // refilters too and also hides the keyboard.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.d("asd", "submit" + query);
                VeriIsleQuery(query);
                Genel.RemovePhoneKeypad(root);
                // Returning false here and in the other two callbacks leaves the SearchView's own
                // default handling in place.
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
                // An empty query makes Filtrele return a copy of the full list, so closing the
                // search restores every row.
                VeriIsleQuery("");
                return false;
            }
        });
    }
}

@Override
public void onPrepareOptionsMenu(Menu menu) {
        // This only ever makes the search item visible and never hides it, and it does so only
        // when MainActivity.AramaItemGosterilsinmi is also true.
        if (!MainActivity.StocksAramaAktifmi) {
        MenuItem item = menu.findItem(R.id.app_bar_search);
        if (MainActivity.AramaItemGosterilsinmi) {
        item.setVisible(true);
        }
        }
        }


/**
 * Downloads on a background thread and delivers the body text to the main thread, where VeriIsler
 * is allowed to touch views.
 */
public class BWorker extends AsyncTask<String, String, String> {
    protected String doInBackground(String... strings) {
        String data;
        try {
            StringBuilder sb = null;
            URL url = new URL(anaLink);
            URLConnection urlConnection = url.openConnection();
            urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
            urlConnection.setRequestProperty("X-XmlAX", "x-http");
            // Both timeouts are ten seconds, so a stalled server ends in the catch block rather
            // than blocking the task.
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.connect();

            InputStream is = urlConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            sb = new StringBuilder();
            // Lines are joined without separators; JSON ignores whitespace between tokens, so
            // parsing is unaffected.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            is.close();
            data = sb.toString();
        } catch (Exception e) {
            // Any failure yields an empty string, which VeriIsler cannot parse, so it logs and
            // only hides the loading overlay, leaving the list empty.
            data = "";
            Log.d("hata", e.toString());
        }
        return data;
    }

    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        VeriIsler(result);
    }
}

/**
 * Expects an object whose "data" array holds entries with code, name, currency, a nested price
 * object with fmt and raw, change, changePercent and volume, each read as a string.
 */
void VeriIsler(String data) {
        try {
        JSONObject jsonData = new JSONObject(data);
        JSONArray veriJs = jsonData.getJSONArray("data");
        for (int i = 0; i < veriJs.length(); i++) {
        // The per-entry try means an entry missing any field is skipped silently while the rest
        // still load.
        try {
        ModelGenel mg = new ModelGenel();
        mg.setKod(veriJs.getJSONObject(i).getString("code"));
        mg.setAdi(veriJs.getJSONObject(i).getString("name"));
        mg.setCurrency(veriJs.getJSONObject(i).getString("currency"));

        mg.setPrice_fmt(veriJs.getJSONObject(i).getJSONObject("price").getString("fmt"));
        mg.setPrice_raw(veriJs.getJSONObject(i).getJSONObject("price").getString("raw"));
        mg.setChange(veriJs.getJSONObject(i).getString("change"));
        mg.setChangePercent(veriJs.getJSONObject(i).getString("changePercent"));
        mg.setVolume(veriJs.getJSONObject(i).getString("volume"));

        mg.setListelemeTipi(EnumListelemeTipi.Stoks);
        itemArrayHam.add(mg);
        } catch (Exception ex) {
        }
        }

        // Shows the full parsed list once, as if the search box were empty.
        VeriIsleQuery("");

        } catch (Exception ex) {
        Log.d("asd", ex.getMessage());
        }
        // Runs after both success and failure, so the loading overlay does not stay up once a
        // response has been handled.
        conLoading.setVisibility(View.GONE);
        }

/**
 * Filtrele returns a new list, so inserting ads into sonList leaves itemArrayHam free of AdView
 * objects for the next query.
 */
void VeriIsleQuery(String query) {
    sonList = af.Filtrele(itemArrayHam, query, EnumListelemeTipi.Doviz);

    if (sonList.size() > 0) {
        addBannerAds();
        loadBannerAds();

        // A new adapter and layout manager are set on every query instead of updating the old
        // adapter.
        RecyclerViewAdapterIndices rvaStocks = new RecyclerViewAdapterIndices(getContext(), sonList);
        recyclerView.setAdapter(rvaStocks);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    } else {
        // With no matches the adapter is removed so no stale rows remain on screen.
        recyclerView.setAdapter(null);
        recyclerView.removeAllViewsInLayout();
    }
}

    private void addBannerAds() {
        // Loop through the items array and place a new banner ad in every ith position in
        // the items List.
        for (int i = MainActivity.ITEMS_FIRST_AD; i <= sonList.size(); i += MainActivity.ITEMS_PER_AD) {
            final AdView adView = new AdView(getContext());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getActivity().getResources().getString(R.string.reklam_admob_banner));
            // Each insert grows the list and the bound is re-read on every pass; with a first
            // index of 3, a step of 5 and 10 models, ads go in at 3 (size 11) and 8 (size 12),
            // then 13 exceeds 12 and the loop stops.
            sonList.add(i, adView);
        }
    }
    private void loadBannerAds() {
        // Load the first banner ad in the items list (subsequent ads will be loaded automatically
        // in sequence.
        loadBannerAd(MainActivity.ITEMS_FIRST_AD);
    }
    /**
     * Loads the ad at index, and from its listener the one ITEMS_PER_AD further on, so ads load
     * one at a time; the chain ends once the index passes the end of sonList.
     */
    private void loadBannerAd(final int index) {

        if (index >= sonList.size()) {
            return;
        }

        Object item = sonList.get(index);
        // Relies on addBannerAds having put ads at exactly ITEMS_FIRST_AD plus multiples of
        // ITEMS_PER_AD; any other item at such an index throws.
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
                loadBannerAd(index + MainActivity.ITEMS_PER_AD);
            }
        });

        // Load the banner ad.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Marks every menu item selection as handled by returning true, without acting on it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return true;
    }


}
