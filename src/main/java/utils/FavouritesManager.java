package utils;

import io.realm.Realm;

import java.util.ArrayList;

import model.FavouriteItem;

/**
 * The favourites repository over the default Realm. A favourite is keyed by its english text.
 */
public class FavouritesManager {
    public Realm database = Realm.getDefaultInstance();

    /**
     * A new list on each call, in the order the favourites were saved.
     */
    public ArrayList<FavouriteItem> getFavourites() {
        return new ArrayList<>(database.where(FavouriteItem.class).findAll());
    }

    /**
     * Stores every item, replacing a saved one with the same english text.
     */
    public void saveFavourites(ArrayList<FavouriteItem> items) {
        database.executeTransaction(realm -> {
            for (FavouriteItem item : items) {
                realm.where(FavouriteItem.class).equalTo("english", item.english).findAll().deleteAllFromRealm();
                realm.insert(item);
            }
        });
    }

    public void removeFavourite(String english) {
        database.executeTransaction(realm ->
                realm.where(FavouriteItem.class).equalTo("english", english).findAll().deleteAllFromRealm());
    }
}
