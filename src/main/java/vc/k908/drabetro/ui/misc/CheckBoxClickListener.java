/*
 * Wraps a DrabetroCheckBox in a standard click listener. Each click is forwarded unchanged to the
 * box's own onClick.
 */
package vc.k908.drabetro.ui.misc;

final class CheckBoxClickListener implements android.view.View.OnClickListener {
    private final DrabetroCheckBox box;

    private CheckBoxClickListener(vc.k908.drabetro.ui.misc.DrabetroCheckBox checkBox) {
        box = checkBox;
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance.
     */
    public static android.view.View.OnClickListener create(vc.k908.drabetro.ui.misc.DrabetroCheckBox checkBox) {
        return new CheckBoxClickListener(checkBox);
    }

    @Override
    public void onClick(android.view.View view) {
        box.onClick(view);
    }
}
