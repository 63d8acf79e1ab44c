package com.pelvevo.mazarsliveapp.backend.database.specification.base;

/**
 * The query is returned as a string and is not run here.
 */
public interface SqlSpecification extends Specification {

    /*
    * This method performs translating specification to sql query string.
    * @return String This value represents specification in sql query string.
    * */
    String query();
}
