// Stand-in for Realm (io.realm, the mobile database; its Android native library can't load on the
// JVM): whether RealmQuery.contains compares letters case-sensitively.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
