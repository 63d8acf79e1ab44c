// Stand-in for Realm (io.realm, the mobile database; its Android native library can't load on the
// JVM): the type of Realm's generated managed proxies. This in-memory stand-in generates none, so
// no entity is ever an instance of it and the entities always use their own fields.
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
