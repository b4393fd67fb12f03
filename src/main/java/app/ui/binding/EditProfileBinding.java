package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import a2.a_2;

/**
 * Holds the edit profile form: name, age, height and weight inputs, gender and save texts and an
 * avatar.
 */
public final class EditProfileBinding implements a_2 {
    public final RelativeLayout rootView;
    public final ImageView avatarImage;
    public final EditText ageInput;
    public final EditText heightInput;
    public final EditText nameInput;
    public final TextView genderText;
    public final TextView saveText;
    public final EditText weightInput;

    /**
     * Argument order after the root layout is name, age, avatar, gender, height, weight, save.
     */
    public EditProfileBinding(RelativeLayout layout, EditText nameInput, EditText ageInput, ImageView avatarImage, TextView genderText, EditText heightInput, EditText weightInput, TextView saveText) {
        this.rootView = layout;
        this.nameInput = nameInput;
        this.ageInput = ageInput;
        this.avatarImage = avatarImage;
        this.genderText = genderText;
        this.heightInput = heightInput;
        this.weightInput = weightInput;
        this.saveText = saveText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
