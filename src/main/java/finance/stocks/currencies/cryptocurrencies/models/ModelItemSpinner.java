/*
 * Holds a country name and an int flag image, set once in the constructor and read through getters
 * only.
 */
package finance.stocks.currencies.cryptocurrencies.models;

public class ModelItemSpinner {

    private String countryName;
    private int flagImage;

    public ModelItemSpinner(String countryName, int flagImage) {
        this.countryName = countryName;
        this.flagImage = flagImage;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getFlagImage() {
        return flagImage;
    }
}
