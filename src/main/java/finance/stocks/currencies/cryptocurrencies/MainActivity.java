package finance.stocks.currencies.cryptocurrencies;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import finance.stocks.currencies.cryptocurrencies.adapters.ViewStateAdapterAna;

public class MainActivity extends AppCompatActivity {

    // listelerde ilk reklam bu sirada, sonrakiler her ITEMS_PER_AD satirda bir
    public static int ITEMS_FIRST_AD = 3;
    /**
     * The step counts the ad slot itself. After the first ad at index 3, each later ad sits 6
     * indexes on, so 5 data rows fall between ads. Both fields can be changed and are read by
     * every list fragment.
     */
    public static int ITEMS_PER_AD = 6;

    /**
     * These are shared search-menu flags. Some list fragments reset them when their view is
     * created. FragmentMutualFunds leaves the menu alone while StocksAramaAktifmi is true.
     */
    public static boolean AramaItemGosterilsinmi = true;
    public static boolean StocksAramaAktifmi = false;

    // ekran degisimleri, reklam kontrolu icin sayilir
    public static int ReklamSayaci = 0;

    ViewPager viewPagerAna;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        viewPagerAna = findViewById(R.id.viewPagerAna);
        viewPagerAna.setAdapter(new ViewStateAdapterAna(getSupportFragmentManager()));
    }

    /**
     * Her ekran degisiminden once cagrilir. Gecis reklami (interstitial) reklam servisine aittir;
     * burada sadece ekran degisimleri sayilir.
     */
    public static void ReklamKontrol() {
        // The counter is only incremented here; nothing in this class reads it or resets it.
        ReklamSayaci++;
    }
}
