/*
 * Hides the soft keyboard for the window that holds the given view.
 */
package finance.stocks.currencies.cryptocurrencies.helper;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Genel {

    public static void RemovePhoneKeypad(View root) {
        // Any exception is caught and ignored, so callers get no sign of failure.
        try {
            InputMethodManager imm = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(root.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }
}
