/*
 * Robolectric tests for MainActivity's pagers and list fragments; SunucuBaslat runs once before
 * them. Baslat builds the activity and finds main page 0, a FragmentContiner, and its inner tab
 * pager. Sekme switches tabs and idles the main looper so the tab's fragment exists before it is
 * read. ListeyiDogrula checks a displayed list row by row against the JSON at a server address,
 * skipping banner positions, and the tab, page, search and reopen tests all reuse it. Bekletilerek
 * holds AsyncTask's serial queue so that page moves happen before any download can finish.
 */
package finance.stocks.currencies.cryptocurrencies;

import static finance.stocks.currencies.cryptocurrencies.Yardimci.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import finance.stocks.currencies.cryptocurrencies.activitys.ActivityGrafikler;
import finance.stocks.currencies.cryptocurrencies.adapters.ViewStateAdapter;
import finance.stocks.currencies.cryptocurrencies.adapters.ViewStateAdapterAna;
import finance.stocks.currencies.cryptocurrencies.enums.EnumListelemeTipi;
import finance.stocks.currencies.cryptocurrencies.fragments.FragmentCoin;
import finance.stocks.currencies.cryptocurrencies.fragments.FragmentContiner;
import finance.stocks.currencies.cryptocurrencies.fragments.FragmentCurrencies;
import finance.stocks.currencies.cryptocurrencies.fragments.FragmentFutures;
import finance.stocks.currencies.cryptocurrencies.fragments.piyasalar.FragmentStocksTrending;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void sunucu() throws Exception {
        SunucuBaslat();
    }

    /**
     * Set by Baslat, which each test calls first.
     */
    MainActivity activity;
    FragmentContiner piyasalar;
    ViewPager sekmeler;

    void Baslat() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        piyasalar = (FragmentContiner) Sayfa(activity.getSupportFragmentManager(), R.id.viewPagerAna, 0);
        // The inner pager is looked up in piyasalar's view, so it has to be looked up again after
        // that view is recreated, as the reopen test does.
        sekmeler = piyasalar.getView().findViewById(R.id.viewPager);
    }

    Fragment Sekme(int i) {
        sekmeler.setCurrentItem(i);
        shadowOf(activity.getMainLooper()).idle();
        return Sayfa(piyasalar.getChildFragmentManager(), R.id.viewPager, i);
    }

    /** Started as Android starts it, the app prints its first screen: the title and the Trending tab's rows. */
    @Test
    public void ilkEkranTrendingSatirlariniGosterir() throws Exception {
        Baslat();
        ViewPager ana = activity.findViewById(R.id.viewPagerAna);
        assertTrue(ana.getAdapter() instanceof ViewStateAdapterAna);
        // Four main pages and seven market tabs.
        assertEquals(4, ana.getAdapter().getCount());
        assertTrue(sekmeler.getAdapter() instanceof ViewStateAdapter);
        assertEquals(7, sekmeler.getAdapter().getCount());

        Fragment trending = Sayfa(piyasalar.getChildFragmentManager(), R.id.viewPager, 0);
        assertTrue(trending instanceof FragmentStocksTrending);
        RecyclerView rv = Liste(trending);

        // The title and each row are printed for reading in the run output; banner rows have no
        // kod view.
        System.out.println(activity.getSupportActionBar().getTitle());
        for (View satir : Satirlar(rv)) {
            System.out.println(satir.findViewById(R.id.kod) == null ? "  [banner]" : "  " + Metin(satir, R.id.kod) + "  "
                    + Metin(satir, R.id.adi) + "  " + Metin(satir, R.id.price) + "  " + Metin(satir, R.id.change_persent));
        }
        List<String> beklenen = new ArrayList<>();
        JSONArray liste = Liste(R.string.server_stocks_trending);
        for (int i = 0; i < liste.length(); i++) {
            beklenen.add(liste.getJSONObject(i).getString("code"));
        }
        // The list must be longer than ITEMS_FIRST_AD so that at least one banner is inserted, and
        // Kodlar must still return the codes in order.
        assertTrue(beklenen.size() > MainActivity.ITEMS_FIRST_AD);
        assertEquals(beklenen, Kodlar(rv));
    }

    @Test
    public void herSekmeVeSayfaKendiListesiniGosterir() throws Exception {
        Baslat();
        // Tabs 0 to 6 map in order to the seven market addresses, and main pages 1 to 3 map to
        // coin, currencies and futures.
        int[] adresler = {R.string.server_stocks_trending, R.string.server_stocks_most_actives, R.string.server_stocks_gainers,
                R.string.server_stocks_losers, R.string.server_etfs, R.string.server_world_indices, R.string.server_mutual_funds};
        for (int i = 0; i < adresler.length; i++) {
            ListeyiDogrula(Sekme(i), adresler[i]);
        }
        ViewPager ana = activity.findViewById(R.id.viewPagerAna);
        int[] sayfalar = {R.string.server_coin, R.string.server_currencies, R.string.server_futures};
        Class<?>[] tipler = {FragmentCoin.class, FragmentCurrencies.class, FragmentFutures.class};
        for (int i = 1; i < 4; i++) {
            ana.setCurrentItem(i);
            shadowOf(activity.getMainLooper()).idle();
            Fragment sayfa = Sayfa(activity.getSupportFragmentManager(), R.id.viewPagerAna, i);
            assertEquals(tipler[i - 1], sayfa.getClass());
            ListeyiDogrula(sayfa, sayfalar[i - 1]);
        }
    }

    /**
     * Walks the displayed rows with pos and the JSON entries with j. A position is a banner slot
     * when it equals ITEMS_FIRST_AD or lies a multiple of ITEMS_PER_AD beyond it, the same places
     * addBannerAds inserts into; such a row must wrap an AdView, and j does not move. Every other
     * row takes the next entry, so one skipped or repeated row shifts all later comparisons. The
     * final checks demand at least one row and exactly one row for each entry.
     */
    void ListeyiDogrula(Fragment f, int adres) throws Exception {
        JSONArray beklenen = Liste(adres);
        List<View> satirlar = Satirlar(Liste(f));
        int j = 0;
        for (int pos = 0; pos < satirlar.size(); pos++) {
            View satir = satirlar.get(pos);
            boolean banner = pos >= MainActivity.ITEMS_FIRST_AD && (pos - MainActivity.ITEMS_FIRST_AD) % MainActivity.ITEMS_PER_AD == 0;
            if (banner) {
                assertTrue(((ViewGroup) satir).getChildAt(0) instanceof AdView);
                continue;
            }
            JSONObject o = beklenen.getJSONObject(j++);
            assertEquals(o.getString("code"), Metin(satir, R.id.kod));
            assertEquals(o.getString("name"), Metin(satir, R.id.adi));
            assertEquals(o.getJSONObject("price").getString("fmt"), Metin(satir, R.id.price));
            assertEquals(o.getString("change"), Metin(satir, R.id.change));
            assertEquals(o.getString("changePercent"), Metin(satir, R.id.change_persent));
            // Some row layouts have no volume or cap view, and these checks run only where the
            // view exists.
            if (satir.findViewById(R.id.volume) != null) {
                // the coin page shows the cap in the volume column
                assertEquals(o.getString(adres == R.string.server_coin ? "cap" : "volume"), Metin(satir, R.id.volume));
            }
            if (satir.findViewById(R.id.cap) != null) {
                assertEquals(o.getString("cap"), Metin(satir, R.id.cap));
            }
            int renk = activity.getResources().getColor(o.getString("changePercent").contains("-") ? R.color.red_mini_text : R.color.green_mini_text);
            assertEquals(renk, ((TextView) satir.findViewById(R.id.change)).getCurrentTextColor());
            assertEquals(renk, ((TextView) satir.findViewById(R.id.change_persent)).getCurrentTextColor());
        }
        assertTrue(j > 0);
        assertEquals(beklenen.length(), j);
    }

    @Test
    public void aramaGorunenListeyiSuzer() throws Exception {
        Baslat();
        // Tab 1 is the most actives list; hepsi keeps its unfiltered codes for the later
        // comparisons.
        RecyclerView rv = Liste(Sekme(1));
        List<String> hepsi = Kodlar(rv);
        SearchView arama = Bul(activity.getWindow().getDecorView(), SearchView.class);

        Yaz(arama, "tesla", false);
        assertEquals(Arrays.asList("TSLA"), Kodlar(rv));
        // A single match shows exactly one child, so no banner is inserted into that one-row list.
        assertEquals(1, rv.getChildCount());
        Yaz(arama, "nvda", false);
        assertEquals(Arrays.asList("NVDA"), Kodlar(rv));

        Yaz(arama, "zzz", false);
        // A query with no match leaves no rows at all.
        assertEquals(0, rv.getChildCount());
        assertEquals(0, Satirlar(rv).size());
        Yaz(arama, "", false);
        assertEquals(hepsi, Kodlar(rv));
        assertTrue(rv.getChildCount() > 1);

        Yaz(arama, "zzz", false);
        // The close button clears the query and brings back the full list.
        arama.findViewById(R.id.search_close_btn).performClick();
        assertEquals(hepsi, Kodlar(rv));

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so the test can see the submit hide it.
        imm.showSoftInput(arama.findViewById(R.id.search_src_text), 0);
        Yaz(arama, "intel", true);
        assertEquals(Arrays.asList("INTC"), Kodlar(rv));
        assertFalse(shadowOf(imm).isSoftInputVisible());

        // the world indices tab and the coin page empty theirs too
        ViewPager ana = activity.findViewById(R.id.viewPagerAna);
        // The world indices tab (tab 5) and the coin page (main page 1) also show no rows for a
        // query with no match.
        for (int sayfa : new int[]{0, 1}) {
            ana.setCurrentItem(sayfa);
            rv = Liste(sayfa == 0 ? Sekme(5) : Sayfa(activity.getSupportFragmentManager(), R.id.viewPagerAna, 1));
            Yaz(Bul(activity.getWindow().getDecorView(), SearchView.class), "zzz", false);
            assertEquals(0, Satirlar(rv).size());
        }
    }

    /**
     * Sets the query, submitting it when gonder is true, then idles the main looper so the
     * listeners' list updates finish before any assertion.
     */
    void Yaz(SearchView arama, String metin, boolean gonder) {
        arama.setQuery(metin, gonder);
        shadowOf(activity.getMainLooper()).idle();
    }

    /** Pages left and opened again before their answers are in show each row once, on a live view. */
    @Test
    public void yenidenAcilanSayfaSatirlariBirKezGosterir() throws Exception {
        Baslat();
        ViewPager ana = activity.findViewById(R.id.viewPagerAna);
        // Main page 3 is left and opened again while no download can complete, so answers for the
        // earlier views arrive after the new views exist.
        Bekletilerek(() -> {
            for (int i : new int[]{3, 0, 3}) {
                ana.setCurrentItem(i);
                shadowOf(activity.getMainLooper()).idle();
            }
        });
        // ListeyiDogrula's count check fails if rows were added twice.
        ListeyiDogrula(Sayfa(activity.getSupportFragmentManager(), R.id.viewPagerAna, 2), R.string.server_currencies);
        ListeyiDogrula(Sayfa(activity.getSupportFragmentManager(), R.id.viewPagerAna, 3), R.string.server_futures);

        ana.setCurrentItem(0);
        shadowOf(activity.getMainLooper()).idle();
        sekmeler = piyasalar.getView().findViewById(R.id.viewPager);
        // The same check for inner tab 6, after leaving for tab 0 and coming back.
        Bekletilerek(() -> {
            Sekme(6);
            Sekme(0);
            Sekme(6);
        });
        ListeyiDogrula(Sayfa(piyasalar.getChildFragmentManager(), R.id.viewPager, 6), R.string.server_mutual_funds);
    }

    /** The page moves run while no download can finish; then every download ends and its answer is handled. */
    void Bekletilerek(Runnable adimlar) throws Exception {
        // A blocking task fills AsyncTask's serial executor, so downloads started during the steps
        // queue up behind it.
        CountDownLatch serbest = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                serbest.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        adimlar.run();
        // Releasing the block lets the queued downloads run in order.
        serbest.countDown();
        CountDownLatch bitti = new CountDownLatch(1);
        // A marker queued last runs only after every earlier task, so its latch confirms that all
        // downloads have ended; 20 seconds is the limit.
        AsyncTask.SERIAL_EXECUTOR.execute(bitti::countDown);
        assertTrue(bitti.await(20, TimeUnit.SECONDS));
        // Idling the main looper then runs the pending onPostExecute calls.
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void sunucuyaUlasilamazsaListeBosKalir() throws Exception {
        int kapaliPort;
        // Opening and closing a socket on port 0 yields a free port where nothing listens.
        try (ServerSocket s = new ServerSocket(0)) {
            kapaliPort = s.getLocalPort();
        }
        // every request goes through a proxy where nothing listens
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(kapaliPort));
        // An empty nonProxyHosts stops localhost requests from bypassing the proxy.
        System.setProperty("http.nonProxyHosts", "");
        try {
            Baslat();
            RecyclerView rv = Liste(Sayfa(piyasalar.getChildFragmentManager(), R.id.viewPager, 0));
            // The failed download leaves the trending list empty without closing the activity.
            assertEquals(0, Satirlar(rv).size());
            assertFalse(activity.isFinishing());
        } finally {
            // The properties are cleared in finally so later tests connect directly.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        }
    }

    @Test
    public void trendingSatirinaDokununcaGrafikAcilir() throws Exception {
        Baslat();
        RecyclerView rv = Liste(Sayfa(piyasalar.getChildFragmentManager(), R.id.viewPager, 0));
        // ReklamSayaci is read before the tap, and a row tap must raise it by exactly one.
        int reklam = MainActivity.ReklamSayaci;

        rv.getChildAt(0).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityGrafikler.class.getName(), intent.getComponent().getClassName());
        assertEquals(Liste(R.string.server_stocks_trending).getJSONObject(0).getString("code"), intent.getStringExtra("kod"));
        // tip carries the numeric type of Stoks; -1 is the value returned if the extra is missing.
        assertEquals(EnumListelemeTipi.Stoks.getNumericType(), intent.getIntExtra("tip", -1));
        assertEquals(reklam + 1, MainActivity.ReklamSayaci);
    }
}
