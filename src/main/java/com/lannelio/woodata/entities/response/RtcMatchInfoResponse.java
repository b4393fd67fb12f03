/*
 * Holds a list of hiWords strings, which stays null when not set.
 */
package com.lannelio.woodata.entities.response;

import java.util.List;

public class RtcMatchInfoResponse {

    public List<String> hiWords;
}
