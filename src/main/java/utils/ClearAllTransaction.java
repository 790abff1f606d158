/*
 * A Realm transaction body that deletes every FavouriteItem. It commits only as part of the
 * transaction that executes it.
 */
package utils;

import io.realm.Realm;

import model.FavouriteItem;

/**
 * Deletes every saved favourite.
 */
public class ClearAllTransaction implements Realm.Transaction {
    @Override
    public void execute(Realm realm) {
        realm.delete(FavouriteItem.class);
    }
}
