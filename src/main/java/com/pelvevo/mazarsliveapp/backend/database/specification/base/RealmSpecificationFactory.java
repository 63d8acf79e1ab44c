/*
 * Contract that each entity factory implements: one specification for all rows and one for a key
 * of type ID.
 */
package com.pelvevo.mazarsliveapp.backend.database.specification.base;

import io.realm.RealmObject;

public interface RealmSpecificationFactory<R extends RealmObject, ID> {

    public RealmSpecification<R> getAllSpecification();

    public RealmSpecification<R> getByIdSpecification(ID id);
}
