/*
 * Declares a model type with no fields or methods.
 */
package finance.stocks.currencies.cryptocurrencies.models;

public class ModelHaberItem {
}
