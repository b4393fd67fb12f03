/*
 * Wraps a list of TeamBean messages in its single list field.
 */
package com.lannelio.woodata.entities.response;

import java.util.List;

public class TeamMsgRe {

    public List<TeamBean> list;
}
