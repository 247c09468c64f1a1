package finance.stocks.currencies.cryptocurrencies;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.BindException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import marketserver.MarketServer;

/** The tests' helpers: the market server stand-in, bounded waits, and the rows a list shows. */
public class Yardimci {

    /** Starts the stand-in server in this process, unless one already runs on its port. */
    public static void SunucuBaslat() throws Exception {
        // A BindException is taken to mean a server already holds the port, so calling this from
        // every test is harmless. Any other failure still propagates.
        try {
            MarketServer.start(MarketServer.PORT, Paths.get(MarketServer.DATA));
        } catch (BindException e) {
            // already running
        }
    }

    /** What the server answers at this address, as JSON. */
    public static JSONObject SunucuCevabi(String adres) throws Exception {
        // Reads the whole body and decodes it as UTF-8. A body that is not a single JSON object
        // throws.
        try (InputStream is = new URL(adres).openStream()) {
            return new JSONObject(new String(is.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The main looper runs until the condition holds; fails after 20 seconds. */
    public static void Bekle(BooleanSupplier kosul) {
        // The deadline is 20000 ms from now. The condition is checked before any idling, so one
        // that already holds returns without running the looper.
        long son = System.currentTimeMillis() + 20000;
        while (!kosul.getAsBoolean()) {
            if (System.currentTimeMillis() > son) {
                fail("timed out");
            }
            // Runs queued main-thread work, then sleeps 20 ms so background threads can post
            // replies for the next pass.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Each row of the list, as the RecyclerView's adapter makes and binds it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List<View> Satirlar(RecyclerView rv) {
        List<View> satirlar = new ArrayList<>();
        RecyclerView.Adapter adapter = rv.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Each position gets a fresh holder, so no view is recycled and every returned row is
            // separate. A missing adapter gives an empty list.
            RecyclerView.ViewHolder vh = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(vh, i);
            satirlar.add(vh.itemView);
        }
        return satirlar;
    }

    /** The codes of the list's rows, banners left out. */
    public static List<String> Kodlar(RecyclerView rv) {
        List<String> kodlar = new ArrayList<>();
        for (View satir : Satirlar(rv)) {
            // Any row without the code view is skipped, whatever its view type.
            if (satir.findViewById(R.id.kod) != null) {
                kodlar.add(Metin(satir, R.id.kod));
            }
        }
        return kodlar;
    }

    /** The fragment that a ViewPager shows at this position. */
    public static Fragment Sayfa(FragmentManager fm, int pagerId, int position) {
        // FragmentPagerAdapter tags its pages this way. This gives null while the page is not made
        // yet.
        return fm.findFragmentByTag("android:switcher:" + pagerId + ":" + position);
    }

    /** A list fragment once its answer is in. */
    public static RecyclerView Liste(Fragment f) {
        // Only GONE ends the wait; an INVISIBLE loading view keeps waiting.
        Bekle(() -> f.getView() != null && f.getView().findViewById(R.id.conLoading).getVisibility() == View.GONE);
        return f.getView().findViewById(R.id.recyclerView);
    }

    /**
     * Depth-first search that checks the view itself, then its children in order. Returns the
     * first match, or null.
     */
    public static <T extends View> T Bul(View v, Class<T> tip) {
        if (tip.isInstance(v)) {
            return tip.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = Bul(((ViewGroup) v).getChildAt(i), tip);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /**
     * Throws if the id is missing or is not a TextView.
     */
    public static String Metin(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String Metin(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Here adres is a string resource holding the URL. Throws if the answer has no data array.
     */
    public static JSONArray Liste(int adres) throws Exception {
        return SunucuCevabi(org.robolectric.RuntimeEnvironment.getApplication().getString(adres)).getJSONArray("data");
    }
}
