/*
 * Fills in the sender and recipient User objects of direct message events by looking up each id
 * with showUserById. When every lookup has answered, it calls the listener's done method. Events
 * without a message_create are first removed from the caller's own list. Then two requests are
 * started per remaining event, one for the sender and one for the recipient. A shared pair of
 * counters records the replies, and done fires once both counters reach the number of remaining
 * events.
 */
package com.evrevo.tweetypro.util.TwitterUtil;

import com.evrevo.tweetypro.model.twitter.message.MessageCreate;
import com.evrevo.tweetypro.model.wrap.Event;

import findfriendlol.t0110t.team.htt.twitter_sdk.core.Callback;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.Result;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.TwitterException;
import findfriendlol.t0110t.team.htt.twitter_sdk.core.models.User;

import java.util.ArrayList;
import java.util.List;

public class UpdateMessageUtil {
    public static void updateSenderAndRecipent(TwitterService customService, List<Event> events, UpdateSenderRecipentListenter listenter){
        if(events==null) return;
        // Index 0 counts sender replies and index 1 counts recipient replies; an array is used so
        // the anonymous callbacks can change the values.
        final int[] count = {0, 0};
        // Iterating over a copy lets events.remove run without a ConcurrentModificationException
        // from the list being walked.
        for (Event event  : new ArrayList<>(events)) {
            if(event.getMessage_create()==null){
                events.remove(event);
            }
        }
        for (Event event  : events) {
            final MessageCreate message_create = event.getMessage_create();
            if(message_create ==null) continue;
            customService.showUserById(message_create.getSender_id()).enqueue(new Callback<User>() {
                @Override
                public void success(Result<User> result) {
                    // A success with no result or no data returns before counting, so that reply
                    // does not advance the counter toward done.
                    if(result ==null) return;
                    if(result.data ==null) return;
                    message_create.setSender(result.data);
                    count[0]++;
                    // With 3 events there are 6 replies, and done fires on whichever reply brings
                    // both counters to 3. If no events remain, no request starts and done is not
                    // called.
                    if(count[0]==events.size() && count[1]==events.size()){
                        listenter.done();
                    }
                }

                @Override
                public void failure(TwitterException e) {
                    // A failed lookup still counts, so one error does not hold back done; that
                    // event's sender is simply left unset.
                    count[0]++;
                    if(count[0]==events.size() && count[1]==events.size()){
                        listenter.done();
                    }
                }
            });
            customService.showUserById(message_create.getTarget().getRecipient_id()).enqueue(new Callback<User>() {
                @Override
                public void success(Result<User> result) {
                    if(result ==null) return;
                    if(result.data ==null) return;
                    message_create.getTarget().setRecipent(result.data);
                    count[1]++;
                    if(count[0]==events.size() && count[1]==events.size()){
                        listenter.done();
                    }
                }

                @Override
                public void failure(TwitterException e) {
                    count[1]++;
                    if(count[0]==events.size() && count[1]==events.size()){
                        listenter.done();
                    }
                }
            });
        }
    }

    /**
     * Called when every sender and recipient lookup for the batch has counted, so the caller can
     * show the filled-in events.
     */
    public interface UpdateSenderRecipentListenter {
        void done();
    }
}
