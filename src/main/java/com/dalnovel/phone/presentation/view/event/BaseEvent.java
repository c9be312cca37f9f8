package com.dalnovel.phone.presentation.view.event;

/**
 * An EventBus event; listeners tell events apart by their id (see MainEvent's constants).
 */
public class BaseEvent {

    private int eventId;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
