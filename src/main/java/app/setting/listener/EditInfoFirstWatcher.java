/*
 * Keeps the height input from being left blank. Once the watched text becomes empty, it writes "0"
 * into heightInput and puts the cursor after it.
 */
package app.setting.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.EditProfileBinding;

import com.lannelio.blisslive.ui.setting.EditInfoActivity;

public final class EditInfoFirstWatcher implements TextWatcher {

	public final EditInfoActivity activity;

	public EditInfoFirstWatcher(EditInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// If this watcher is attached to heightInput, setText re-enters afterTextChanged with "0".
		// That text is not empty, so the re-entry stops after one step.
		if (TextUtils.isEmpty(s)) {
			((EditProfileBinding) activity.binding).heightInput.setText("0");
			// The cursor moves to the text length, which is 1 for "0", so typing continues after
			// the zero.
			ViewBinding binding = activity.binding;
			((EditProfileBinding) binding).heightInput.setSelection(((EditProfileBinding) binding).heightInput.getText().length());
		}
	}
}
