/*
 * Receives message-row clicks from UserInboxStreamAdapter with event and position.
 */
package com.evrevo.tweetypro.feature.fragment.messageStream.adapter;

import com.evrevo.tweetypro.model.wrap.Event;

public interface UserInboxStreamListner {
    void openMessageInBrowser(Event event, int position);
}
