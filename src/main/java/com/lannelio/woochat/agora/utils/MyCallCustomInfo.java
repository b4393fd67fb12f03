package com.lannelio.woochat.agora.utils;

import java.io.Serializable;

/**
 * Extra data a caller attaches to its invite (InviteTalkInfo.myCallCustomInfo); the callee's call
 * screen gets it as the "my_call_custom_info" extra. The plain one-to-one call sends none.
 */
public class MyCallCustomInfo implements Serializable {
}
