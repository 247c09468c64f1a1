package finance.stocks.currencies.cryptocurrencies;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
        try {
            MarketServer.start(MarketServer.PORT, Paths.get(MarketServer.DATA));
        } catch (BindException e) {
            // already running
        }
    }

    /** What the server answers at this address, as JSON. */
    public static JSONObject SunucuCevabi(String adres) throws Exception {
        try (InputStream is = new URL(adres).openStream()) {
            return new JSONObject(new String(is.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The main looper runs until the condition holds; fails after 20 seconds. */
    public static void Bekle(BooleanSupplier kosul) {
        long son = System.currentTimeMillis() + 20000;
        while (!kosul.getAsBoolean()) {
            if (System.currentTimeMillis() > son) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Each row of the list as the RecyclerView's adapter binds it; a banner slot is null. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List<View> Satirlar(RecyclerView rv) {
        List<View> satirlar = new ArrayList<>();
        RecyclerView.Adapter adapter = rv.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder vh = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(vh, i);
            satirlar.add(vh.itemView.findViewById(R.id.kod) == null ? null : vh.itemView);
        }
        return satirlar;
    }

    public static String Metin(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static JSONArray Liste(int adres) throws Exception {
        return SunucuCevabi(org.robolectric.RuntimeEnvironment.getApplication().getString(adres)).getJSONArray("data");
    }
}
