/*
 * Process-wide holder of LiveData for the match screen: open status, open flag and video price,
 * which OpenMatchStatusCallback and OpenMatchFlagCallback post into.
 */
package app.match;

import androidx.lifecycle.MutableLiveData;

public final class MatchViewModel {

    public static final class MatchViewModelHolder {
        public static final MatchViewModel INSTANCE = new MatchViewModel();
    }

    public MutableLiveData<Boolean> openStatus = new MutableLiveData<>();
    public MutableLiveData<Boolean> openFlag = new MutableLiveData<>();
    public MutableLiveData<Integer> videoPrice = new MutableLiveData<>();
}
