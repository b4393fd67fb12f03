/*
 * Request body holding one integer size, given at construction.
 */
package com.lannelio.woodata.entities.request;

public class NearbyRequest {
    public int size;

    public NearbyRequest (int size) {
        this.size = size;
    }
}
