/*
 * Click listener that switches an EditText between masked and plain text and relabels a button to
 * match. The visible flag is its only state.
 */
package app.ui.passwordvisibility;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import android.widget.EditText;
import com.telneto.bread.common.views.TelnetoButton;

public final class PasswordVisibilityToggle implements View.OnClickListener {

  public final TelnetoButton toggleButton;
  public final EditText passwordField;
  /**
   * visible must track whether the field is currently unmasked. It starts false, so the first
   * click unmasks the field.
   */
  public boolean visible;
  public final String hideLabel;
  public final String showLabel;

  public PasswordVisibilityToggle(
      TelnetoButton toggleButton,
      EditText passwordField,
      String hideLabel,
      String showLabel) {
    visible = false;
    this.toggleButton = toggleButton;
    this.passwordField = passwordField;
    this.hideLabel = hideLabel;
    this.showLabel = showLabel;
  }

  @Override
  public void onClick(View view) {
    // When visible, a new PasswordTransformationMethod masks the field and the button shows
    // hideLabel. Otherwise masking is removed and the button shows showLabel. Changing the
    // transformation is followed by moving the selection to the end of the text.
    if (visible) {
      visible = false;
      passwordField.setTransformationMethod(new PasswordTransformationMethod());
      toggleButton.setText(hideLabel);
    } else {
      visible = true;
      passwordField.setTransformationMethod(null); // unmask
      toggleButton.setText(showLabel);
    }

    // preserve cursor location
    passwordField.setSelection(passwordField.getText().length());
  }
}
