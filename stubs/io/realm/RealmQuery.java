// Stand-in for Realm's query: one class's objects in insertion order, filtered by public fields.
package io.realm;

import java.lang.reflect.Field;
import java.util.*;

public class RealmQuery<E> {
    private final Class<E> type;
    private final List<E> rows = new ArrayList<>();

    RealmQuery(Class<E> type, List<Object> all) {
        this.type = type;
        for (Object o : all) rows.add(type.cast(o));
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        try {
            Field f = type.getField(fieldName);
            for (Iterator<E> it = rows.iterator(); it.hasNext(); ) {
                if (!Objects.equals(f.get(it.next()), value)) it.remove();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(fieldName + " in " + type.getName(), e);
        }
        return this;
    }

    /**
     * This is a snapshot copy, unlike Realm's live results, which follow later changes.
     */
    public RealmResults<E> findAll() {
        RealmResults<E> out = new RealmResults<>();
        out.addAll(rows);
        return out;
    }
}
