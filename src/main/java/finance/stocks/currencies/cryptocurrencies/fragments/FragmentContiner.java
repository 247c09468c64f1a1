/*
 * Hosts a nested ViewPager: once its layout is inflated, the pager gets a ViewStateAdapter built
 * on this fragment's child fragment manager.
 */
package finance.stocks.currencies.cryptocurrencies.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import finance.stocks.currencies.cryptocurrencies.R;
import finance.stocks.currencies.cryptocurrencies.adapters.ViewStateAdapter;

public class FragmentContiner extends Fragment {

    View root;
    ViewPager viewPager;

    public FragmentContiner() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_continer, container, false);

        viewPager = root.findViewById(R.id.viewPager);
        // The child fragment manager, not the activity's, owns the page fragments, so they are
        // created and destroyed along with this fragment's view.
        viewPager.setAdapter(new ViewStateAdapter(getChildFragmentManager()));
        return root;
    }
}
