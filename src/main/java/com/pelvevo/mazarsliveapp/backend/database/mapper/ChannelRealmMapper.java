/*
 * Converts a channel between its model and its Realm entity by copying nine fields each way,
 * including subscription state, priority and the local update stamp. read and write copy the same
 * set, so a round trip keeps every field they handle. Null input gives null output.
 */
package com.pelvevo.mazarsliveapp.backend.database.mapper;

import com.pelvevo.mazarsliveapp.backend.database.entity.ChannelRealm;
import com.pelvevo.mazarsliveapp.backend.model.Channel;

public class ChannelRealmMapper implements Mapper<Channel, ChannelRealm> {


    @Override
    public Channel read(ChannelRealm model) {
        if (model == null) return null;

        final Channel channel = new Channel();

        channel.setId(model.getId());
        channel.setColorHex(model.getColorHex());
        channel.setImageUrl(model.getImageUrl());
        channel.setTitle(model.getTitle());
        channel.setMandatory(model.isMandatory());
        channel.setSubscribed(model.isSubscribed());
        channel.setPriority(model.getPriority());
        channel.setLastLocalUpdate(model.getLastLocalUpdate());
        channel.setAbbreviation(model.getAbbreviation());

        return channel;
    }

    @Override
    public ChannelRealm write(Channel model) {
        if (model == null) return null;

        final ChannelRealm channelRealm = new ChannelRealm();

        channelRealm.setId(model.getId());
        channelRealm.setColorHex(model.getColorHex());
        channelRealm.setImageUrl(model.getImageUrl());
        channelRealm.setTitle(model.getTitle());
        channelRealm.setMandatory(model.isMandatory());
        channelRealm.setSubscribed(model.isSubscribed());
        channelRealm.setPriority(model.getPriority());
        channelRealm.setLastLocalUpdate(model.getLastLocalUpdate());
        channelRealm.setAbbreviation(model.getAbbreviation());

        return channelRealm;
    }
}
