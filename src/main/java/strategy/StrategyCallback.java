package strategy;

import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;

/**
 * Play-state listener of a strategy video; the ringing screens show the video whatever its state,
 * so states are ignored unless a screen overrides this.
 */
public interface StrategyCallback extends GSYStateUiListener {
    /**
     * Empty default, so implementers need not override it.
     */
    @Override
    default void onStateChanged(int state) {
    }
}
