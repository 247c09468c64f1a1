/*
 * Keeps the user's favourites as JSON strings in SaveDataAdapter storage, using Gson to convert.
 * Under "favoriler" it stores a list of groups, each a list of ModelFavoriler sharing one tip
 * value, and the tip of a group's first entry identifies the group. Under "favorislider" it stores
 * one flat list. IlkKayit seeds both keys with defaults when they are empty, and AddFavoriler and
 * DeleteFavoriler each read, change and write back the whole "favoriler" string.
 */
package finance.stocks.currencies.cryptocurrencies.helper;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import finance.stocks.currencies.cryptocurrencies.enums.EnumListelemeTipi;
import finance.stocks.currencies.cryptocurrencies.models.ModelFavoriler;

import java.util.ArrayList;

public class Favoriler {
    /**
     * sda is the store every method reads and writes; nContext is used for the toasts.
     */
    SaveDataAdapter sda;
    Gson gson;
    Context nContext;

    public Favoriler(Context mContext) {
        nContext = mContext;
        sda = new SaveDataAdapter(mContext);
        gson = new Gson();
    }

    public void IlkKayit() {
        // Seeding happens only when the stored string is empty, so an edited list is never
        // overwritten by these defaults; each key is checked on its own.
        if (sda.StringAl("favoriler").isEmpty()) {
            // Groups are stored in this order: stocks, currencies, then crypto, each inner list
            // holding a single tip value.
            ArrayList<ArrayList<ModelFavoriler>> arrLis = new ArrayList<>();

            //STOKLAR------------
            ArrayList<ModelFavoriler> mfiStocks = new ArrayList<ModelFavoriler>();
            ModelFavoriler mfi1 = new ModelFavoriler();
            mfi1.setTip(EnumListelemeTipi.Stoks.getNumericType());
            mfi1.setKod("GA");
            mfiStocks.add(mfi1);

            ModelFavoriler mfi2 = new ModelFavoriler();
            mfi2.setTip(EnumListelemeTipi.Stoks.getNumericType());
            mfi2.setKod("C");
            mfiStocks.add(mfi2);

            ModelFavoriler mfi3 = new ModelFavoriler();
            mfi3.setTip(EnumListelemeTipi.Stoks.getNumericType());
            mfi3.setKod("Y");
            mfiStocks.add(mfi3);

            ModelFavoriler mfi4 = new ModelFavoriler();
            mfi4.setTip(EnumListelemeTipi.Stoks.getNumericType());
            mfi4.setKod("T");
            mfiStocks.add(mfi4);

            ModelFavoriler mfi5 = new ModelFavoriler();
            mfi5.setTip(EnumListelemeTipi.Stoks.getNumericType());
            mfi5.setKod("22");
            mfiStocks.add(mfi5);

            ModelFavoriler mfi6 = new ModelFavoriler();
            mfi6.setTip(EnumListelemeTipi.Stoks.getNumericType());
            mfi6.setKod("CMR");
            mfiStocks.add(mfi6);

            arrLis.add(mfiStocks);
            //-------------------

            //DOVIZLER
            ArrayList<ModelFavoriler> mfiDovizler = new ArrayList<ModelFavoriler>();
            ModelFavoriler mfi7 = new ModelFavoriler();
            mfi7.setTip(EnumListelemeTipi.Doviz.getNumericType());
            mfi7.setKod("USD");
            mfiDovizler.add(mfi7);

            ModelFavoriler mfi8 = new ModelFavoriler();
            mfi8.setTip(EnumListelemeTipi.Doviz.getNumericType());
            mfi8.setKod("EUR");
            mfiDovizler.add(mfi8);

            ModelFavoriler mfi9 = new ModelFavoriler();
            mfi9.setTip(EnumListelemeTipi.Doviz.getNumericType());
            mfi9.setKod("GBP");
            mfiDovizler.add(mfi9);

            arrLis.add(mfiDovizler);
            //------------------

            //BITCOIN----------------
            ArrayList<ModelFavoriler> mfiBitcoin = new ArrayList<ModelFavoriler>();
            ModelFavoriler mfi12 = new ModelFavoriler();
            mfi12.setTip(EnumListelemeTipi.Bitcoin.getNumericType());
            mfi12.setKod("BTC");
            mfiBitcoin.add(mfi12);

            ModelFavoriler mfi13 = new ModelFavoriler();
            mfi13.setTip(EnumListelemeTipi.Bitcoin.getNumericType());
            mfi13.setKod("ETH");
            mfiBitcoin.add(mfi13);

            arrLis.add(mfiBitcoin);
            //----------------------

            String json = new Gson().toJson(arrLis);
            sda.StringKaydet("favoriler", json);
            Log.d("asd", json);

        }
        // This flat list mixes types, each entry carrying its own tip.
        if (sda.StringAl("favorislider").isEmpty()) {
            ArrayList<ModelFavoriler> mfi = new ArrayList<ModelFavoriler>();
            ModelFavoriler mfi1 = new ModelFavoriler();
            mfi1.setTip(EnumListelemeTipi.Stoks.getNumericType());
            mfi1.setKod("GA");
            mfi.add(mfi1);

            ModelFavoriler mfi2 = new ModelFavoriler();
            mfi2.setTip(EnumListelemeTipi.Doviz.getNumericType());
            mfi2.setKod("USD");
            mfi.add(mfi2);

            ModelFavoriler mfi3 = new ModelFavoriler();
            mfi3.setTip(EnumListelemeTipi.Doviz.getNumericType());
            mfi3.setKod("EUR");
            mfi.add(mfi3);

            ModelFavoriler mfi4 = new ModelFavoriler();
            mfi4.setTip(EnumListelemeTipi.Bitcoin.getNumericType());
            mfi4.setKod("BTC");
            mfi.add(mfi4);
            //------------------

            String json = new Gson().toJson(mfi);
            sda.StringKaydet("favorislider", json);
            Log.d("asd", json);
        }
    }

    /**
     * Appends kod to every group whose first entry has this tip, or to a new group when none does:
     * with [[USD,EUR]] stored as Doviz, adding GBP as Doviz gives [[USD,EUR,GBP]], while adding
     * BTC as Bitcoin gives [[USD,EUR],[BTC]].
     */
    public void AddFavoriler(String kod, int tip) {
        String s = sda.StringAl("favoriler");
        if (!s.isEmpty()) {
                boolean uygunTipVar = false;
                ArrayList<ArrayList<ModelFavoriler>> arrLis = gson.fromJson(s, new TypeToken<ArrayList<ArrayList<ModelFavoriler>>>() {}.getType());
                for (ArrayList<ModelFavoriler> mfi : arrLis) {
                    // Empty groups are skipped because get(0) needs an element, so a group emptied
                    // by DeleteFavoriler never matches and the next add of that type starts a new
                    // group.
                    if (mfi.size() > 0) {
                        // No check is made for an existing kod, so adding the same code twice
                        // stores it twice.
                        if (mfi.get(0).getTip() == tip) {
                            ModelFavoriler mdl = new ModelFavoriler();
                            mdl.setTip(tip);
                            mdl.setKod(kod);
                            mfi.add(mdl);
                            uygunTipVar = true;
                        }
                    }
                }
                if (!uygunTipVar) {
                    ArrayList<ModelFavoriler> mfi2 = new ArrayList<ModelFavoriler>();
                    ModelFavoriler mdl = new ModelFavoriler();
                    mdl.setTip(tip);
                    mdl.setKod(kod);
                    mfi2.add(mdl);

                    arrLis.add(mfi2);
                }
                String json = gson.toJson(arrLis);
                sda.StringKaydet("favoriler", json);
                Log.d("asd", json); }
        else {
            // With nothing stored yet, the new entry becomes the only group, without the IlkKayit
            // defaults.
            ArrayList<ArrayList<ModelFavoriler>> arrLis = new ArrayList<>();
            ArrayList<ModelFavoriler> mfi2 = new ArrayList<ModelFavoriler>();
            ModelFavoriler mdl = new ModelFavoriler();
            mdl.setTip(tip);
            mdl.setKod(kod);
            mfi2.add(mdl);
            arrLis.add(mfi2);
            sda.StringKaydet("favoriler", gson.toJson(arrLis));
        }
        // The toast is shown on both branches.
        Toast.makeText(nContext, "Favorilere eklendi", Toast.LENGTH_LONG).show();
    }

    /**
     * Removes every entry with this kod from groups whose first entry has this tip, then writes
     * the result back; a group that becomes empty stays in the JSON as an empty list.
     */
    public void DeleteFavoriler(String kod, int tip) {
        String s = sda.StringAl("favoriler");
        if (s.isEmpty()) {
            // Seeding first means that a delete on an empty store works against the defaults
            // rather than doing nothing.
            IlkKayit();
            s = sda.StringAl("favoriler");
        }
        if (!s.isEmpty()) {
                ArrayList<ArrayList<ModelFavoriler>> arrLis = gson.fromJson(s, new TypeToken<ArrayList<ArrayList<ModelFavoriler>>>() {
                }.getType());
                for (ArrayList<ModelFavoriler> mfi : arrLis) {
                    if (mfi.size() > 0) {
                        if (mfi.get(0).getTip() == tip) {
                            for (int i = 0; i < mfi.size(); i++) {
                                if (kod.equals(mfi.get(i).getKod())) {
                                    // For [USD, EUR, USD] and kod USD: removing index 0 shifts EUR
                                    // into 0, and the decrement rechecks it, keeps EUR and moves
                                    // on; the last USD then sits at 1 and is removed, leaving
                                    // [EUR].
                                    mfi.remove(i);
                                    // stay on this index, the next entry has shifted into it
                                    i--;
                                }
                            }
                        }
                    }
                }

                String json = gson.toJson(arrLis);
                sda.StringKaydet("favoriler", json);
                Log.d("asd", json);
                Toast.makeText(nContext, "Favorilerden silindi!", Toast.LENGTH_LONG).show();
            }
    }

}
