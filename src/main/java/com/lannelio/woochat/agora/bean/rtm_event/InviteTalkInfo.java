/*
 * Call invite payload holding the call type, channel, caller and callee ids, custom info and
 * rAccId, with its RTC type always fixed to SW.
 */
package com.lannelio.woochat.agora.bean.rtm_event;

import com.lannelio.woochat.agora.utils.MyCallCustomInfo;

public class InviteTalkInfo extends BaseTalkInfo{
    public int callType;
    public String channelName;
    public String callerUserId;
    public String calleeUserId;
    public MyCallCustomInfo myCallCustomInfo;
    public String rAccId;

    /**
     * Every value is stored exactly as given, with no null or empty checks.
     */
    public InviteTalkInfo(int callType, String channelName, String callerUserId,String calleeUserId, MyCallCustomInfo myCallCustomInfo,String rAccId) {
        super(SW);
        this.callType = callType;
        this.channelName = channelName;
        this.callerUserId = callerUserId;
        this.calleeUserId = calleeUserId;
        this.myCallCustomInfo = myCallCustomInfo;
        this.rAccId = rAccId;
    }
}
