/*
 * Paging request whose showTeam is set to 3 by both constructors.
 */
package com.lannelio.woodata.entities.request;

public class TeamReq {
    public int page;
    public int size;

    public int showTeam;

    public TeamReq(int page, int size) {
        this.page = page;
        this.size = size;
        this.showTeam = 3;
    }

    /**
     * Leaves page and size at 0 while still setting showTeam to 3.
     */
    public TeamReq() {
        super();
        this.showTeam = 3;
    }
}
