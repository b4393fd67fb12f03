/*
 * Serializable holder that wraps a list of MaleGodRankRe entries as one object.
 */
package com.lannelio.woodata.entities.vmbean;

import com.lannelio.woodata.entities.response.MaleGodRankRe;

import java.io.Serializable;
import java.util.List;

public class MaleGodRankListWrapBean implements Serializable {
    public List<MaleGodRankRe> list;
}
