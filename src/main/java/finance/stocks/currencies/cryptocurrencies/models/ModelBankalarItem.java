/*
 * Holds one bank's name and its rates as ModelGenel entries. The setter keeps the given list
 * reference rather than copying it.
 */
package finance.stocks.currencies.cryptocurrencies.models;

import java.util.ArrayList;

public class ModelBankalarItem {

    private String adi;
    private ArrayList<ModelGenel> kurlar;


    public String getAdi() {
        return adi;
    }

    public void setAdi(String adi) {
        this.adi = adi;
    }

    public ArrayList<ModelGenel> getKurlar() {
        return kurlar;
    }

    public void setKurlar(ArrayList<ModelGenel> kurlar) {
        this.kurlar = kurlar;
    }
}
