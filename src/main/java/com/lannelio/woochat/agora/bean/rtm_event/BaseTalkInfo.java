/*
 * Base for serializable call-event payloads that records which RTC type a call uses; the
 * no-argument constructor defaults it to SW.
 */
package com.lannelio.woochat.agora.bean.rtm_event;

import java.io.Serializable;

public class BaseTalkInfo implements Serializable {
    public static final int WY = 0;
    public static final int SW = 1;

    public int callRtcType ;

    public BaseTalkInfo() {
        this.callRtcType = SW;
    }

    public BaseTalkInfo(int callRtcType) {
        this.callRtcType = callRtcType;
    }
}
