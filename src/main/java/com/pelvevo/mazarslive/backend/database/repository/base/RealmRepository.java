/*
 * Generic base for Realm-backed repositories that converts domain items of type T to Realm objects
 * of type R, and back, through a mapper the subclass supplies. Every operation opens its own Realm
 * instance from the shared configuration, does its work (writes run inside a synchronous
 * transaction) and closes the instance in a finally block, so no Realm handle outlives a call.
 * Queries and deletes take a Specification that must be a RealmSpecification, which builds the
 * RealmResults. clear() instead reads its entity type from the EntityAnnotation on the concrete
 * subclass, and delete(T) is left for subclasses to implement.
 */
package com.pelvevo.mazarslive.backend.database.repository.base;

import android.util.Log;

import com.pelvevo.mazarslive.backend.database.mapper.Mapper;
import com.pelvevo.mazarslive.backend.database.specification.base.RealmSpecification;
import com.pelvevo.mazarslive.backend.database.specification.base.Specification;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public abstract class RealmRepository<T, R extends RealmObject> implements Repository<T> {
    private final RealmConfiguration realmConfiguration;
    private final Mapper<T, R> mapper;

    public RealmRepository(RealmConfiguration realmConfiguration) {
        this.realmConfiguration = realmConfiguration;
        // getMapper() runs from this constructor before any subclass field initializers, so an
        // override must not rely on subclass instance fields; the mapper is fetched once here and
        // reused by every call.
        this.mapper = getMapper();
    }

    protected abstract Mapper<T, R> getMapper();

    @Override
    public void insert(T item) {
        // insert, update and insertOrUpdate all store a single item the same way, through Realm's
        // insertOrUpdate.
        Realm realm = Realm.getInstance(realmConfiguration);
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insertOrUpdate(mapper.write(item));
                }
            });
        } finally {
            realm.close();
        }
    }

    @Override
    public void insert(final Iterable<T> items) {
        Realm realm = Realm.getInstance(realmConfiguration);
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Mapping happens inside the transaction, so if the mapper throws for any item
                    // the transaction is cancelled and none of the batch is written; an empty
                    // iterable commits nothing.
                    List<R> results = new ArrayList<>();
                    for (T item : items) {
                        results.add(mapper.write(item));
                    }
                    realm.insertOrUpdate(results);
                }
            });
        } finally {
            realm.close();
        }
    }

    @Override
    public void update(T modifiedItem) {
        Realm realm = Realm.getInstance(realmConfiguration);
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insertOrUpdate(mapper.write(modifiedItem));
                }
            });
        } finally {
            realm.close();
        }
    }

    @Override
    public void insertOrUpdate(T item) {
        Realm realm = Realm.getInstance(realmConfiguration);
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insertOrUpdate(mapper.write(item));
                }
            });
        } finally {
            realm.close();
        }
    }

    @Override
    public void insertOrUpdate(final Iterable<T> items) {
        Realm realm = Realm.getInstance(realmConfiguration);
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    List<R> results = new ArrayList<>();
                    for (T item : items) {
                        results.add(mapper.write(item));
                    }
                    realm.insertOrUpdate(results);
                }
            });
        } finally {
            realm.close();
        }
    }

    @Override
    public void delete(final Specification specification) {
        Realm realm = Realm.getInstance(realmConfiguration);
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The cast requires a RealmSpecification, and any other Specification raises
                    // ClassCastException; deleteAllFromRealm must run inside this write
                    // transaction.
                    RealmResults<R> objects = ((RealmSpecification) specification).query(realm);
                    objects.deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    @Override
    public List<T> query(Specification specification) {
        Realm realm = Realm.getInstance(realmConfiguration);
        try {
            // Each Realm object is mapped to T before the finally block closes the Realm, because
            // RealmResults and their objects cannot be read after the instance is closed; the
            // returned list holds only mapped items.
            RealmResults<R> realmResults = ((RealmSpecification) specification).query(realm);
            List<T> results = new ArrayList<>();
            for (R articleRealm : realmResults) {
                results.add(mapper.read(articleRealm));
            }
            return results;
        } finally {
            realm.close();
        }
    }

    @Override
    public void clear() {
        Realm realm = Realm.getInstance(realmConfiguration);
        try {

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    try {
                        // If the subclass has no EntityAnnotation, the exception is logged and the
                        // transaction commits with nothing deleted, so clear() still returns
                        // normally.
                        realm.delete(getEntityClass());
                    } catch (MissingEntityException e) {
                        Log.e(getClass().getCanonicalName(), e.getMessage());
                    }

                }
            });
        } finally {
            realm.close();
        }
    }

    private Class<? extends RealmObject> getEntityClass() throws MissingEntityException {

        // The lookup uses the runtime class, and EntityAnnotation is not marked inherited, so the
        // annotation must sit on the concrete subclass itself; one placed on an intermediate
        // superclass is not found.
        if (!getClass().isAnnotationPresent(EntityAnnotation.class)) {
            throw new MissingEntityException();
        } else {
            EntityAnnotation myAnnotation
                    = getClass().getAnnotation(EntityAnnotation.class);
            return myAnnotation.entityClass();
        }
    }
}
