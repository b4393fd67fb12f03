/*
 * Reminder data made of a long showTime, warning text and a show flag.
 */
package com.lannelio.woodata.entities.response;

public class TransactionReminderRsp {
    public long showTime;
    public String tradeWarningWords;
    public boolean showFlag;//提示框是否显示
}
