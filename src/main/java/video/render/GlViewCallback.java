/*
 * Empty implementation of the video player's GL view callback interface.
 */
package video.render;

import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;

public final class GlViewCallback implements GSYVideoGLView.c_2 {
}
