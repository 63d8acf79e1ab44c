/*
 * Realm entity for a file attachment, keyed by its name and holding its size, MIME type and URL.
 * Public getters and setters delegate to realmGet$ and realmSet$ methods. On an unmanaged instance
 * those methods touch the plain fields; a managed proxy overrides them to use the database.
 */
package com.pelvevo.mazarsliveapp.backend.database.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.com_pelvevo_mazarsliveapp_backend_database_entity_AttachmentRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class AttachmentRealm  extends RealmObject
        implements com_pelvevo_mazarsliveapp_backend_database_entity_AttachmentRealmRealmProxyInterface {

    @PrimaryKey
    @Required
    private String name;
    /**
     * Defaults to 0 when never set; the class assigns the number no unit.
     */
    private long size;
    private String mimeType;
    private String url;

    /**
     * Realm creates proxies through this no-argument constructor, and the injection attaches their
     * object context before any field access.
     */
    public AttachmentRealm() {
        // Managed Realm proxies need their object context attached
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public long getSize() {
        return realmGet$size();
    }

    public void setSize(long size) {
        realmSet$size(size);
    }

    public String getMimeType() {
        return realmGet$mimeType();
    }

    public void setMimeType(String mimeType) {
        realmSet$mimeType(mimeType);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    @Override
    public String realmGet$mimeType() {
        return mimeType;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public long realmGet$size() {
        return size;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$mimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$size(long size) {
        this.size = size;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }


    /**
     * Class that defines how the attachment's fields must be named into the database.
     */
    public class Fields {
        /**
         * These strings must equal the Java field names above, or Realm queries will not find the
         * columns.
         */
        public final static String NAME = "name";
        public final static String SIZE = "size";
        public final static String MIME_TYPE = "mimeType";
        public final static String URL = "url";
    }
}
