/*
 * Serializable holder that wraps a list of OtherImageRe entries as one object.
 */
package com.lannelio.woodata.entities.vmbean;

import com.lannelio.woodata.entities.response.OtherImageRe;

import java.io.Serializable;
import java.util.List;

public class OtherImageWrapBean implements Serializable {
    public List<OtherImageRe> list;
}
