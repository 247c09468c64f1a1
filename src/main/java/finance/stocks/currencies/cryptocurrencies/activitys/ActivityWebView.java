/*
 * Shows the web page given in the "link" intent extra, with JavaScript enabled. The link itself is
 * shown as the heading until the page finishes loading. The heading is then replaced with the page
 * title and the loading overlay is hidden. The back container closes the activity.
 */
package finance.stocks.currencies.cryptocurrencies.activitys;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import finance.stocks.currencies.cryptocurrencies.R;

public class ActivityWebView extends AppCompatActivity {

    String url;
    FrameLayout conLoading, conBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // Stays empty when the intent has no extras. A missing "link" key still yields null from
        // extra.get.
        String gelenLink = "";
        Bundle extra = getIntent().getExtras();
        if(extra != null)
        {
            gelenLink = (String) extra.get("link");
        }

        final TextView txtBaslik = findViewById(R.id.txtBaslik);
        WebView webview = findViewById(R.id.webView1);
        conLoading = findViewById(R.id.conLoading);
        conBack = findViewById(R.id.conBack);
        url = "https://www.ntv.com.tr/ekonomi/fed-baskani-powell-covid-19-salgini-hala-ekonomik-faaliyete-golge-dusuruyor,EMU6WZ5cdkyU8YRKeIuzuQ";
        // The raw link serves as a placeholder heading until onPageFinished supplies the page
        // title.
        txtBaslik.setText(gelenLink);

        webview.getSettings().setJavaScriptEnabled(true);

        webview.loadUrl(gelenLink);
        // This client only reacts to page completion: it copies the title into the heading and
        // hides conLoading.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("asd", view.getTitle());
                txtBaslik.setText(view.getTitle());
                conLoading.setVisibility(View.GONE);
            }
        });

        // Tapping the back container ends the activity and returns to the caller.
        conBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            System.out.println("on finish");
        }


    }
}
