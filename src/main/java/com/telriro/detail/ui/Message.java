/*
 * Immutable holder for one int position, set only by the constructor.
 */
package com.telriro.detail.ui;

public class Message {

    private int positon;

    public Message(int positon) {
        this.positon = positon;
    }

    public int getPositon() {
        return positon;
    }
}
