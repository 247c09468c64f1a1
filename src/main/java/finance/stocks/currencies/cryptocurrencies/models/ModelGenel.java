/*
 * Mutable row model that serves several listings. Its fields fall into a market-quote group, a
 * naming group and a buy/sell group, plus a listing type and a bank index. Every value except yon
 * and bankaIndex is kept as text, exactly as set, with no parsing or checks. The fields have no
 * access modifier, so other classes in this package can read or write them without the accessors.
 */
package finance.stocks.currencies.cryptocurrencies.models;

import finance.stocks.currencies.cryptocurrencies.enums.EnumListelemeTipi;

public class ModelGenel {

    /**
     * Market-quote group; numbers are held as strings, so any arithmetic must parse them first.
     */
    String currency;
    /**
     * Nothing here derives price_fmt from price_raw, so setting one leaves the other unchanged.
     */
    String price_raw;
    String price_fmt;
    String change;
    String changePercent;
    String volume;
    String cap;

    /**
     * Naming group, independent of one another; an unset name reads as null.
     */
    String adi;
    String adi_kisa;
    String adi_uzun;
    String logo;

    /**
     * Stays null until setListelemeTipi is called.
     */
    EnumListelemeTipi listelemeTipi;

    /**
     * Buy/sell group: code, buy, sell, percent and time, all as text.
     */
    String kod;
    String alis;
    String satis;
    String yuzde;
    String zaman;
    /**
     * Unlike the String fields, this defaults to 0 rather than null until setYon is called.
     */
    int yon;

    /**
     * Defaults to 0, so an object whose index was never set reads the same as one at index 0.
     */
    int bankaIndex;

    public String getAdi_kisa() {
        return adi_kisa;
    }

    public void setAdi_kisa(String adi_kisa) {
        this.adi_kisa = adi_kisa;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPrice_raw() {
        return price_raw;
    }

    public void setPrice_raw(String price_raw) {
        this.price_raw = price_raw;
    }

    public String getPrice_fmt() {
        return price_fmt;
    }

    public void setPrice_fmt(String price_fmt) {
        this.price_fmt = price_fmt;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(String changePercent) {
        this.changePercent = changePercent;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getCap() {
        return cap;
    }

    public void setCap(String cap) {
        this.cap = cap;
    }

    public String getAdi_uzun() {
        return adi_uzun;
    }

    public void setAdi_uzun(String adi_uzun) {
        this.adi_uzun = adi_uzun;
    }

    public EnumListelemeTipi getListelemeTipi() {
        return listelemeTipi;
    }

    public void setListelemeTipi(EnumListelemeTipi listelemeTipi) {
        this.listelemeTipi = listelemeTipi;
    }

    public String getKod() {
        return kod;
    }

    public void setKod(String kod) {
        this.kod = kod;
    }

    public String   getAlis() {
        return alis;
    }

    public void setAlis(String alis) {
        this.alis = alis;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAdi() {
        return adi;
    }

    public void setAdi(String adi) {
        this.adi = adi;
    }

    public String getZaman() {
        return zaman;
    }

    public void setZaman(String zaman) {
        this.zaman = zaman;
    }

    public String getSatis() {
        return satis;
    }

    public void setSatis(String satis) {
        this.satis = satis;
    }

    public String getYuzde() {
        return yuzde;
    }

    public void setYuzde(String yuzde) {
        this.yuzde = yuzde;
    }

    public int getYon() {
        return yon;
    }

    public void setYon(int yon) {
        this.yon = yon;
    }

    public int getBankaIndex() {
        return bankaIndex;
    }

    public void setBankaIndex(int bankaIndex) {
        this.bankaIndex = bankaIndex;
    }



}
