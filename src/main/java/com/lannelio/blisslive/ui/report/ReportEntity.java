package com.lannelio.blisslive.ui.report;

/**
 * One report reason; check marks the chosen one.
 */
public class ReportEntity {
    public String title;
    public boolean check;

    /**
     * check starts false, so a new reason is never the chosen one.
     */
    public ReportEntity(String title) {
        this.title = title;
    }
}
