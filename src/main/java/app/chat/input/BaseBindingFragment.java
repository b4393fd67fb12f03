/*
 * Provides a fragment base that holds a view binding of type vb, records whether the fragment has
 * been destroyed, and calls initViews once the view exists so subclasses can set up views by
 * overriding it.
 */
package app.chat.input;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import ui.fragment.BaseFragment;
import androidx.viewbinding.ViewBinding;

public abstract class BaseBindingFragment<vb extends ViewBinding>
extends BaseFragment {
    /**
     * Shared by every instance; the no-argument Handler binds to the Looper of the thread that
     * first loads this class.
     */
    public static final Handler mainHandler = new Handler();
    public int state = 0;
    public boolean destroyed;

    public vb binding;

    public BaseBindingFragment() {
        super();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.destroyed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.destroyed = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initViews();
    }

    public void initViews() {
    }
}
