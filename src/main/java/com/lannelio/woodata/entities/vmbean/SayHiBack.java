/*
 * Bundles a VideoBean, a HelloRe result and an int position into one object through its
 * constructor; unlike the wrap beans, it is not Serializable.
 */
package com.lannelio.woodata.entities.vmbean;

import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.entities.response.HelloRe;

public class SayHiBack {
    public VideoBean videoBean;
    public HelloRe helloRe;
    public int position;

    public SayHiBack(VideoBean videoBean, HelloRe helloRe, int position) {
        this.videoBean = videoBean;
        this.helloRe = helloRe;
        this.position = position;
    }
}
