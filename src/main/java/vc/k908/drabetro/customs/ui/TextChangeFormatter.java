/*
 * Formats a text field as a grouped integer after each change: every non-digit is removed and the
 * digits are rewritten with spaces between thousands groups, parsed as BigInteger so no length
 * overflows.
 */
package vc.k908.drabetro.customs.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigInteger;

public class TextChangeFormatter implements TextWatcher {

    boolean formatting;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!formatting && s.length() > 0) {
            // The flag stops the replace below, which fires afterTextChanged again, from
            // re-entering; in a locale that groups with commas "12a345" becomes "12 345", and text
            // with no digits is cleared to "".
            formatting = true;
            String text = s.toString().replaceAll("[^\\d]", "");
            s.replace(0, s.length(), text.length() > 0 ? String.format("%,d", new BigInteger(text.replace(" ", ""))).replace(",", " ") : "");
            formatting = false;
        }
    }
}
