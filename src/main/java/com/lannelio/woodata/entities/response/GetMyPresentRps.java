/*
 * Groups two GiftListData values, sended and received, which share the same structure.
 */
package com.lannelio.woodata.entities.response;

public class GetMyPresentRps {
    public GiftListData sended;
    public GiftListData received;
}
