/*
 * Address result with longitude, latitude and a readable address, all strings.
 */
package com.dorrivik.zuche.event;

public class AddressEvent {
    public String longitude, latitude, address;
}
