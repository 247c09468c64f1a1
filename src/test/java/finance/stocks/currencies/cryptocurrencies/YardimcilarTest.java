/*
 * Robolectric tests for the app's helper classes. Favourites are written through Favoriler, then
 * read back as raw JSON from SaveDataAdapter and flattened by Kayitli so that each assertion
 * compares plain strings. The other tests cover icon lookup by currency code in StringIslemleri,
 * the blank-to-"N/A" rule, and the two kinds of row that SpinerItemAdapter builds.
 */
package finance.stocks.currencies.cryptocurrencies;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import finance.stocks.currencies.cryptocurrencies.adapters.SpinerItemAdapter;
import finance.stocks.currencies.cryptocurrencies.enums.EnumListelemeTipi;
import finance.stocks.currencies.cryptocurrencies.helper.Favoriler;
import finance.stocks.currencies.cryptocurrencies.helper.SaveDataAdapter;
import finance.stocks.currencies.cryptocurrencies.helper.StringIslemleri;
import finance.stocks.currencies.cryptocurrencies.models.ModelFavoriler;
import finance.stocks.currencies.cryptocurrencies.models.ModelItemSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YardimcilarTest {

    Context context = RuntimeEnvironment.getApplication();

    /** The stored favourites: per group, its type and codes, as "tip:KOD,KOD". */
    List<String> Kayitli(String anahtar) {
        // The stored value is a JSON list of groups, each a list of ModelFavoriler; Gson needs the
        // TypeToken to rebuild the nested generic lists.
        ArrayList<ArrayList<ModelFavoriler>> gruplar = new Gson().fromJson(new SaveDataAdapter(context).StringAl(anahtar),
                new TypeToken<ArrayList<ArrayList<ModelFavoriler>>>() {}.getType());
        List<String> sonuc = new ArrayList<>();
        for (ArrayList<ModelFavoriler> grup : gruplar) {
            // The group's type comes from its first member only, and an empty group yields an
            // empty string. Example: [USD, EUR] of type 1 starts as "1:", then gets "USD" with no
            // comma because the text ends in ":", then ",EUR", giving "1:USD,EUR".
            StringBuilder sb = new StringBuilder(grup.isEmpty() ? "" : grup.get(0).getTip() + ":");
            for (ModelFavoriler m : grup) {
                sb.append(sb.toString().endsWith(":") ? "" : ",").append(m.getKod());
            }
            sonuc.add(sb.toString());
        }
        return sonuc;
    }

    @Test
    public void favorilerEklenirSilinirVeKalir() {
        int doviz = EnumListelemeTipi.Doviz.getNumericType();
        // With nothing stored yet, IlkKayit writes the default groups for types 0, 1 and 2, plus
        // four slider favourites under a separate key.
        new Favoriler(context).IlkKayit();
        assertEquals(Arrays.asList("0:GA,C,Y,T,22,CMR", "1:USD,EUR,GBP", "2:BTC,ETH"), Kayitli("favoriler"));
        assertEquals(4, new Gson().fromJson(new SaveDataAdapter(context).StringAl("favorislider"), ModelFavoriler[].class).length);

        Favoriler favoriler = new Favoriler(context);
        favoriler.AddFavoriler("USD", doviz);
        // Type 7 has no default group, so adding to it creates a new fourth group.
        favoriler.AddFavoriler("XU100", 7);
        // A second IlkKayit leaves data that is already stored alone. The assertion also shows
        // that adding USD again appends a duplicate rather than being refused.
        new Favoriler(context).IlkKayit();
        assertEquals(Arrays.asList("0:GA,C,Y,T,22,CMR", "1:USD,EUR,GBP,USD", "2:BTC,ETH", "7:XU100"), Kayitli("favoriler"));

        // A delete removes every matching code in the group, so both USD entries go.
        new Favoriler(context).DeleteFavoriler("USD", doviz);
        assertEquals(Arrays.asList("0:GA,C,Y,T,22,CMR", "1:EUR,GBP", "2:BTC,ETH", "7:XU100"), Kayitli("favoriler"));
    }

    @Test
    public void bosKayittaFavorilerEklenirVeSilinir() {
        // On an empty store, AddFavoriler does not write the defaults first, so only the added
        // group exists.
        new Favoriler(context).AddFavoriler("BTC", EnumListelemeTipi.Bitcoin.getNumericType());
        assertEquals(Arrays.asList("2:BTC"), Kayitli("favoriler"));

        // An empty string is not treated like a missing key: the delete that follows falls back to
        // the defaults and then removes USD from them.
        new SaveDataAdapter(context).StringKaydet("favoriler", "");
        new Favoriler(context).DeleteFavoriler("USD", EnumListelemeTipi.Doviz.getNumericType());
        assertEquals(Arrays.asList("0:GA,C,Y,T,22,CMR", "1:EUR,GBP", "2:BTC,ETH"), Kayitli("favoriler"));
    }

    @Test
    public void ikonlarKoddanBulunur() {
        StringIslemleri si = new StringIslemleri(context);
        assertEquals(R.drawable.usd, si.DovizIconlari("USD"));
        assertEquals(R.drawable.ytl, si.DovizIconlari("TRY"));
        // Unknown codes fall back to the no_flag drawable in each lookup.
        assertEquals(R.drawable.no_flag, si.DovizIconlari("XYZ"));

        assertEquals(R.drawable.usd, si.BankaIconlari("USD"));
        assertEquals(R.drawable.ytl, si.BankaIconlari("TRY"));
        assertEquals(R.drawable.ic_gram_icon, si.BankaIconlari("GA"));
        assertEquals(R.drawable.no_flag, si.BankaIconlari("XYZ"));

        assertEquals(R.drawable.ic_gram_icon, si.AltinIcon("GAG"));
        assertEquals(R.drawable.ic_gold_dolar_vector_icon, si.AltinIcon("XAU/USD"));
        assertEquals(R.drawable.usd, si.BitcoinIconlari("USD"));
        // BitcoinIconlari maps fiat codes to flags, so BTC itself gets no_flag.
        assertEquals(R.drawable.no_flag, si.BitcoinIconlari("BTC"));

        // A blank value such as a single space becomes "N/A", while other text passes through
        // unchanged.
        assertEquals("N/A", StringIslemleri.BostToNA(" "));
        assertEquals("12.50", StringIslemleri.BostToNA("12.50"));
    }

    @Test
    public void spinnerSatiriBayrakVeAdGosterir() {
        // A Spinner needs a real activity context, so a bare AppCompatActivity is built and set up
        // first.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Spinner spinner = new Spinner(activity);
        SpinerItemAdapter adapter = new SpinerItemAdapter(activity, new ArrayList<>(Arrays.asList(
                new ModelItemSpinner("USD", R.drawable.usd), new ModelItemSpinner("TRY", R.drawable.ytl))));
        spinner.setAdapter(adapter);
        spinner.setSelection(1);
        activity.setContentView(spinner);
        // Runs the queued main-looper work so that the spinner is laid out and its selected row
        // exists.
        shadowOf(activity.getMainLooper()).idle();

        Satir(spinner.getSelectedView(), R.drawable.ytl, "TRY");
        // The drop-down row is requested with no view to reuse, so a fresh row is built for
        // position 0.
        Satir(adapter.getDropDownView(0, null, spinner), R.drawable.usd, "USD");
    }

    void Satir(View satir, int bayrak, String adi) {
        // Robolectric's drawable shadow records the resource id the drawable came from, so the
        // flag is checked by id rather than by pixels.
        assertEquals(bayrak, shadowOf(((ImageView) satir.findViewById(R.id.image_view_flag)).getDrawable()).getCreatedFromResId());
        assertEquals(adi, ((TextView) satir.findViewById(R.id.text_view_name)).getText().toString());
    }
}
