// Stand-in for Realm's query results: a list of the matching objects.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {
    // Removes these very objects from the store, and from this list as Realm's live results do.
    public void deleteAllFromRealm() {
        Realm.remove(this);
        clear();
    }
}
