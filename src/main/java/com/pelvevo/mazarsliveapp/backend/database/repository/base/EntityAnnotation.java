package com.pelvevo.mazarsliveapp.backend.database.repository.base;

import io.realm.RealmObject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An annotation used to indicate what RealmObject is handled by a repository.
 *
 * Example :
 *      @EntityAnnotation(entityClass = UserRealm.class)
 *      public class MyUserRepository extends RealmRepository<User, UserRealm>
 *      {
 *          ...
 *      }
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EntityAnnotation
{
    /**
     * Runtime retention is required because RealmRepository reads this value by reflection when
     * clear() runs.
     */
    Class<? extends RealmObject> entityClass();
}
