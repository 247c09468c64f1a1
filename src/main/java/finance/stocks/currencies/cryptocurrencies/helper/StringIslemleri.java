/*
 * Maps short instrument codes for gold types, currencies and bank rates to Android drawable
 * resource ids, with a static helper that turns blank text into "N/A". Two methods look drawables
 * up by name at run time through the stored Context; the others use fixed code tables. Each icon
 * method starts from a default id and replaces it only on a match, so an unknown code still gets a
 * drawable.
 */
package finance.stocks.currencies.cryptocurrencies.helper;

import android.content.Context;

import finance.stocks.currencies.cryptocurrencies.R;

public class StringIslemleri {

    /**
     * Read only by DovizIconlari and BankaIconlari for getIdentifier; the other methods never
     * touch it.
     */
    Context nContext;

    public StringIslemleri(Context nContext) {
        this.nContext = nContext;
    }



    /**
     * Codes not in any branch, such as "XAG", keep the coin icon, the same as the coin group. A
     * null kod throws NullPointerException, since equals is called on it.
     */
    public int AltinIcon(String kod) {
        int icon = R.drawable.ic_ataturk_coin;
        if (kod.equals("GA") || kod.equals("GAG")) {
            icon = R.drawable.ic_gram_icon;
        } else if (kod.equals("C") || kod.equals("Y") || kod.equals("T") || kod.equals("CMR") || kod.equals("ATA") || kod.equals("GR") || kod.equals("BSL") || kod.equals("IKB") || kod.equals("HA")) {
            icon = R.drawable.ic_ataturk_coin;
        } else if (kod.equals("14") || kod.equals("18") || kod.equals("22")) {
            icon = R.drawable.ic_bilezik_icon;
        } else if (kod.equals("XAU/USD")) {
            icon = R.drawable.ic_gold_dolar_vector_icon;
        } else if (kod.equals("XAUEUR")) {
            icon = R.drawable.ic_gold_euro_vector_icon;
        } else if (kod.equals("TRY")) {
            icon = R.drawable.ytl;
        }
        return icon;
    }


    public int DovizIconlari(String kod) {
        int icon = R.drawable.no_flag;
        try {
            int identifier;
            if (kod.equals("TRY")) {
                identifier = nContext.getResources().getIdentifier("ytl", "drawable", nContext.getPackageName());
            } else {
                // Under a Turkish default locale, toLowerCase turns "I" into dotless "ı", so "INR"
                // becomes "ınr"; the replace gives "inr", which can match a drawable name.
                String duzgunkod = kod.toLowerCase().replace("ı", "i");
                identifier = nContext.getResources().getIdentifier(duzgunkod, "drawable", nContext.getPackageName());
                // getIdentifier returns 0 when no drawable has that name; returning here keeps
                // no_flag instead of storing 0.
                if (identifier == 0) {
                    return icon;
                }
            }
            icon = identifier;
        } catch (Exception e) {
        }
        return icon;

    }

    /**
     * Only "USD" gets its own icon; every other code, including a null one caught below, gets
     * no_flag.
     */
    public int BitcoinIconlari(String kod) {
        int icon = R.drawable.no_flag;
        try {
            if (kod.equals("USD")) {
                icon = R.drawable.usd;
            }
        } catch (Exception e) {
        }
        return icon;

    }

    /**
     * Looks up a drawable by name first, as DovizIconlari does. Only if none exists does it fall
     * back to a gold table like AltinIcon, with "XAU" and "XAG" added to the gram group. Unmatched
     * codes keep no_flag rather than the coin icon.
     */
    public int BankaIconlari(String kod) {
        int icon = R.drawable.no_flag;
        try {
            int identifier;
            if (kod.equals("TRY")) {
                identifier = nContext.getResources().getIdentifier("ytl", "drawable", nContext.getPackageName());
                icon = identifier;
            } else {
                String duzgunkod = kod.toLowerCase().replace("ı", "i");
                identifier = nContext.getResources().getIdentifier(duzgunkod, "drawable", nContext.getPackageName());
                if (identifier == 0) {
                    if (kod.equals("GA") || kod.equals("GAG") || kod.equals("XAU") || kod.equals("XAG")) {
                        icon = R.drawable.ic_gram_icon;
                    } else if (kod.equals("C") || kod.equals("Y") || kod.equals("T") || kod.equals("CMR") || kod.equals("ATA") || kod.equals("GR") || kod.equals("BSL") || kod.equals("IKB") || kod.equals("HA")) {
                        icon = R.drawable.ic_ataturk_coin;
                    } else if (kod.equals("14") || kod.equals("18") || kod.equals("22")) {
                        icon = R.drawable.ic_bilezik_icon;
                    } else if (kod.equals("XAU/USD")) {
                        icon = R.drawable.ic_gold_dolar_vector_icon;
                    } else if (kod.equals("XAUEUR")) {
                        icon = R.drawable.ic_gold_euro_vector_icon;
                    } else if (kod.equals("TRY")) {
                        icon = R.drawable.ytl;
                    }
                } else {
                    icon = identifier;
                }
            }
        } catch (Exception e) {
        }
        return icon;
    }

    public static String BostToNA(String kod) {
        //değer boş ise N/A döndürür.
        if (kod.trim().isEmpty()) {
            return "N/A";
        } else {
            return kod;
        }
    }

}
