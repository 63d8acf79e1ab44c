/*
 * Gives read access to stored attachments. Each call builds a Realm-backed repository from the
 * shared RealmConfig configuration and runs a query built by AttachmentSpecificationFactory
 * against it. The writes inherited from ObjectStore go through this same getRepository.
 */
package com.pelvevo.mazarsliveapp.backend.store;

import com.pelvevo.mazarsliveapp.backend.database.RealmConfig;
import com.pelvevo.mazarsliveapp.backend.database.repository.AttachmentRealmRepository;
import com.pelvevo.mazarsliveapp.backend.database.repository.base.Repository;
import com.pelvevo.mazarsliveapp.backend.database.specification.AttachmentSpecificationFactory;
import com.pelvevo.mazarsliveapp.backend.model.Attachment;

import io.realm.RealmConfiguration;

import java.util.List;

public class AttachmentStore extends ObjectStore<Attachment, String> {

    protected Repository<Attachment> getRepository() {
        RealmConfiguration configuration = RealmConfig.getInstance().getConfiguration();
        return new AttachmentRealmRepository(configuration);
    }

    /**
     * Returns the first row matched by the id specification. It returns null when the query gives
     * null or an empty list, so callers must check for null.
     */
    public Attachment findById(String id) {
        List<Attachment> attachments = getRepository().query(new AttachmentSpecificationFactory().getByIdSpecification(id));
        if(attachments != null && attachments.size() > 0) {
            return attachments.get(0);
        }
        return null;
    }

    public List<Attachment> findAll() {
        return getRepository().query(new AttachmentSpecificationFactory().getAllSpecification());
    }
}
