// Stand-in for Realm (io.realm, the mobile database; its Android native library can't load on the
// JVM): the accessor interface Realm's annotation processor would generate for AttachmentRealm.
package io.realm;

public interface com_pelvevo_mazarsliveapp_backend_database_entity_AttachmentRealmRealmProxyInterface {

    String realmGet$mimeType();
    String realmGet$name();
    long realmGet$size();
    String realmGet$url();
    void realmSet$mimeType(String mimeType);
    void realmSet$name(String name);
    void realmSet$size(long size);
    void realmSet$url(String url);
}
