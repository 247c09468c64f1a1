/*
 * Supplies the seven market-list pages of a pager, building a new fragment for each position from
 * 0 to 6 in a fixed order: trending, most active, gainers, losers, top ETFs, world indices and
 * mutual funds.
 */
package finance.stocks.currencies.cryptocurrencies.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import finance.stocks.currencies.cryptocurrencies.fragments.piyasalar.FragmentMutualFunds;
import finance.stocks.currencies.cryptocurrencies.fragments.piyasalar.FragmentStocksGainers;
import finance.stocks.currencies.cryptocurrencies.fragments.piyasalar.FragmentStocksLosers;
import finance.stocks.currencies.cryptocurrencies.fragments.piyasalar.FragmentStocksMostActives;
import finance.stocks.currencies.cryptocurrencies.fragments.piyasalar.FragmentStocksTrending;
import finance.stocks.currencies.cryptocurrencies.fragments.piyasalar.FragmentTopEtfs;
import finance.stocks.currencies.cryptocurrencies.fragments.piyasalar.FragmentWorldIndices;

public class ViewStateAdapter extends FragmentPagerAdapter {

    public ViewStateAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public ViewStateAdapter(@NonNull FragmentManager fm, int behavior) {
        // The behavior flag goes straight to FragmentPagerAdapter, which uses it to decide how
        // off-screen pages move through their lifecycle.
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (position == 0) {
            fragment = new FragmentStocksTrending();
        } else if (position == 1) {
            fragment = new FragmentStocksMostActives();
        } else if (position == 2) {
            fragment = new FragmentStocksGainers();
        }else if (position == 3) {
            fragment = new FragmentStocksLosers();
        }else if (position == 4) {
            fragment = new FragmentTopEtfs();
        }else if (position == 5) {
            fragment = new FragmentWorldIndices();
        }else if (position == 6) {
            fragment = new FragmentMutualFunds();
        } else{
            // Any position outside 0–6 falls back to the most-actives page, though getCount keeps
            // the pager from asking for one.
            fragment = new FragmentStocksMostActives();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 7;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells the pager that every existing page is stale. After
        // notifyDataSetChanged it destroys and rebuilds the fragments instead of keeping the old
        // ones.
        return POSITION_NONE;
    }
}
