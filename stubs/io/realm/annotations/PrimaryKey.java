// Stand-in for Realm (io.realm, the mobile database; its Android native library can't load on the
// JVM): marks the field by which Realm.insertOrUpdate finds the stored object to replace.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
