/*
 * Filters a list of ModelGenel items by search text, matching case-insensitively on name or code,
 * and always returns a new list so the caller can change it without touching the input.
 */
package finance.stocks.currencies.cryptocurrencies.helper;

import android.util.Log;

import finance.stocks.currencies.cryptocurrencies.enums.EnumListelemeTipi;
import finance.stocks.currencies.cryptocurrencies.models.ModelGenel;

import java.util.ArrayList;

public class AramaFiltreleme {

    public ArrayList<Object> Filtrele(ArrayList<Object> filtrelenecekObj, String query, EnumListelemeTipi listelemeTipi) {
        ArrayList<Object> sonList = new ArrayList<Object>();
            if (query.isEmpty()) {
                sonList = new ArrayList<Object>(filtrelenecekObj);
            } else {
                for (int i = 0; i < filtrelenecekObj.size(); i++) {
                    ModelGenel mg = (ModelGenel) filtrelenecekObj.get(i);
                    // Both sides are lowercased and the dotless ı is mapped to i, so "DAX", "Dax"
                    // and "dax" all match the query "dax"; when the query is not empty, every item
                    // must be a ModelGenel or the cast throws.
                    query = query.toLowerCase().replace("ı", "i");
                    if (mg.getAdi().toLowerCase().replace("ı", "i").contains(query) || mg.getKod().toLowerCase().replace("ı", "i").contains(query)) {
                        Log.d("asd", "girdi");
                        sonList.add(filtrelenecekObj.get(i));
                    }
                }
            }
        return sonList;
    }
}
