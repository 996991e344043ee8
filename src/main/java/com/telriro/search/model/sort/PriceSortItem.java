package com.telriro.search.model.sort;

/**
 * A sort option with a direction: price (type 2) or promotion (type 7). NULL means no direction
 * has been chosen yet.
 */
public class PriceSortItem extends SortItem {

    public enum State {
        NULL, ASC, DESC
    }

    private State state = State.NULL;

    public PriceSortItem(int type, String value) {
        super(type, value);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }
}
