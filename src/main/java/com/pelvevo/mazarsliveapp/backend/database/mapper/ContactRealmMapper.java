/*
 * Maps a contact's location, name, phone, picture, profile URL and work between the model and its
 * Realm entity, one field at a time with no conversion.
 */
package com.pelvevo.mazarsliveapp.backend.database.mapper;

import com.pelvevo.mazarsliveapp.backend.database.entity.ContactRealm;
import com.pelvevo.mazarsliveapp.backend.model.Contact;

public class ContactRealmMapper implements Mapper<Contact, ContactRealm> {


    @Override
    public Contact read(ContactRealm model) {
        if (model == null) return null;

        final Contact contact = new Contact();

        contact.setLocation(model.getLocation());
        contact.setName(model.getName());
        contact.setPhone(model.getPhone());
        contact.setPicture(model.getPicture());
        contact.setProfileUrl(model.getProfileUrl());
        contact.setWork(model.getWork());

        return contact;
    }

    @Override
    public ContactRealm write(Contact model) {
        if (model == null) return null;

        final ContactRealm contactRealm = new ContactRealm();

        contactRealm.setLocation(model.getLocation());
        contactRealm.setName(model.getName());
        contactRealm.setPhone(model.getPhone());
        contactRealm.setPicture(model.getPicture());
        contactRealm.setProfileUrl(model.getProfileUrl());
        contactRealm.setWork(model.getWork());

        return contactRealm;
    }
}
