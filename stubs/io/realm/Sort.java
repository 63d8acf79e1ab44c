// Stand-in for Realm (io.realm, the mobile database; its Android native library can't load on the
// JVM): sort order of RealmQuery.sort.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
