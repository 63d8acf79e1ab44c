package com.pelvevo.mazarsliveapp.backend.webservice.mapper;

import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RChannel;

/**
 * Maps a channel of the channel list, with the user's subscription state. Null input gives null.
 */
public class ChannelJsonMapper {

    public Channel map(RChannel model) {
        if (model == null) return null;

        final Channel channel = new ChannelLiteJsonMapper().map(model);

        channel.setSubscribed(model.isSubscribed);

        return channel;
    }
}
