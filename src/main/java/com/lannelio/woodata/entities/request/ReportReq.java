/*
 * Serializable report request with type, content text, a certificate File, a target user string id
 * and a position.
 */
package com.lannelio.woodata.entities.request;

import java.io.File;
import java.io.Serializable;

public class ReportReq implements Serializable {
    public int type;
    public String content;
    public File certificateFile;
    public String userStringId;
    public int position;
}
