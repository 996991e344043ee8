/*
 * Event payload built by Event; any field left unset keeps 0 or null.
 */
package com.velberio.auto.api.event;

public class Message {
    public int from;
    public int type;
    public Object obj;
}
