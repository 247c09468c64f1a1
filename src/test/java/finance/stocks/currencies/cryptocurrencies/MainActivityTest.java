package finance.stocks.currencies.cryptocurrencies;

import static finance.stocks.currencies.cryptocurrencies.Yardimci.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import finance.stocks.currencies.cryptocurrencies.adapters.ViewStateAdapter;
import finance.stocks.currencies.cryptocurrencies.adapters.ViewStateAdapterAna;
import finance.stocks.currencies.cryptocurrencies.fragments.FragmentContiner;
import finance.stocks.currencies.cryptocurrencies.fragments.piyasalar.FragmentStocksTrending;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void sunucu() throws Exception {
        SunucuBaslat();
    }

    @Test
    public void ilkEkranTrendingSatirlariniGosterir() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ViewPager ana = activity.findViewById(R.id.viewPagerAna);
        assertTrue(ana.getAdapter() instanceof ViewStateAdapterAna);
        assertEquals(4, ana.getAdapter().getCount());
        FragmentContiner piyasalar = (FragmentContiner) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPagerAna + ":0");
        ViewPager sekmeler = piyasalar.getView().findViewById(R.id.viewPager);
        assertTrue(sekmeler.getAdapter() instanceof ViewStateAdapter);
        assertEquals(7, sekmeler.getAdapter().getCount());

        Fragment trending = piyasalar.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        assertTrue(trending instanceof FragmentStocksTrending);
        Bekle(() -> trending.getView().findViewById(R.id.conLoading).getVisibility() == View.GONE);

        JSONArray beklenen = Liste(R.string.server_stocks_trending);
        List<View> satirlar = Satirlar(trending.getView().findViewById(R.id.recyclerView));
        System.out.println(activity.getSupportActionBar().getTitle());
        int j = 0;
        for (View satir : satirlar) {
            if (satir == null) {
                System.out.println("  [banner]");
                continue;
            }
            System.out.println("  " + Metin(satir, R.id.kod) + "  " + Metin(satir, R.id.adi) + "  " + Metin(satir, R.id.price) + "  " + Metin(satir, R.id.change_persent));
            assertEquals(beklenen.getJSONObject(j++).getString("code"), Metin(satir, R.id.kod));
        }
        assertEquals(beklenen.length(), j);
    }
}
