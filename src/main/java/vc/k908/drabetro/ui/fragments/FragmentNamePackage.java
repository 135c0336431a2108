/*
 * Dialog with a name field prefilled from the package_name argument and a save button handled by
 * NamePackageClickListener. getTrimmedText returns the field's trimmed text, or null after shaking
 * the field when that text is empty.
 */
package vc.k908.drabetro.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import vc.k908.drabetro.R;

public class FragmentNamePackage extends DrabetroDialog {

    EditText nameInput;

    public static FragmentNamePackage newInstance(String packageName) {

        FragmentNamePackage fragment = new FragmentNamePackage();

        Bundle bundle = new Bundle();
        bundle.putString("package_name", packageName);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater
                .from(getActivity())
                .inflate(R.layout.dialog_notification_name, null);

        nameInput = (EditText) view.findViewById(R.id.et_package_name);
        nameInput.setText(getArguments().getString("package_name"));
        Button saveButton = (Button) view.findViewById(R.id.save_button);
        saveButton.setOnClickListener(new NamePackageClickListener(this));

        return view;
    }

    /**
     * "  box " returns "box". "   " trims to empty, plays the shake animation and returns null, so
     * callers must check for null.
     */
    String getTrimmedText(EditText editText) {
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            editText.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
            return null;
        }
        return text;
    }
}
