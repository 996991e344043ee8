package com.velladex.base.event;

/**
 * EventBus event naming a help label to show (e.g. "Core").
 */
public class LabelEvent {
    public String label;

    public LabelEvent(String label) {
        this.label = label;
    }
}
