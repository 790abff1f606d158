// Stand-in for Realm's configuration: carries the two flags the app sets on the builder.
package io.realm;

public class RealmConfiguration {
    public final boolean c;
    public final boolean j;

    RealmConfiguration(Builder b) {
        c = b.c;
        j = b.j;
    }

    public static class Builder {
        public boolean c;
        public boolean j;

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
