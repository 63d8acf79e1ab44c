/*
 * Counterpart contract for SQL specifications, giving an all-rows query and a by-key query.
 */
package com.pelvevo.mazarsliveapp.backend.database.specification.base;

public interface SqlSpecificationFactory<R, ID> {

    public SqlSpecification buildAllSpecification();

    public SqlSpecification buildByIdSpecification(ID id);
}
