package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * Base of the screens' view models; WooActivity and FragmentHolder create them through the
 * application's AndroidViewModelFactory, so each needs a public (Application) constructor.
 */
public class BaseViewModel extends AndroidViewModel {
    /**
     * Subclasses must keep a public constructor taking only Application, or the factory cannot
     * create them.
     */
    public BaseViewModel(Application application) {
        super(application);
    }
}
