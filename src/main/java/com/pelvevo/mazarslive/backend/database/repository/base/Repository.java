/*
 * Storage contract for items of type T: single and batch writes, removal by item or by
 * Specification, Specification-driven queries, and clearing all stored items.
 */
package com.pelvevo.mazarslive.backend.database.repository.base;

import com.pelvevo.mazarslive.backend.database.specification.base.Specification;

import java.util.List;

public interface Repository<T> {

    void insert(T item);
    void insert(Iterable<T> items);
    void update(T modifiedItem);
    void delete(T item);
    void insertOrUpdate(T item);
    void insertOrUpdate(Iterable<T> items);
    void delete(Specification specification);

    List<T> query(Specification specification);

    void clear();
}
