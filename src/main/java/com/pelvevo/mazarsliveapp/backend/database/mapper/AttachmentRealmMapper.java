/*
 * Copies an attachment's name, size, MIME type and URL between the model and its Realm entity, and
 * returns null for null input in both directions.
 */
package com.pelvevo.mazarsliveapp.backend.database.mapper;

import com.pelvevo.mazarsliveapp.backend.database.entity.AttachmentRealm;
import com.pelvevo.mazarsliveapp.backend.model.Attachment;

public class AttachmentRealmMapper implements Mapper<Attachment, AttachmentRealm> {


    @Override
    public Attachment read(AttachmentRealm model) {
        if (model == null) return null;

        final Attachment attachment = new Attachment();

        attachment.setName(model.getName());
        attachment.setSize(model.getSize());
        attachment.setMimeType(model.getMimeType());
        attachment.setUrl(model.getUrl());

        return attachment;
    }

    @Override
    public AttachmentRealm write(Attachment model) {
        if (model == null) return null;

        final AttachmentRealm attachmentRealm = new AttachmentRealm();

        attachmentRealm.setName(model.getName());
        attachmentRealm.setSize(model.getSize());
        attachmentRealm.setMimeType(model.getMimeType());
        attachmentRealm.setUrl(model.getUrl());

        return attachmentRealm;
    }

}
