package com.pelvevo.mazarsliveapp.backend.database.repository.base;

import com.pelvevo.mazarsliveapp.backend.database.specification.base.Specification;

import java.util.List;

/**
 * An abstract repository for model data management.
 * @param <T> The model class that will be handled by the repository.
 *
 */
public interface Repository<T>
{
    /**
     * In RealmRepository, insert and update behave alike: both overwrite an existing stored
     * object.
     */
    void insert(T entity);

    void insert(Iterable<T> entities);

    void update(T entity);

    void insertOrUpdate(T entity);

    void insertOrUpdate(Iterable<T> entities);

    /**
     * Implementations choose which field identifies the stored counterpart, such as an id or a
     * name.
     */
    void delete(T entity);

    void delete(Specification specification);

    List<T> query(Specification specification);

    void clear();
}
