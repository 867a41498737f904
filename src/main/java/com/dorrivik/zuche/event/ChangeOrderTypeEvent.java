/*
 * Immutable holder for an order-type number set at construction.
 */
package com.dorrivik.zuche.event;

public class ChangeOrderTypeEvent {
    private int type;

    public ChangeOrderTypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
