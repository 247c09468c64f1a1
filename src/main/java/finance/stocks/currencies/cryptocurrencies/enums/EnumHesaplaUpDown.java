/*
 * Declares two constants, Up and Down, with no fields or methods.
 */
package finance.stocks.currencies.cryptocurrencies.enums;

public enum EnumHesaplaUpDown {
    Up, Down
}
