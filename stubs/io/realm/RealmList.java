// Stand-in for Realm (io.realm, the mobile database; its Android native library can't load on the
// JVM): a to-many link of an entity. Realm.insertOrUpdate stores its elements with the owner.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
