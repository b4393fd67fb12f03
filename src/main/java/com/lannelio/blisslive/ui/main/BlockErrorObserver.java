/*
 * Shows the block-failure toast each time the observed LiveData emits; the emitted value is
 * ignored.
 */
package com.lannelio.blisslive.ui.main;

import androidx.lifecycle.Observer;

import com.lannelio.blisslive.R;

import app.log.ToastUtil;

public final class BlockErrorObserver implements Observer<Object> {
	@Override
	public void onChanged(Object o) {
		ToastUtil.showToastResource(R.string.block_error, 0);
	}
}
