/*
 * Serializable holder pairing answer text with a list of integer ids.
 */
package com.lannelio.woodata.entities;

import java.io.Serializable;
import java.util.List;

public class Answer implements Serializable {
    public List<Integer> ids;
    public String answer;
}
