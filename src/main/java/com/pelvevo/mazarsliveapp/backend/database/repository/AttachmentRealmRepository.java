/*
 * Stores Attachment models in Realm through the shared RealmRepository, which opens the Realm,
 * runs each transaction and converts objects with the mapper given here. This subclass adds the
 * AttachmentRealm link for clear() and a delete keyed on the attachment's name.
 */
package com.pelvevo.mazarsliveapp.backend.database.repository;

import com.pelvevo.mazarsliveapp.backend.database.entity.AttachmentRealm;
import com.pelvevo.mazarsliveapp.backend.database.mapper.AttachmentRealmMapper;
import com.pelvevo.mazarsliveapp.backend.database.mapper.Mapper;
import com.pelvevo.mazarsliveapp.backend.database.repository.base.EntityAnnotation;
import com.pelvevo.mazarsliveapp.backend.database.repository.base.RealmRepository;
import com.pelvevo.mazarsliveapp.backend.database.specification.AttachmentSpecificationFactory;
import com.pelvevo.mazarsliveapp.backend.model.Attachment;

import io.realm.RealmConfiguration;

@EntityAnnotation(entityClass = AttachmentRealm.class)
public class AttachmentRealmRepository extends RealmRepository<Attachment, AttachmentRealm>
{
    public AttachmentRealmRepository(RealmConfiguration configuration)
    {
        super(configuration);
    }

    @Override
    protected Mapper<Attachment, AttachmentRealm> getMapper()
    {
        return new AttachmentRealmMapper();
    }

    @Override
    public void delete(Attachment entity)
    {
        // The name, not any other field, is passed to the by-id specification, so the stored
        // records whose key matches that name are the ones removed.
        delete(new AttachmentSpecificationFactory().getByIdSpecification(entity.getName()));
    }
}
