/*
 * A chosen service point's id and display name.
 */
package com.dorrivik.zuche.event;

public class SelectServiceEvent {
    public String pointid, pointName;
}
