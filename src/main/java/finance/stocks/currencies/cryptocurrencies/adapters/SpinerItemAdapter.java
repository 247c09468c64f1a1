/*
 * Supplies spinner rows that each show a flag image and a country name from a ModelItemSpinner.
 * One builder serves both the closed spinner and its drop-down list.
 */
package finance.stocks.currencies.cryptocurrencies.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import finance.stocks.currencies.cryptocurrencies.R;
import finance.stocks.currencies.cryptocurrencies.models.ModelItemSpinner;

import java.util.ArrayList;

public class SpinerItemAdapter extends ArrayAdapter<ModelItemSpinner> {
    public SpinerItemAdapter(@NonNull Context context, ArrayList<ModelItemSpinner> model) {
        // Resource id 0 is passed because initView inflates spinner_row itself instead of using
        // ArrayAdapter's default layout.
        super(context, 0, model);
    }
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int i, @Nullable View view, @NonNull ViewGroup parent) {
        return initView(i, view, parent);
    }

    /**
     * Reuses convertView when the spinner offers one and inflates spinner_row only when it is
     * null. A null item leaves whatever a reused row already showed.
     */
    private View initView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_row, parent, false);
        }

        ImageView imageViewFlag = convertView.findViewById(R.id.image_view_flag);
        TextView textViewName = convertView.findViewById(R.id.text_view_name);

        ModelItemSpinner currentItem = getItem(position);
        if (currentItem != null) {
            imageViewFlag.setImageResource(currentItem.getFlagImage());
            textViewName.setText(currentItem.getCountryName());
        }

        return convertView;
    }
}
