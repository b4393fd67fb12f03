package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the edit profile form: nickname, signature, age, height and weight inputs, gender and save
 * texts and an avatar.
 */
public final class EditProfileBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView avatarImage;
    public final EditText ageInput;
    public final EditText heightInput;
    public final EditText nicknameInput;
    public final EditText signInput;
    public final TextView genderText;
    public final TextView saveText;
    public final EditText weightInput;

    /**
     * Argument order after the root layout is nickname, age, avatar, gender, height, weight, save,
     * signature.
     */
    public EditProfileBinding(RelativeLayout layout, EditText nicknameInput, EditText ageInput, ImageView avatarImage, TextView genderText, EditText heightInput, EditText weightInput, TextView saveText, EditText signInput) {
        this.rootView = layout;
        this.nicknameInput = nicknameInput;
        this.ageInput = ageInput;
        this.avatarImage = avatarImage;
        this.genderText = genderText;
        this.heightInput = heightInput;
        this.weightInput = weightInput;
        this.saveText = saveText;
        this.signInput = signInput;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
