/*
 * Holds a count of gift types alongside a list of GiftDetail rows.
 */
package com.lannelio.woodata.entities.response;

import java.util.List;

public class GiftListData {
    public int giftTypeNumber;
    public List<GiftDetail> detail;
}
