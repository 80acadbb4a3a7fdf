package unnamed;

import com.ixnolia.yonetici.SiparislerActivity;

import java.util.Map;

/**
 * The order dialog's "ready" buttons (kind 0) and its delete button for table and Gel-Al orders
 * (kind 1); the two creation sites give no kind, so the constructor picks it: 0 when the ready state
 * comes first, 1 when the at-table state does.
 */
public final class ReadyActionListener implements Task {
    public final SiparislerActivity activity;
    public final boolean flag;
    public final Map order;
    public final Object closeTask;
    public final byte kind;

    public ReadyActionListener(boolean isReady, SiparislerActivity activity, Map order, Object closeTask) {
        this.activity = activity;
        this.flag = isReady;
        this.order = order;
        this.closeTask = closeTask;
        this.kind = 0;
    }

    public ReadyActionListener(SiparislerActivity activity, boolean isAtTable, Map order, Object closeTask) {
        this.activity = activity;
        this.flag = isAtTable;
        this.order = order;
        this.closeTask = closeTask;
        this.kind = 1;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            // "Hazır" marks the order ready, "Hazır değil" takes the mark back; the dialog closes
            // and the list is fetched again.
            try {
                this.activity.call("siparis_hazir", SiparislerActivity.orderRef(this.order).put("hazir", !this.flag),
                        new ReadyCommandListener(this.activity, (byte) 9));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
            ((Task) this.closeTask).invoke();
            return kotlin.Unit.INSTANCE;
        }
        // The red button under a table or Gel-Al order deletes it (siparis_iptal, as "Siparişi sil" does
        // for packages), after a confirmation that takes an optional note; a table order leaves the
        // table's account.
        android.widget.EditText note = new android.widget.EditText(this.activity);
        note.setHint("Not (iste\u011fe ba\u011fl\u0131)");
        note.setSingleLine();
        new android.app.AlertDialog.Builder(this.activity).setTitle("Sipari\u015fi sil")
                .setMessage(this.flag ? "Sipari\u015f masan\u0131n hesab\u0131ndan \u00e7\u0131kar\u0131ls\u0131n m\u0131?"
                        : "Sipari\u015f silinsin mi?")
                .setView(note).setPositiveButton("Sil", (dialog, which) -> {
                    // DispatchCallback 28 sends the note (null when empty); CancelResultAction 1 reads the reply.
                    new DispatchCallback(this.activity, this.order, new OrderPanel(this.activity), (byte) 28)
                            .invoke(note.getText().toString().trim());
                    ((Task) this.closeTask).invoke();
                }).setNegativeButton("Vazge\u00e7", null).show();
        return kotlin.Unit.INSTANCE;
    }
}
