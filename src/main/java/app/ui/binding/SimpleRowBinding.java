package app.ui.binding;

import android.widget.RelativeLayout;

import a2.a_2;

public final class SimpleRowBinding implements a_2 {
    public final RelativeLayout rootLayout;

    /**
     * The first layout is not stored; rootLayout comes from the second argument.
     */
    public SimpleRowBinding(RelativeLayout layout, RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

}
