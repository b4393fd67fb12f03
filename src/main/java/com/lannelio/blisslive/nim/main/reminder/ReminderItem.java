package com.lannelio.blisslive.nim.main.reminder;

/**
 * One badge: its unread count, or only a dot when indicator is set.
 */
public class ReminderItem {
    public final int id;
    public int unread;
    /**
     * When set, the badge shows a dot instead of the unread count.
     */
    public boolean indicator;

    public ReminderItem(int id) {
        this.id = id;
    }

    public int getUnread() {
        return unread;
    }

    /**
     * No bounds check: a negative count is stored as given.
     */
    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }
}
