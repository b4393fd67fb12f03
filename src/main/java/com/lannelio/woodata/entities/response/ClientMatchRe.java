/*
 * Serializable user summary with an IM id, numeric and string user ids, a nickname, three icon
 * fields and a flag url.
 */
package com.lannelio.woodata.entities.response;

import java.io.Serializable;

public class ClientMatchRe implements Serializable{

    public String imId;
    public long userId;
    public String nickname;
    public String userStringId;
    public String icon;
    public String smallIcon;
    public String middleIcon;
    public String nationalFlagUrl;
}
