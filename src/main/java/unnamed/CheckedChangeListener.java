package unnamed;

/**
 * Merged check listener: kind 1 keeps a multi-choice dialog's checked array in step with the
 * taps, kind 5 the "Renk geçişi" switch of ThemeManager's theme picker.
 */
public final class CheckedChangeListener implements android.content.DialogInterface.OnMultiChoiceClickListener,
        android.widget.CompoundButton.OnCheckedChangeListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public CheckedChangeListener(Object first, byte kind) {
        this(first, null, kind);
    }

    public CheckedChangeListener(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton button, boolean checked) {
        switch (this.kind) {
            case 5:
                // "Renk geçişi": the switch's state is stored (TransitionPrefsEditor) and the theme re-applied.
                ThemeManager.applyTheme((android.app.Activity) this.first, (DialogHolder) this.second, new TransitionPrefsEditor(checked));
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which, boolean checked) {
        switch (this.kind) {
            case 1:
                ((boolean[]) this.first)[which] = checked;
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
