package com.pelvevo.mazarsliveapp.backend.webservice.mapper;

import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RChannelLite;

import java.util.Date;

/**
 * Maps a lite channel; the subscription flag stays false, the lite payload does not carry it.
 * Null input gives null.
 */
public class ChannelLiteJsonMapper {

    public Channel map(RChannelLite model) {
        if (model == null) return null;

        final Channel channel = new Channel(model.id, model.title, model.colorHex, model.imageUrl);

        channel.setAbbreviation(model.abbreviation);
        channel.setPriority(model.priority);
        channel.setMandatory(model.isMandatory);
        channel.setLastLocalUpdate(new Date());

        return channel;
    }
}
