/*
 * Holds a newspaper's name, logo text and news items. setHaberler stores the list reference as
 * given, so later changes to that list show through getHaberler.
 */
package finance.stocks.currencies.cryptocurrencies.models;

import java.util.ArrayList;

public class ModelGazetelerItem {

    private String adi;
    private String logo;
    private ArrayList<ModelHaberItem>haberler;

    public String getAdi() {
        return adi;
    }

    public void setAdi(String adi) {
        this.adi = adi;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public ArrayList<ModelHaberItem> getHaberler() {
        return haberler;
    }

    public void setHaberler(ArrayList<ModelHaberItem> haberler) {
        this.haberler = haberler;
    }
}
