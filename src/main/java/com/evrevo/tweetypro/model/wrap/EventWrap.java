package com.evrevo.tweetypro.model.wrap;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of direct_messages/events/list.json.
 */
public class EventWrap {

    /**
     * Starts as an empty list, so a new wrap or a page without the key can be appended to.
     */
    @SerializedName("events")
    private List<Event> events = new ArrayList<>();

    /**
     * Cursor of the next page; absent on the last page.
     */
    @SerializedName("next_cursor")
    private String next_cursor;


    public List<Event> getEvents() {
        return events;
    }

    public String getNext_cursor() {
        return next_cursor;
    }

    public void setNext_cursor(String next_cursor) {
        this.next_cursor = next_cursor;
    }
}
