/*
 * LinearLayoutManager that always refuses vertical scrolling and leaves horizontal scrolling to
 * the inherited behavior.
 */
package app.setting.listener;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NoScrollLinearLayoutManager extends LinearLayoutManager {

	public NoScrollLinearLayoutManager(Context context) {
		super(context);
	}

	@Override
	public boolean canScrollVertically() {
		return false;
	}
}
