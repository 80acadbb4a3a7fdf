package unnamed;

/**
 * Success of adding ("depo_terminali_ekle" / "el_terminali_ekle") or removing a terminal
 * (TerminalRemoveListener, nameInput null): lists the terminals, each with "Kaldır", and says what changed.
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
        // The reply lists the firm's terminals of this kind; the new one's code is shown apart so
        // it can be typed on the device.
        java.util.Map reply = result instanceof java.util.Map ? (java.util.Map) result : java.util.Collections.emptyMap();
        Object added = reply.get("terminal");
        if (this.nameInput != null) {
            this.nameInput.setText("");
        }
        this.layout.removeAllViews();
        // The dialog's opener is the tables screen, whose factories make the rows.
        com.ixnolia.yonetici.AppUtils screen = (com.ixnolia.yonetici.AppUtils) this.activity;
        for (Object item : com.ixnolia.yonetici.AppUtils.asMapList(reply.get("terminaller"))) {
            java.util.Map terminal = (java.util.Map) item;
            this.layout.addView(screen.buttonRow(com.ixnolia.yonetici.AppUtils.label(this.activity, terminal.get("ad") + " · kod " + terminal.get("kod"), 14.0F, 0, false, 10),
                    screen.actionButton("Kaldır", Integer.valueOf(-4645860),
                            new FormClickListener(this.activity, this.layout, this.otherLayout, this.firmId, this.label, terminal, this.depot))));
        }
        Object removed = reply.get("kaldirilan");
        if (removed instanceof java.util.Map) {
            this.otherLayout.addView(com.ixnolia.yonetici.AppUtils.label(this.activity, this.label + " kaldırıldı: " + ((java.util.Map) removed).get("ad"),
                    15.0F, -4645860, true, 4));
        }
        if (added instanceof java.util.Map) {
            java.util.Map terminal = (java.util.Map) added;
            this.otherLayout.addView(com.ixnolia.yonetici.AppUtils.label(this.activity, this.label + " eklendi: " + terminal.get("ad")
                    + ". Cihazda bu kodu girin: " + terminal.get("kod"), 15.0F, -16484265, true, 4));
            // The code goes to the clipboard as "terminal" (ClickDispatcher 11), to be pasted on the device.
            this.otherLayout.addView(screen.actionButton("Kodu kopyala", null, new ClickDispatcher(this.activity, String.valueOf(terminal.get("kod")), (byte) 11)));
        }
    }
}
