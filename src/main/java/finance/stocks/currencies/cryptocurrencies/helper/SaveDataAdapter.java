/*
 * Stores and reads string values by key in the private SharedPreferences file veriler; writes use
 * apply.
 */
package finance.stocks.currencies.cryptocurrencies.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveDataAdapter {
    SharedPreferences sp;

    public SaveDataAdapter(Context mContext) {
        sp = mContext.getSharedPreferences("veriler", Context.MODE_PRIVATE);
    }

    /**
     * A key that was never saved gives an empty string, not null.
     */
    public String StringAl(String key) {
        return sp.getString(key, "");
    }

    public void StringKaydet(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
