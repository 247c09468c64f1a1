/*
 * Shows a detail screen for one instrument, chosen by the "kod" extra, in two independent
 * background downloads. BWorker fetches a summary JSON that VeriIsler writes into text views.
 * BackroundWorkerChart fetches a price series for the current interval and range that GrafikData
 * draws as a line chart. The range buttons store a new interval/range pair, rebuild
 * chartAktifLink, clear the chart and start a new chart download. The fields hamData and xValues
 * carry the raw series and its formatted timestamps from the download to the chart and its marker.
 * Views must be looked up in Tanimlamalar before either download completes, because both result
 * handlers write to them.
 */
package finance.stocks.currencies.cryptocurrencies.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import finance.stocks.currencies.cryptocurrencies.R;
import finance.stocks.currencies.cryptocurrencies.enums.EnumListelemeTipi;
import finance.stocks.currencies.cryptocurrencies.helper.StringIslemleri;
import finance.stocks.currencies.cryptocurrencies.models.ModelGenel;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity state is shared between the UI thread and the two AsyncTask subclasses, whose
 * onPostExecute callbacks run on the UI thread and write straight into these fields and views.
 */
public class ActivityGrafikler extends AppCompatActivity {
    public LineChart mChart;
    View root;
    ProgressDialog progress;
    public TextView txtEnYuksekRight, txtEnDusukRight;
    TextView txtAdi, txtKurAdi, txtSatis, txtSatisOran, txtSatisOranYuzde, txtTarih;
    /**
     * chartDataUrl is the base of the series URL, and the two "Ek" parts are the query keys
     * appended after kod; ChartLinkOlustur joins them into chartAktifLink.
     */
    String chartKokLink, chartAktifLink, secilenInterval, secilenRange, chartDataUrl, chartDataUrlEk_1, chartDataUrlEk_2;
    /**
     * hamData holds the last raw chart response for GrafikData, and adi and deger keep the name
     * and raw price from the summary response so the calculator screen can receive them.
     */
    String hamData = "", kod, ServerUrl, chartInfoUrl, adi, deger;
    StringIslemleri si;
    FrameLayout btn1D, btn5D, btn1M, btn6M, btn1Y, btn5Y, btnMax;
    /**
     * Formatted timestamps, one per plotted point, in the same order as the entry x indexes, so
     * the x-axis formatter and the marker can look up a label by index.
     */
    ArrayList<String> xValues;
    ArrayList<ModelGenel> arrayItems;
    Spinner spin;
    /**
     * Running high and low of the current series; both are reset on every GrafikData call.
     */
    float enYuksek, enDusuk;
    TextView marketCap, saysRange52, saysRange, volume24Hr, volume, marketOpen, previousClose;
    ImageView imgHesapla;
    /**
     * Listing type from the launching intent, compared with EnumListelemeTipi values to decide
     * whether the calculator icon is shown.
     */
    int tip = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grafikler);

        // Whole window view, used as the lookup root for the views in this layout and passed on to
        // the marker view.
        root = findViewById(android.R.id.content).getRootView();
        si = new StringIslemleri(this);

        chartInfoUrl = getResources().getString(R.string.server_chart_info);
        chartDataUrl = getResources().getString(R.string.server_chart_data);
        chartDataUrlEk_1 = "&interval=";
        chartDataUrlEk_2 = "&range=";

        // varsayilan degerler: 6 aylik
        secilenInterval = "1d";
        secilenRange = "6mo";

        FrameLayout btnGeri = findViewById(R.id.geri);
        btnGeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            kod = (String) extras.get("kod");
            // The code is appended directly to the info URL, so the base string must already end
            // where the code belongs; without extras the URL stays the bare base and kod stays
            // null.
            chartInfoUrl += kod;
            tip = (int) extras.get("tip");
        }

        mChart = findViewById(R.id.chart);
        mChart.setNoDataTextColor(Color.BLACK);
        mChart.getAxisLeft().setDrawGridLines(false);
        mChart.getAxisRight().setDrawGridLines(false);
        mChart.getXAxis().setDrawGridLines(false);

        Tanimlamalar();

        arrayItems = new ArrayList<>();

        ButonlarEventListener();
        // Loads the default 1d/6mo chart at startup; no range button is highlighted at this point
        // because Butonlar is not called here.
        SecilenItemGoster(secilenInterval, secilenRange);

        // The summary download runs in parallel with the chart download started just above; each
        // one clears the chart before it starts.
        Start();

        // The calculator icon is shown only for the two listed types; adi and deger stay null
        // until VeriIsler has parsed a summary, so a tap before that passes nulls.
        if (tip == EnumListelemeTipi.Doviz.getNumericType() || tip == EnumListelemeTipi.Bitcoin.getNumericType()) {
            imgHesapla = root.findViewById(R.id.imgHesapla);
            imgHesapla.setVisibility(View.VISIBLE);
            imgHesapla.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(ActivityGrafikler.this, ActivityHesaplama.class);
                    i.putExtra("tip", tip);
                    i.putExtra("kod", kod);
                    i.putExtra("adi", adi);
                    i.putExtra("deger", deger);

                    startActivity(i);
                }
            });
        }
    }

    void Tanimlamalar() {
        txtEnYuksekRight = root.findViewById(R.id.txtEnYuksekRight);
        txtEnDusukRight = root.findViewById(R.id.txtEnDusukRight);

        txtAdi = root.findViewById(R.id.txtAdi);
        txtKurAdi = root.findViewById(R.id.txtKurAdi);

        txtSatis = root.findViewById(R.id.txtSatis);
        txtSatisOran = root.findViewById(R.id.txtSatisOran);
        txtSatisOranYuzde = root.findViewById(R.id.txtSatisOranYuzde);

        txtTarih = root.findViewById(R.id.txtTarih);

        previousClose = root.findViewById(R.id.previousClose);
        marketOpen = root.findViewById(R.id.marketOpen);
        marketCap = root.findViewById(R.id.marketCap);
        volume = root.findViewById(R.id.volume);
        volume24Hr = root.findViewById(R.id.volume24Hr);

        saysRange = root.findViewById(R.id.saysRange);
        saysRange52 = root.findViewById(R.id.saysRange52);
    }

    void Start() {
        DegerleriSifirla();

        BWorker bw = new BWorker();
        bw.execute();
    }

    /**
     * Expects an object with a "data" member holding shortName, symbol, a price object with "raw"
     * and "fmt", and the change and range fields. Any missing key or an empty string from a failed
     * download throws, which is caught. The views filled before the failure keep their new text
     * and the rest keep their old text.
     */
    void VeriIsler(String s) {
        Log.d("asd", s);

        try {
            JSONObject jObj = new JSONObject(s);
            JSONObject data = jObj.getJSONObject("data");
            adi = data.getString("shortName");
            JSONObject priceJ = data.getJSONObject("price");
            deger = priceJ.getString("raw");

            txtAdi.setText(data.getString("shortName"));
            txtKurAdi.setText(data.getString("symbol"));
            txtSatis.setText(priceJ.getString("fmt"));
            txtSatisOran.setText(data.getString("marketChange"));
            String perC = data.getString("changePercent");
            txtSatisOranYuzde.setText(perC);

            if (perC != null) {
                // The colour is chosen by text alone: "-1.25%" turns both change views red, and
                // "0.80%" or "0" turns them green.
                if (perC.contains("-")) {
                    txtSatisOran.setTextColor(getResources().getColor(R.color.red_mini_text));
                    txtSatisOranYuzde.setTextColor(getResources().getColor(R.color.red_mini_text));
                } else {
                    txtSatisOran.setTextColor(getResources().getColor(R.color.green_mini_text));
                    txtSatisOranYuzde.setTextColor(getResources().getColor(R.color.green_mini_text));
                }
            }

            // The time is given in seconds; appending "000" to the string turns it into
            // milliseconds before parsing. For example, "1234567890" becomes 1234567890000, and it
            // is then formatted in the device's time zone.
            String dateString = DateFormat.format("yyyy.MM.dd 'at' HH:mm:ss z", Long.parseLong(data.getString("time") + "000")).toString();
            txtTarih.setText(dateString);

            previousClose.setText(StringIslemleri.BostToNA(data.getString("previousClose")));
            marketOpen.setText(StringIslemleri.BostToNA(data.getString("open")));
            marketCap.setText(StringIslemleri.BostToNA(data.getString("marketCap")));
            volume.setText(StringIslemleri.BostToNA(data.getString("volume")));
            volume24Hr.setText(StringIslemleri.BostToNA(data.getString("volume24Hr")));

            saysRange.setText(StringIslemleri.BostToNA(data.getString("dayLow")) + " - " + StringIslemleri.BostToNA(data.getString("dayHigh")));
            saysRange52.setText(StringIslemleri.BostToNA(data.getString("52weekLow")) + " - " + StringIslemleri.BostToNA(data.getString("52weekHigh")));
        } catch (Exception e) {
            Log.d("asd", e.getMessage());
        }

        // The loading overlay is hidden whether or not parsing succeeded, because this line sits
        // outside the try block.
        root.findViewById(R.id.conLoading).setVisibility(View.GONE);
    }

    /**
     * The order matters here: the fields are set before ChartLinkOlustur reads them, and the chart
     * is cleared before the new download starts, so the old series is not shown under the new
     * range.
     */
    void SecilenItemGoster(String secilenInterval, String secilenRange) {
        this.secilenInterval = secilenInterval;
        this.secilenRange = secilenRange;

        ChartLinkOlustur();
        DegerleriSifirla();

        BackroundWorkerChart bw = new BackroundWorkerChart();
        bw.execute();
    }

    /**
     * Reads hamData as an object with parallel "data" (prices) and "time" (epoch seconds) arrays,
     * where index j of one matches index j of the other. It then builds one filled line data set
     * on the right axis and highlights the middle point. Any failure to parse the top-level object
     * leaves the chart cleared.
     */
    public void GrafikData() {
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setGridBackgroundColor(ContextCompat.getColor(this, R.color.grafik_bg_1));
        mChart.setBackgroundColor(ContextCompat.getColor(this, R.color.grafik_bg_1));
        mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.setBorderColor(ContextCompat.getColor(this, R.color.chart_line_color));
        mChart.getAxisRight().setTextColor(ContextCompat.getColor(this, R.color.chart_line_color));

        ArrayList<Entry> chartdata = new ArrayList<>();
        enYuksek = 0;
        enDusuk = 0;

        JSONObject jObj;
        JSONArray jArr;
        JSONArray jArrTime;
        try {
            jObj = new JSONObject(hamData);
            jArr = jObj.getJSONArray("data");
            jArrTime = jObj.getJSONArray("time");
            xValues = new ArrayList<>();
            // This flag lets the low start at the first parsed price instead of 0; otherwise a
            // positive series would always report 0 as its low.
            String checkacilis = "yes";

            for (int j = 0; j < jArr.length(); j++) {
                try {
                    // A price that does not parse, such as a JSON null read as "null", skips the
                    // whole point: no entry and no timestamp label are added for it.
                    float data = Float.parseFloat(jArr.getString(j));
                    chartdata.add(new Entry(j, data));
                    xValues.add(DateFormat.format("yyyy.MM.dd HH:mm", Long.parseLong(jArrTime.getString(j) + "000")).toString());
                    if (!checkacilis.equals("no")) {
                        checkacilis = "no";
                        enDusuk = data;
                    }
                    EndusukEnyuksek(data);
                } catch (Exception e) {
                    Log.d("asd hat", e.toString());
                }
            }

            // Reversing and then walking the list from its end brings back the original order; the
            // effect is to renumber x as 0..n-1 with no gaps. For example, if point 1 of
            // ["1.0","null","3.0"] is skipped, x values 0 and 2 become 0 and 1, which matches the
            // two labels in xValues.
            Collections.reverse(chartdata);
            ArrayList<Entry> values = new ArrayList<>();

            // x degerleri ters gelmis olmali
            int c = 0;
            for (int i = chartdata.size() - 1; i > -1; i--) {
                values.add(new Entry(c, chartdata.get(i).getY()));
                c++;
            }

            // The high started at 0, so it only moves above 0 when some price is positive; the low
            // is the true minimum because it was seeded from the first price.
            txtEnYuksekRight.setText(String.valueOf(enYuksek));
            txtEnDusukRight.setText(String.valueOf(enDusuk));

            XAxis xAxis = mChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTypeface(ResourcesCompat.getFont(this, R.font.oswald_light));
            // IndexAxisValueFormatter maps each x index to xValues at that position, which works
            // only because x was renumbered to match the label list.
            xAxis.setValueFormatter(new IndexAxisValueFormatter(xValues));
            xAxis.setTextColor(ContextCompat.getColor(this, R.color.subtitle_text_color));
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            xAxis.setLabelCount(3, false);
            xAxis.setCenterAxisLabels(true);

            mChart.getAxisLeft().setEnabled(false);

            LineDataSet set1 = new LineDataSet(values, null);
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set1.setDrawCircles(false);
            set1.setDrawValues(false);
            set1.setFillAlpha(255);
            set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set1.setDrawFilled(true);
            set1.setLineWidth(getResources().getDimension(R.dimen.chart_line_widht));
            set1.setFillColor(ContextCompat.getColor(this, R.color.grafik_bg_1));
            set1.setColor(ContextCompat.getColor(this, R.color.hmenu_slider_bg1));
            set1.setDrawHighlightIndicators(false);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawVerticalHighlightIndicator(false);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);

            // The marker gets the activity root so it can also write the selected value and date
            // into the text views outside the chart.
            MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker, root);
            mChart.setMarker(mv);

            // Adds a dashed 5-on, 5-off line at y = 0, labelled "0.0". DegerleriSifirla removes
            // the limit lines before each reload, so these lines do not build up across range
            // changes.
            LimitLine upper_limit = new LimitLine(0f);
            upper_limit.setLabel(String.valueOf(0f));
            upper_limit.setLineColor(ContextCompat.getColor(this, R.color.white));
            upper_limit.enableDashedLine(5, 5, 0); // kesik çizgiler

            upper_limit.setTextColor(ContextCompat.getColor(this, R.color.white));

            mChart.getAxisRight().addLimitLine(upper_limit);
            mChart.getAxisRight().setEnabled(false);

            mChart.setTouchEnabled(true);

            mChart.setData(data);

            // alttaki etiketler icin bosluk birak
            int paddingBottom = (int) (getResources().getDimension(R.dimen.chart_alt_label_bosluk) * getResources().getDisplayMetrics().density);
            mChart.setViewPortOffsets(0f, 0f, 0f, paddingBottom);
            mChart.moveViewTo(0f, 0f, YAxis.AxisDependency.RIGHT);
            mChart.invalidate();

            // Highlighting the middle index makes the marker run refreshContent right away, so the
            // selected value and date views are filled without a touch; with 121 points the index
            // is 60.
            int dataPos = values.size() / 2;
            Highlight h1 = new Highlight(dataPos, 20f, 0);
            Highlight[] highlights = {h1};
            mChart.highlightValues(highlights);
        } catch (Exception e) {
            Log.d("asd hata", e.getMessage());
        }
    }

    /**
     * Called once per parsed price after the low has been seeded; comparing against the stored
     * high and low keeps the extremes in one pass.
     */
    public void EndusukEnyuksek(float data) {
        // max min degerler
        if (data > enYuksek) {
            enYuksek = data;
        }

        if (data < enDusuk) {
            enDusuk = data;
        }
    }

    /**
     * Downloads the summary URL with 10-second connect and read timeouts. The lines are joined
     * without separators, which is harmless for JSON. If anything fails, urlData is never
     * assigned, so VeriIsler receives an empty string.
     */
    public class BWorker extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            String urlData = "";
            try {
                URL url = new URL(chartInfoUrl);
                URLConnection con = url.openConnection();
                con.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                con.setRequestProperty("X-XmlAX", "x-http");
                con.setConnectTimeout(10 * 1000);
                con.setReadTimeout(10 * 1000);
                con.connect();

                InputStream is = con.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder sb = new StringBuilder();

                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }

                is.close();
                urlData = sb.toString();
            } catch (Exception e) {
                Log.d("hata", e.toString());
            }

            return urlData;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the UI thread, which is why VeriIsler can set view text directly.
            VeriIsler(s);
        }
    }

    public class BackroundWorkerChart extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            // chartAktifLink is read when the task runs, so it uses whatever link the last
            // ChartLinkOlustur call built.
            Log.d("asd", chartAktifLink);
            String sonuc = "";
            try {
                URL url = new URL(chartAktifLink);
                URLConnection con = url.openConnection();
                con.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                con.setRequestProperty("X-XmlAX", "x-http");
                con.setConnectTimeout(10 * 1000);
                con.setReadTimeout(10 * 1000);
                con.connect();

                InputStream is = con.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder sb = new StringBuilder();

                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }

                is.close();
                sonuc = sb.toString();
            } catch (Exception e) {
                Log.d("hata", e.toString());
            }

            return sonuc;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The response is kept in the field because GrafikData takes no argument and parses
            // hamData; an empty response on failure leaves the chart cleared.
            hamData = s;
            GrafikData();
        }
    }

    /**
     * Clearing removes the data and the limit lines from the previous draw, so GrafikData can add
     * its own zero line again without duplicates.
     */
    public void DegerleriSifirla() {
        mChart.clear();
        mChart.getAxisRight().removeAllLimitLines();
        mChart.invalidate();
    }

    void ChartLinkOlustur() {
        chartKokLink = chartDataUrl;
        // For example, with kod "XYZ", interval "1d" and range "6mo" the link is the base URL
        // followed by "XYZ&interval=1d&range=6mo".
        chartAktifLink = chartKokLink + kod + chartDataUrlEk_1 + secilenInterval + chartDataUrlEk_2 + secilenRange;
        Log.d("asd", chartAktifLink);
    }

    /**
     * Each of the seven buttons restyles itself through Butonlar and then reloads the chart with
     * its own interval/range pair; longer ranges use coarser intervals, from 5m over 1d up to 1mo
     * over 5y or max.
     */
    void ButonlarEventListener() {
        btn1D = root.findViewById(R.id.btn1D);
        btn1D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Butonlar(btn1D);
                SecilenItemGoster("5m", "1d");
            }
        });

        btn5D = root.findViewById(R.id.btn5D);
        btn5D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Butonlar(btn5D);
                SecilenItemGoster("30m", "5d");
            }
        });

        btn1M = root.findViewById(R.id.btn1M);
        btn1M.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Butonlar(btn1M);
                SecilenItemGoster("1h", "1mo");
            }
        });

        btn6M = root.findViewById(R.id.btn6M);
        btn6M.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Butonlar(btn6M);
                SecilenItemGoster("1d", "6mo");
            }
        });

        btn1Y = root.findViewById(R.id.btn1Y);
        btn1Y.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Butonlar(btn1Y);
                SecilenItemGoster("1wk", "1y");
            }
        });

        btn5Y = root.findViewById(R.id.btn5Y);
        btn5Y.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Butonlar(btn5Y);
                SecilenItemGoster("1mo", "5y");
            }
        });

        btnMax = root.findViewById(R.id.btnMAX);
        btnMax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Butonlar(btnMax);
                SecilenItemGoster("1mo", "max");
            }
        });
    }

    /**
     * Resets all seven buttons to transparent with dark text, then marks only the passed one as
     * selected. Each button's first child must be a TextView or the casts throw. The button fields
     * must already be assigned by ButonlarEventListener.
     */
    void Butonlar(FrameLayout layout) {
        btn1D.setBackgroundColor(Color.TRANSPARENT);
        ((TextView) btn1D.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_koyu_1));

        btn5D.setBackgroundColor(Color.TRANSPARENT);
        ((TextView) btn5D.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_koyu_1));

        btn1M.setBackgroundColor(Color.TRANSPARENT);
        ((TextView) btn1M.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_koyu_1));

        btn6M.setBackgroundColor(Color.TRANSPARENT);
        ((TextView) btn6M.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_koyu_1));

        btn1Y.setBackgroundColor(Color.TRANSPARENT);
        ((TextView) btn1Y.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_koyu_1));

        btn5Y.setBackgroundColor(Color.TRANSPARENT);
        ((TextView) btn5Y.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_koyu_1));

        btnMax.setBackgroundColor(Color.TRANSPARENT);
        ((TextView) btnMax.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_koyu_1));

        layout.setBackground(ContextCompat.getDrawable(this, R.drawable.chart_selected_btn));
        ((TextView) layout.getChildAt(0)).setTextColor(getResources().getColor(R.color.grafik_ana_text));
    }

    /**
     * Floating label drawn above the highlighted chart point; it also mirrors its value and date
     * into two text views of the activity layout.
     */
    public class MyMarkerView extends MarkerView {

        private TextView tvContent, tvContentData;
        private MPPointF mOffset;
        View root;
        private TextView txtSecilenData, txtSecilenTarih;
        Context context;

        public MyMarkerView(Context context, int layoutResource, View root) {
            super(context, layoutResource);
            this.context = context;
            this.root = root;

            tvContent = findViewById(R.id.tvContent);
            tvContentData = findViewById(R.id.tvContentData);

            // These views are looked up through the activity root, not through the marker's own
            // layout, because they live outside the marker.
            txtSecilenData = root.findViewById(R.id.txtSecilenData);
            txtSecilenTarih = root.findViewById(R.id.txtSecilenTarih);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            String data;
            String tarih;
            try {
                data = String.valueOf(e.getY());
                // The entry x is cast to int and used as an index into xValues; any lookup failure
                // is swallowed, and the previous texts stay in place.
                tarih = xValues.get((int) e.getX());
                tvContent.setText(data);
                tvContentData.setText(tarih);

                txtSecilenData.setText(data);
                txtSecilenTarih.setText(tarih);
            } catch (Exception ex) {
            }

            // The library's own refresh runs even when the lookup failed, so the marker is still
            // laid out for the new entry.
            super.refreshContent(e, highlight);
        }

        @Override
        public MPPointF getOffset() {
            // The offset is computed once and then cached. For example, a 200 by 80 marker gives
            // (-100, -80), which centres it horizontally above the point; later size changes are
            // not picked up.
            if (mOffset == null) {
                // center the marker horizontally, above the point
                mOffset = new MPPointF(-(getWidth() / 2), -getHeight());
            }
            return mOffset;
        }
    }
}
