/*
 * Converts an amount typed by the user into another unit, using a rate passed in the launching
 * intent. onCreate reads the extras, parses the rate into kur and picks two icon keys from the
 * listing type. It then calls IlkDegerler to look up views and attach listeners, and DegerleriAta
 * to fill the labels and icons. Hesapla recomputes the total on every text change and after every
 * direction toggle. It multiplies or divides by kur depending on isCarpma, which the reverse
 * button flips.
 */
package finance.stocks.currencies.cryptocurrencies.activitys;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import finance.stocks.currencies.cryptocurrencies.R;
import finance.stocks.currencies.cryptocurrencies.enums.EnumListelemeTipi;
import finance.stocks.currencies.cryptocurrencies.helper.StringIslemleri;

public class ActivityHesaplama extends AppCompatActivity {

    TextView txtAdi, txtDeger,  txtToplam;
    EditText editDeger;
    ImageView imgDeger, imgToplam, imgReverse;

    StringIslemleri si;

    String[] resimDegerleri;
    /**
     * kur is the rate that Hesapla multiplies or divides by, parsed from the "deger" extra.
     */
    float kur, anaKur;
    String kod, adi, deger, resimDeger, resimToplam;
    int tip;

    /**
     * True means amount × kur, with icons in their passed order; false means amount ÷ kur, with
     * the two icons swapped.
     */
    boolean isCarpma = true;
    /**
     * Number of decimal places spliced into the format pattern in Hesapla: 4 by default, 6 for the
     * Bitcoin type.
     */
    String uzanti = "4";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hesaplama);

        si = new StringIslemleri(this);

        Bundle extra = getIntent().getExtras();
        if(extra != null)
        {
            kod = (String) extra.get("kod");
            tip  = (int) extra.get("tip");
            adi  = (String) extra.get("adi");
            deger  = (String) extra.get("deger");
            // A non-numeric deger makes parseFloat throw here, and a null one also throws, so
            // onCreate stops before any view is bound.
            kur = Float.parseFloat(deger);

            // For Doviz, adi must look like "USD/TRY": the part before the slash keys the left
            // icon and the part after keys the right one. A name with no slash has no index 1 and
            // throws.
            if(tip==EnumListelemeTipi.Doviz.getNumericType())
            {
                resimDegerleri = adi.split("/");
                resimDeger = resimDegerleri[0];
                resimToplam = resimDegerleri[1];
            }
            else if(tip==EnumListelemeTipi.Bitcoin.getNumericType())
            {
                resimDeger = "coin";
                resimToplam = "USD";
                uzanti = "6";
            }

            Log.d("asd", kod);
            Log.d("asd", String.valueOf(tip));
            Log.d("asd", adi);
            Log.d("asd", String.valueOf(kur));

            // IlkDegerler must run first because DegerleriAta and Hesapla use the views it looks
            // up. Both run only when extras exist.
            IlkDegerler();
            DegerleriAta();

        }

        FrameLayout conBack = findViewById(R.id.geri);
        conBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    void IlkDegerler()
    {
        imgDeger = findViewById(R.id.imgDeger);
        imgToplam = findViewById(R.id.imgToplam);
        imgReverse = findViewById(R.id.imgReverse);

        txtAdi = findViewById(R.id.txtAdi);
        txtDeger = findViewById(R.id.txtDeger);
        editDeger = findViewById(R.id.editDeger);
        txtToplam = findViewById(R.id.txtToplam);



        // onTextChanged recalculates on every keystroke, so the total tracks the field with no
        // confirm button.
        editDeger.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Hesapla();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        imgReverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Flips the conversion direction, then DegerleriAta swaps the icons and recomputes
                // the total.
                if(isCarpma)
                {
                    isCarpma = false;
                }
                else
                {
                    isCarpma = true;
                }

                DegerleriAta();

            }
        });

    }

    void DegerleriAta()
    {
        txtAdi.setText(adi);
        txtDeger.setText(deger);

        if(isCarpma)
        {
            imgDeger.setImageResource(si.DovizIconlari(resimDeger));
            imgToplam.setImageResource(si.DovizIconlari(resimToplam));
        }
        else
        {
            imgDeger.setImageResource(si.DovizIconlari(resimToplam));
            imgToplam.setImageResource(si.DovizIconlari(resimDeger));
        }

        Hesapla();
    }

    void Hesapla()
    {
        float gelenAdet = 0;
        float gelenToplam = 0;

        try {
            // Empty or non-numeric input throws here, and the catch below then blanks the total.
            gelenAdet = Float.parseFloat(String.valueOf(editDeger.getText()));

            if(isCarpma)
            {
                gelenToplam = gelenAdet * kur;
            }
            else
            {
                // If kur is 0, float division gives Infinity or NaN instead of throwing, and that
                // text is shown.
                gelenToplam = gelenAdet /kur;
            }

            // Example: with uzanti "4", input 2 and kur 1.5 in multiply mode, the pattern is
            // "%.4f" and the result is "3.0000", using the default locale's decimal separator.
            String deger = String.format("%."+uzanti+"f", gelenToplam);
            txtToplam.setText(deger);
        } catch (Exception e) {

            // Any failure in parsing or formatting leaves the total empty instead of showing a
            // stale value.
            txtToplam.setText("");
        }
    }

}
