/*
 * Serializable holder that wraps a list of GoddessRankRe entries as one object.
 */
package com.lannelio.woodata.entities.vmbean;

import com.lannelio.woodata.entities.response.GoddessRankRe;

import java.io.Serializable;
import java.util.List;

public class GoddessRankListWrapBean implements Serializable {
    public List<GoddessRankRe> list;
}
