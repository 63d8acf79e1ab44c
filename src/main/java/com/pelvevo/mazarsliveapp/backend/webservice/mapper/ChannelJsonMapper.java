package com.pelvevo.mazarsliveapp.backend.webservice.mapper;

import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RChannel;

import java.util.Date;

/**
 * Maps a channel of the channel list, with the user's subscription state. Null input gives null.
 */
public class ChannelJsonMapper {

    public Channel map(RChannel model) {
        if (model == null) return null;

        final Channel channel = new Channel(model.id, model.title, model.colorHex, model.imageUrl);

        channel.setAbbreviation(model.abbreviation);
        channel.setPriority(model.priority);
        channel.setMandatory(model.isMandatory);
        channel.setSubscribed(model.isSubscribed);
        channel.setLastLocalUpdate(new Date());

        return channel;
    }
}
