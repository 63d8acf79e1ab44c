/*
 * Names, on a repository class, the Realm entity type that its clear() deletes; runtime retention
 * lets reflection read it.
 */
package com.pelvevo.mazarslive.backend.database.repository.base;

import io.realm.RealmObject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EntityAnnotation {
    Class<? extends RealmObject> entityClass();
}
