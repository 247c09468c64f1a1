/*
 * Supplies the four top-level pager pages, creating a fresh fragment for positions 0 to 3 in the
 * order container, coin, currencies and futures.
 */
package finance.stocks.currencies.cryptocurrencies.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import finance.stocks.currencies.cryptocurrencies.fragments.FragmentCoin;
import finance.stocks.currencies.cryptocurrencies.fragments.FragmentContiner;
import finance.stocks.currencies.cryptocurrencies.fragments.FragmentCurrencies;
import finance.stocks.currencies.cryptocurrencies.fragments.FragmentFutures;

public class ViewStateAdapterAna extends FragmentPagerAdapter {

    public ViewStateAdapterAna(@NonNull FragmentManager fm) {
        super(fm);
    }

    public ViewStateAdapterAna(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // getCount caps positions at 3, so each position the pager requests matches one of the
        // branches below.
        Fragment fragment = null;
        if (position == 0) {
            fragment = new FragmentContiner();
        } else if (position == 1) {
            fragment = new FragmentCoin();
        } else if (position == 2) {
            fragment = new FragmentCurrencies();
        } else if (position == 3) {
            fragment = new FragmentFutures();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager recreate all four pages whenever
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }
}
