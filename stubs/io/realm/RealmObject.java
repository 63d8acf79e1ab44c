// Stand-in for Realm (io.realm, the mobile database; its Android native library can't load on the
// JVM): base class of the stored entities. Objects are kept in memory by Realm in this folder.
package io.realm;

public abstract class RealmObject {
}
