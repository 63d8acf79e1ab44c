/*
 * Gives read access to stored contacts. Each call builds a Realm-backed repository from the shared
 * RealmConfig configuration and runs a query built by ContactSpecificationFactory. The writes
 * inherited from ObjectStore use this same repository.
 */
package com.pelvevo.mazarsliveapp.backend.store;

import com.pelvevo.mazarsliveapp.backend.database.RealmConfig;
import com.pelvevo.mazarsliveapp.backend.database.repository.ContactRealmRepository;
import com.pelvevo.mazarsliveapp.backend.database.repository.base.Repository;
import com.pelvevo.mazarsliveapp.backend.database.specification.ContactSpecificationFactory;
import com.pelvevo.mazarsliveapp.backend.model.Contact;

import io.realm.RealmConfiguration;

import java.util.List;

public class ContactStore extends ObjectStore<Contact, String> {

    protected Repository<Contact> getRepository() {
        RealmConfiguration configuration = RealmConfig.getInstance().getConfiguration();
        return new ContactRealmRepository(configuration);
    }

    /**
     * Returns the first row matched by the id specification. It returns null when the query gives
     * null or an empty list.
     */
    public Contact findById(String id) {
        List<Contact> contacts = getRepository().query(new ContactSpecificationFactory().getByIdSpecification(id));
        if(contacts != null && contacts.size() > 0) {
            return contacts.get(0);
        }
        return null;
    }

    public List<Contact> findAll() {
        return getRepository().query(new ContactSpecificationFactory().getAllSpecification());
    }

}
