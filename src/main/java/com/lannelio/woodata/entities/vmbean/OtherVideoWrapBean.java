/*
 * Serializable holder that wraps a list of OtherVideoRe entries as one object.
 */
package com.lannelio.woodata.entities.vmbean;

import com.lannelio.woodata.entities.response.OtherVideoRe;

import java.io.Serializable;
import java.util.List;

public class OtherVideoWrapBean implements Serializable {
    public List<OtherVideoRe> list;
}
