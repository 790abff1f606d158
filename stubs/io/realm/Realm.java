// Stand-in for the Realm database (its native library cannot load on the JVM): objects kept by
// class in insertion order, saved with Java serialization to default.realm in the files directory.
package io.realm;

import android.content.Context;
import java.io.*;
import java.util.*;

public class Realm {
    private static File file;
    private static RealmConfiguration configuration;
    private static Map<Class<?>, List<Object>> store = new LinkedHashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    @SuppressWarnings("unchecked")
    public static void init(Context context) {
        File f = new File(context.getApplicationContext().getFilesDir(), "default.realm");
        store = new LinkedHashMap<>();
        if (f.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
                store = (Map<Class<?>, List<Object>>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Cannot read " + f, e);
            }
        }
        file = f;
    }

    public static void setDefaultConfiguration(RealmConfiguration c) {
        configuration = c;
    }

    public static Realm getDefaultInstance() {
        if (file == null) throw new IllegalStateException("Call Realm.init(Context) first");
        // The stored configuration is ignored here, while Realm opens the file it names.
        return new Realm();
    }

    public void executeTransaction(Transaction t) {
        // Nothing is rolled back here: if the transaction throws, its changes stay in memory,
        // whereas Realm cancels them.
        t.execute(this);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(store);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    public <E> RealmQuery<E> where(Class<E> c) {
        return new RealmQuery<>(c, store.getOrDefault(c, new ArrayList<>()));
    }

    public void insert(Object o) {
        // There is no write-transaction check here, unlike Realm, which throws outside a
        // transaction.
        store.computeIfAbsent(o.getClass(), k -> new ArrayList<>()).add(o);
    }

    public void delete(Class<?> c) {
        store.remove(c);
    }

    static void remove(List<?> objects) {
        for (List<Object> list : store.values()) list.removeIf(o -> objects.stream().anyMatch(x -> x == o));
    }
}
