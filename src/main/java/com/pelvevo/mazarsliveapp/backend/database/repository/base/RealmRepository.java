/*
 * Gives each Realm-backed repository the same storage logic. Every write opens a Realm from the
 * stored configuration, runs a single transaction that turns models into Realm objects through the
 * subclass's mapper, then closes the Realm. Reads run the specification's query and copy each
 * result into a model before closing, so callers get plain objects that outlive the Realm.
 * Subclasses supply only the mapper and the EntityAnnotation naming their Realm class.
 */
package com.pelvevo.mazarsliveapp.backend.database.repository.base;

import android.util.Log;

import com.pelvevo.mazarsliveapp.backend.database.mapper.Mapper;
import com.pelvevo.mazarsliveapp.backend.database.specification.base.RealmSpecification;
import com.pelvevo.mazarsliveapp.backend.database.specification.base.Specification;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

public abstract class RealmRepository<T, R extends RealmObject> implements Repository<T>
{
    private final RealmConfiguration realmConfiguration;
    private final Mapper<T, R> mapper;

    public RealmRepository(RealmConfiguration realmConfiguration)
    {
        this.realmConfiguration = realmConfiguration;
        // getMapper() runs inside this constructor, before any subclass field initialisers, so an
        // implementation must not depend on its own fields.
        this.mapper = getMapper();
    }

    @Override
    public void insert(final T entity)
    {
        executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {
                // insertOrUpdate overwrites an existing object with the same primary key instead
                // of failing, so insert, update and insertOrUpdate behave alike here.
                realm.insertOrUpdate(mapper.write(entity));
            }
        });
    }

    @Override
    public void insert(final Iterable<T> entities)
    {
        executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {
                // Mapping happens inside the transaction, so if any entity fails to map, the
                // transaction is cancelled and none of the batch is stored.
                List<R> objects = new ArrayList<>();
                for (T entity : entities)
                    objects.add(mapper.write(entity));

                realm.insertOrUpdate(objects);
            }
        });
    }

    @Override
    public void update(final T entity)
    {
        executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {
                realm.insertOrUpdate(mapper.write(entity));
            }
        });
    }

    @Override
    public void insertOrUpdate(final T entity)
    {
        executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {
                realm.insertOrUpdate(mapper.write(entity));
            }
        });
    }

    @Override
    public void insertOrUpdate(final Iterable<T> entities)
    {
        executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {
                List<R> objects = new ArrayList<>();
                for (T entity : entities)
                    objects.add(mapper.write(entity));

                realm.insertOrUpdate(objects);
            }
        });
    }

    @Override
    public void delete(final Specification specification)
    {
        // The specification must be a RealmSpecification; the objects its query matches are
        // deleted in this same transaction, and an empty match deletes nothing.
        executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {
                ((RealmSpecification) specification).query(realm).deleteAllFromRealm();
            }
        });
    }

    @Override
    public List<T> query(Specification specification)
    {
        Realm realm = Realm.getInstance(realmConfiguration);
        try
        {
            RealmResults<R> results = ((RealmSpecification) specification).query(realm);

            List<T> objects = new ArrayList<>();
            // Results are managed by this Realm, so each is mapped to a model before the finally
            // block closes it.
            for (R result : results)
                objects.add(mapper.read(result));

            return objects;
        }
        finally
        {
            realm.close();
        }
    }

    @Override
    public void clear()
    {
        executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {
                try
                {
                    // Removes every object of the annotated class; without the annotation the
                    // catch only logs, and the empty transaction still commits.
                    realm.delete(getEntityClass());
                }
                catch (MissingEntityException e)
                {
                    Log.e(getClass().getCanonicalName(), e.getMessage());
                }
            }
        });
    }

    protected abstract Mapper<T, R> getMapper();

    /**
     * Runs the transaction in a Realm of its own, which is closed also when the transaction throws.
     */
    private void executeTransaction(Realm.Transaction transaction)
    {
        Realm realm = Realm.getInstance(realmConfiguration);
        try
        {
            realm.executeTransaction(transaction);
        }
        finally
        {
            realm.close();
        }
    }

    private Class<? extends RealmObject> getEntityClass() throws MissingEntityException
    {
        // Checks the runtime subclass, so the concrete repository must carry the annotation.
        if (!this.getClass().isAnnotationPresent(EntityAnnotation.class))
            throw new MissingEntityException();

        Annotation annotation = this.getClass().getAnnotation(EntityAnnotation.class);
        return ((EntityAnnotation) annotation).entityClass();
    }
}
