/*
 * Plain holder of an int type and a string code, with getters and setters.
 */
package finance.stocks.currencies.cryptocurrencies.models;

public class ModelFavoriler {

    private int tip;
    private String kod;

    public int getTip() {
        return tip;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }

    public String getKod() {
        return kod;
    }

    public void setKod(String kod) {
        this.kod = kod;
    }
}
