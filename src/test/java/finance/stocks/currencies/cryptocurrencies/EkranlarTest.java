/*
 * Robolectric tests for the chart, calculator and web screens and for the popup menu of a row.
 * Each screen is opened the way the app opens it: IntentLinkleri or PopupMenuItem fires an intent
 * from a bare AppCompatActivity, Ac captures that intent, checks its target class and builds the
 * activity from it. Expected texts are read from SunucuCevabi or Liste at the same resource
 * addresses the screens use, so the tests compare each screen with the served data instead of with
 * fixed numbers. SunucuBaslat runs once before any test in the class.
 */
package finance.stocks.currencies.cryptocurrencies;

import static finance.stocks.currencies.cryptocurrencies.Yardimci.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import finance.stocks.currencies.cryptocurrencies.activitys.ActivityGrafikler;
import finance.stocks.currencies.cryptocurrencies.activitys.ActivityHesaplama;
import finance.stocks.currencies.cryptocurrencies.activitys.ActivityWebView;
import finance.stocks.currencies.cryptocurrencies.enums.EnumListelemeTipi;
import finance.stocks.currencies.cryptocurrencies.helper.IntentLinkleri;
import finance.stocks.currencies.cryptocurrencies.helper.PopupMenuItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EkranlarTest {

    @BeforeClass
    public static void sunucu() throws Exception {
        SunucuBaslat();
    }

    /** An AppCompat screen to start the others from, as the app's rows do. */
    static AppCompatActivity Baslangic() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).get();
        // The theme is set before the content, since AppCompat views need an AppCompat theme.
        a.setTheme(R.style.AppTheme);
        a.setContentView(new FrameLayout(a));
        return a;
    }

    /**
     * Takes the intent the source activity last asked to start, fails unless that intent targets
     * the given class, then builds the activity from the same intent with setup, so the screen
     * receives the extras the app passed. If nothing was started, the intent is null and the
     * lookup throws.
     */
    static <T extends Activity> T Ac(Activity kaynak, Class<T> tip) {
        Intent intent = shadowOf(kaynak).getNextStartedActivity();
        assertEquals(tip.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(tip, intent).setup().get();
    }

    /**
     * Starts the chart screen through ChartaGit, as a row would, then waits until its loading
     * overlay is gone, which the later checks rely on.
     */
    static ActivityGrafikler Grafik(String kod, EnumListelemeTipi tip) {
        AppCompatActivity a = Baslangic();
        new IntentLinkleri(a).ChartaGit(kod, tip.getNumericType());
        ActivityGrafikler g = Ac(a, ActivityGrafikler.class);
        Bekle(() -> g.findViewById(R.id.conLoading).getVisibility() == View.GONE);
        return g;
    }

    /**
     * Reads a server address from the app's string resources, so the expected data comes from the
     * same base address the screens use.
     */
    static String Adres(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void grafikEkraniBilgileriVeSeriyiGosterir() throws Exception {
        ActivityGrafikler g = Grafik("AAPL", EnumListelemeTipi.Stoks);
        // The info fields and the series come from two different addresses, so the test waits for
        // the chart data on its own.
        Bekle(() -> g.mChart.getData() != null);

        JSONObject bilgi = SunucuCevabi(Adres(R.string.server_chart_info) + "AAPL").getJSONObject("data");
        assertEquals(bilgi.getString("shortName"), Metin(g, R.id.txtAdi));
        assertEquals("AAPL", Metin(g, R.id.txtKurAdi));
        assertEquals(bilgi.getJSONObject("price").getString("fmt"), Metin(g, R.id.txtSatis));
        assertEquals(bilgi.getString("marketChange"), Metin(g, R.id.txtSatisOran));
        assertEquals(bilgi.getString("changePercent"), Metin(g, R.id.txtSatisOranYuzde));
        // The colour rule: a minus sign anywhere in changePercent means red, otherwise green.
        int renk = g.getResources().getColor(bilgi.getString("changePercent").contains("-") ? R.color.red_mini_text : R.color.green_mini_text);
        assertEquals(renk, ((TextView) g.findViewById(R.id.txtSatisOran)).getCurrentTextColor());
        // time is given in seconds; multiplying it by 1000 gives the milliseconds DateFormat
        // expects.
        assertEquals(DateFormat.format("yyyy.MM.dd 'at' HH:mm:ss z", bilgi.getLong("time") * 1000).toString(), Metin(g, R.id.txtTarih));
        assertEquals(bilgi.getString("previousClose"), Metin(g, R.id.previousClose));
        assertEquals(bilgi.getString("open"), Metin(g, R.id.marketOpen));
        assertEquals(bilgi.getString("marketCap"), Metin(g, R.id.marketCap));
        assertEquals(bilgi.getString("volume"), Metin(g, R.id.volume));
        // A stock shows N/A in the 24-hour volume field.
        assertEquals("N/A", Metin(g, R.id.volume24Hr));
        assertEquals(bilgi.getString("dayLow") + " - " + bilgi.getString("dayHigh"), Metin(g, R.id.saysRange));
        assertEquals(bilgi.getString("52weekLow") + " - " + bilgi.getString("52weekHigh"), Metin(g, R.id.saysRange52));
        // The calculator icon is hidden for a stock; the currency test checks the opposite case.
        assertEquals(View.GONE, g.findViewById(R.id.imgHesapla).getVisibility());

        // the 6-month daily series, its high and low, and the middle point through the marker
        JSONObject seri = SunucuCevabi(Adres(R.string.server_chart_data) + "AAPL&interval=1d&range=6mo");
        JSONArray fiyatlar = seri.getJSONArray("data");
        JSONArray zamanlar = seri.getJSONArray("time");
        ILineDataSet set = g.mChart.getData().getDataSetByIndex(0);
        assertEquals(fiyatlar.length(), set.getEntryCount());
        // The running maximum starts at 0 and the minimum at Float.MAX_VALUE, so the first
        // positive price replaces both.
        float enYuksek = 0;
        float enDusuk = Float.MAX_VALUE;
        for (int i = 0; i < fiyatlar.length(); i++) {
            float fiyat = (float) fiyatlar.getDouble(i);
            assertEquals(fiyat, set.getEntryForIndex(i).getY(), 0f);
            enYuksek = Math.max(enYuksek, fiyat);
            enDusuk = Math.min(enDusuk, fiyat);
        }
        assertEquals(String.valueOf(enYuksek), Metin(g, R.id.txtEnYuksekRight));
        assertEquals(String.valueOf(enDusuk), Metin(g, R.id.txtEnDusukRight));
        // The marker starts on the middle point, found by integer division: with 125 points it is
        // index 62.
        int orta = fiyatlar.length() / 2;
        assertEquals(String.valueOf((float) fiyatlar.getDouble(orta)), Metin(g, R.id.txtSecilenData));
        assertEquals(DateFormat.format("yyyy.MM.dd HH:mm", zamanlar.getLong(orta) * 1000).toString(), Metin(g, R.id.txtSecilenTarih));

        // 1Y: weekly points over a year, and the button marked
        int yillik = SunucuCevabi(Adres(R.string.server_chart_data) + "AAPL&interval=1wk&range=1y").getJSONArray("data").length();
        FrameLayout btn1Y = g.findViewById(R.id.btn1Y);
        btn1Y.performClick();
        Bekle(() -> g.mChart.getData() != null && g.mChart.getData().getDataSetByIndex(0).getEntryCount() == yillik);
        // The selected range button's text takes grafik_ana_text, and the previously selected 6M
        // button goes back to text_koyu_1.
        assertEquals(g.getResources().getColor(R.color.grafik_ana_text), ((TextView) btn1Y.getChildAt(0)).getCurrentTextColor());
        FrameLayout btn6M = g.findViewById(R.id.btn6M);
        assertEquals(g.getResources().getColor(R.color.text_koyu_1), ((TextView) btn6M.getChildAt(0)).getCurrentTextColor());

        g.findViewById(R.id.geri).performClick();
        assertTrue(g.isFinishing());
    }

    @Test
    public void dovizGrafigindenHesaplamaAcilir() throws Exception {
        // A currency code shows the calculator icon; tapping it opens ActivityHesaplama with the
        // pair name and the raw price.
        ActivityGrafikler g = Grafik("USDTRY=X", EnumListelemeTipi.Doviz);
        JSONObject bilgi = SunucuCevabi(Adres(R.string.server_chart_info) + "USDTRY=X").getJSONObject("data");

        ImageView hesapla = g.findViewById(R.id.imgHesapla);
        assertEquals(View.VISIBLE, hesapla.getVisibility());
        hesapla.performClick();
        ActivityHesaplama h = Ac(g, ActivityHesaplama.class);
        assertEquals("USD/TRY", Metin(h, R.id.txtAdi));
        assertEquals(bilgi.getJSONObject("price").getString("raw"), Metin(h, R.id.txtDeger));
    }

    @Test
    public void bilinmeyenKodGrafikEkraniniBosBirakir() {
        // For a code the server has no data for, idling the main looper lets any reply be handled;
        // the screen keeps an empty name and no chart, and it does not close itself.
        ActivityGrafikler g = Grafik("YOK", EnumListelemeTipi.Stoks);
        shadowOf(g.getMainLooper()).idle();
        assertEquals("", Metin(g, R.id.txtAdi));
        assertNull(g.mChart.getData());
        assertFalse(g.isFinishing());
    }

    /** The titles of the shown popup menu; a title given is clicked. */
    static List<String> Popup(String tikla) {
        // Reads the list in the latest popup window and clicks a matching title where it stands;
        // reading goes on after the click so all titles are returned.
        ListView liste = Bul(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        List<String> basliklar = new ArrayList<>();
        for (int i = 0; i < liste.getAdapter().getCount(); i++) {
            basliklar.add(liste.getAdapter().getItem(i).toString());
            if (basliklar.get(i).equals(tikla)) {
                liste.performItemClick(null, i, i);
            }
        }
        return basliklar;
    }

    @Test
    public void satirMenusuTipineGoreAcilir() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager ana = activity.findViewById(R.id.viewPagerAna);

        // a stock row: charts only
        View hisse = Liste(Sayfa(Sayfa(activity.getSupportFragmentManager(), R.id.viewPagerAna, 0).getChildFragmentManager(), R.id.viewPager, 0)).getChildAt(0);
        hisse.findViewById(R.id.con_menu).performClick();
        assertEquals(Arrays.asList("Charts"), Popup("Charts"));
        // Choosing Charts starts the chart screen with the row's code as the kod extra.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityGrafikler.class.getName(), intent.getComponent().getClassName());
        assertEquals(Metin(hisse, R.id.kod), intent.getStringExtra("kod"));

        // a coin row and a currency row: charts and the calculator with the row's name and price
        int[] sayfalar = {1, 2};
        int[] adresler = {R.string.server_coin, R.string.server_currencies};
        for (int i = 0; i < 2; i++) {
            ana.setCurrentItem(sayfalar[i]);
            shadowOf(activity.getMainLooper()).idle();
            RecyclerView rv = Liste(Sayfa(activity.getSupportFragmentManager(), R.id.viewPagerAna, sayfalar[i]));
            JSONObject satir = Liste(adresler[i]).getJSONObject(0);
            rv.getChildAt(0).findViewById(R.id.con_menu).performClick();
            // These rows offer Calculate as well; clicking it passes the entry's name and raw
            // price to the calculator.
            assertEquals(Arrays.asList("Charts", "Calculate"), Popup("Calculate"));
            ActivityHesaplama h = Ac(activity, ActivityHesaplama.class);
            assertEquals(satir.getString("name"), Metin(h, R.id.txtAdi));
            assertEquals(satir.getJSONObject("price").getString("raw"), Metin(h, R.id.txtDeger));

            // The same row's menu is opened a second time to check the Charts path, which carries
            // the entry's code.
            rv.getChildAt(0).findViewById(R.id.con_menu).performClick();
            Popup("Charts");
            assertEquals(satir.getString("code"), Ac(activity, ActivityGrafikler.class).getIntent().getStringExtra("kod"));
        }
    }

    /**
     * Opens the calculator through OpenHesapla with a fixed code and the given name and value. The
     * row view is added to the content frame first, so the popup has an attached anchor, and Popup
     * then clicks Calculate.
     */
    static ActivityHesaplama Hesaplama(EnumListelemeTipi tip, String adi, String deger) {
        AppCompatActivity a = Baslangic();
        View satir = new View(a);
        ((FrameLayout) a.findViewById(android.R.id.content)).addView(satir);
        new PopupMenuItem(a).OpenHesapla(satir, "KOD", tip.getNumericType(), adi, deger);
        Popup("Calculate");
        return Ac(a, ActivityHesaplama.class);
    }

    @Test
    public void hesaplamaCarparBolerVeBosKalir() {
        ActivityHesaplama h = Hesaplama(EnumListelemeTipi.Doviz, "USD/TRY", "34.9731");
        EditText miktar = h.findViewById(R.id.editDeger);
        ImageView deger = h.findViewById(R.id.imgDeger);
        ImageView toplam = h.findViewById(R.id.imgToplam);
        assertEquals(R.drawable.usd, shadowOf(deger.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ytl, shadowOf(toplam.getDrawable()).getCreatedFromResId());

        // 2 × 34.9731 printed with four decimals gives 69.9462.
        miktar.setText("2");
        assertEquals(String.format("%.4f", 2 * 34.9731f), Metin(h, R.id.txtToplam));

        // Reversing divides instead, 2 / 34.9731 ≈ 0.0572, and the two currency icons swap places.
        h.findViewById(R.id.imgReverse).performClick();
        assertEquals(String.format("%.4f", 2 / 34.9731f), Metin(h, R.id.txtToplam));
        assertEquals(R.drawable.ytl, shadowOf(deger.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.usd, shadowOf(toplam.getDrawable()).getCreatedFromResId());

        // An empty field or a lone dot is not a number, so the total is left empty rather than
        // showing an error.
        miktar.setText("");
        assertEquals("", Metin(h, R.id.txtToplam));
        miktar.setText(".");
        assertEquals("", Metin(h, R.id.txtToplam));

        h.findViewById(R.id.geri).performClick();
        assertTrue(h.isFinishing());

        // For a Bitcoin row the total is printed with six decimals instead of four.
        ActivityHesaplama coin = Hesaplama(EnumListelemeTipi.Bitcoin, "Bitcoin USD", "97832.41");
        ((EditText) coin.findViewById(R.id.editDeger)).setText("0.5");
        assertEquals(String.format("%.6f", 0.5f * 97832.41f), Metin(coin, R.id.txtToplam));
    }

    @Test
    public void webSayfasiLinkiYukler() {
        String link = "http://localhost/haber";
        AppCompatActivity a = Baslangic();
        // Opening a link shows the link as the title with the loading overlay visible;
        // onPageFinished then sets the page title and hides the overlay.
        new IntentLinkleri(a).HabereGit(link);
        ActivityWebView w = Ac(a, ActivityWebView.class);
        WebView web = w.findViewById(R.id.webView1);

        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        assertEquals(link, Metin(w, R.id.txtBaslik));
        assertEquals(View.VISIBLE, w.findViewById(R.id.conLoading).getVisibility());

        shadowOf(web).getWebViewClient().onPageFinished(web, link);
        assertEquals(web.getTitle(), Metin(w, R.id.txtBaslik));
        assertEquals(View.GONE, w.findViewById(R.id.conLoading).getVisibility());

        w.findViewById(R.id.conBack).performClick();
        assertTrue(w.isFinishing());
    }
}
