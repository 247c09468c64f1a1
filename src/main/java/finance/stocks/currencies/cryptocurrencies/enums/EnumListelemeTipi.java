/*
 * Tags list items with a kind, each with a fixed integer code: Stoks 0, Doviz 1, Bitcoin 2.
 */
package finance.stocks.currencies.cryptocurrencies.enums;

public enum EnumListelemeTipi {
    Stoks(0), Doviz(1), Bitcoin(2);

    private int type;

    EnumListelemeTipi(int type) {
        this.type = type;
    }

    public int getNumericType() {
        return type;
    }
}
