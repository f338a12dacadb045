package com.lordavel.scenarios.client.andrclient.ui.listeners;

import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * Shows the password in plain text while the box is checked and masks it again when unchecked.
 */
public class PasswordCheckboxListener implements CompoundButton.OnCheckedChangeListener {
    private final EditText passwordView;

    public PasswordCheckboxListener(EditText passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        passwordView.setTransformationMethod(isChecked ? null : PasswordTransformationMethod.getInstance());
    }
}
