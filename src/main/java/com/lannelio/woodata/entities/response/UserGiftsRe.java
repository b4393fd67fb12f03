/*
 * Holds a count of gift types with a list of UserGiftBean rows.
 */
package com.lannelio.woodata.entities.response;

import java.util.List;

public class UserGiftsRe {


    public int giftTypeNumber;

    public List<UserGiftBean> detail;

}
