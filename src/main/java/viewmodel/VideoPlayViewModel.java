package viewmodel;

import android.app.Application;

/**
 * View model of the video screens (VideoPlayActivity, VideoStrategyActivity,
 * PreviewVideoStrategyActivity); it holds no state of its own.
 */
public class VideoPlayViewModel extends BaseViewModel {
    /**
     * The factory needs this public (Application) constructor.
     */
    public VideoPlayViewModel(Application application) {
        super(application);
    }
}
