/*
 * Checks the login fields and returns a localized error message for the first problem it finds, or
 * null when the input is acceptable.
 */
package vc.k908.drabetro.ui.auth_screen;

import android.content.res.Resources;
import android.text.TextUtils;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.support.validation.CompositeValidator;

public class AuthValidator {
  private Resources resources;
  private CompositeValidator validator;

  @Inject
  public AuthValidator(Resources resources, CompositeValidator validator) {
    this.resources = resources;
    this.validator = validator;
  }

  public String validateEmail(String email) {
    if (TextUtils.isEmpty(email)) {
      return resources.getString(R.string.lack_of_email);

    } else if (!validator.isValid(email)) {
      return resources.getString(R.string.invalid_email);
    }
    return null;
  }

  public String validatePassword(String password) {
    if (TextUtils.isEmpty(password)) {
      return resources.getString(R.string.lack_of_password);

    } else if (password.length() < 4) {
      // Length is counted in chars and 4 is the minimum. For example, "abc" is 3, so this message
      // is returned with 4 filled into its format.
      return resources.getString(R.string.short_password, 4);
    }
    return null;
  }
}
