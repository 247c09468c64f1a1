/*
 * Declares three constants, Altin, Doviz and Bitcoin, carrying no data.
 */
package finance.stocks.currencies.cryptocurrencies.enums;

public enum EnumHesaplamaTip {
    Altin,Doviz,Bitcoin
}
