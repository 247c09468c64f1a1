/*
 * Declares two constants, Alis and Satis, with no fields or methods.
 */
package finance.stocks.currencies.cryptocurrencies.enums;

public enum EnumHesaplaAlisSatis {
    Alis, Satis
}
