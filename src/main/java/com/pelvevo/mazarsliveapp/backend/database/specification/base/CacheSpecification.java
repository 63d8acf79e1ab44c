package com.pelvevo.mazarsliveapp.backend.database.specification.base;

/**
 * accept returns true to keep item and false to drop it.
 */
public interface CacheSpecification<T> extends Specification{

    /*
    * This method performs filtering of data.
    * @param item Element which we need to check for accept and reject.
    * @return boolean Result of checking item with specification.
    * */
    boolean accept(T item);
}
