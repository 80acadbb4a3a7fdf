package unnamed;

/**
 * Success of "depo_terminali_ekle" / "el_terminali_ekle": shows the added terminal.
 */
public final class TerminalAddedListener implements ResultCallback {
    public final android.app.Activity activity;
    public final android.widget.EditText nameInput;
    public final android.widget.LinearLayout layout;
    public final android.widget.LinearLayout otherLayout;
    public final String label;
    public final String firmId;
    public final boolean depot;

    public TerminalAddedListener(android.app.Activity activity, android.widget.EditText nameInput, android.widget.LinearLayout layout, android.widget.LinearLayout otherLayout, String label, String firmId, boolean depot) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.layout = layout;
        this.otherLayout = otherLayout;
        this.label = label;
        this.firmId = firmId;
        this.depot = depot;
    }

    @Override
    public final void onResult(Object result) {
        throw new UnsupportedOperationException("gap");
    }
}
