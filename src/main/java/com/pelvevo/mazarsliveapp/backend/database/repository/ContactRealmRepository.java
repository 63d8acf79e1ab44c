/*
 * Saves Contact models in Realm: the generic RealmRepository does the transactions and
 * conversions, and this subclass provides the Contact mapper plus a delete that selects stored
 * contacts by name through the contact specification factory.
 */
package com.pelvevo.mazarsliveapp.backend.database.repository;

import com.pelvevo.mazarsliveapp.backend.database.entity.ContactRealm;
import com.pelvevo.mazarsliveapp.backend.database.mapper.ContactRealmMapper;
import com.pelvevo.mazarsliveapp.backend.database.mapper.Mapper;
import com.pelvevo.mazarsliveapp.backend.database.repository.base.EntityAnnotation;
import com.pelvevo.mazarsliveapp.backend.database.repository.base.RealmRepository;
import com.pelvevo.mazarsliveapp.backend.database.specification.ContactSpecificationFactory;
import com.pelvevo.mazarsliveapp.backend.model.Contact;

import io.realm.RealmConfiguration;

@EntityAnnotation(entityClass = ContactRealm.class)
public class ContactRealmRepository extends RealmRepository<Contact, ContactRealm>
{
    public ContactRealmRepository(RealmConfiguration configuration)
    {
        super(configuration);
    }

    @Override
    protected Mapper<Contact, ContactRealm> getMapper()
    {
        return new ContactRealmMapper();
    }

    @Override
    public void delete(Contact entity)
    {
        // The contact's name serves as the key for the by-id query, so all stored contacts
        // matching that name are deleted together.
        delete(new ContactSpecificationFactory().getByIdSpecification(entity.getName()));
    }
}
