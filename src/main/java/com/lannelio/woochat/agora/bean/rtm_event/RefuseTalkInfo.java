/*
 * Refusal payload holding a reason string and rAccId; super(1) sets the RTC type to SW.
 */
package com.lannelio.woochat.agora.bean.rtm_event;

public class RefuseTalkInfo extends BaseTalkInfo{
    public String refuceInfo;
    public String rAccId;

    public RefuseTalkInfo(String refuceInfo, String rAccId) {
        super(1);
        this.refuceInfo = refuceInfo;
        this.rAccId = rAccId;
    }
}
