package unnamed;

/**
 * Removes a terminal's connection after the user confirms it in the terminal dialog (FormClickListener
 * kind 2); the reply's list redraws the dialog's terminals.
 */
public final class TerminalRemoveListener implements android.content.DialogInterface.OnClickListener {
    public final android.app.Activity first;
    public final android.widget.LinearLayout second;
    public final android.widget.LinearLayout third;
    public final String fourth;
    public final String fifth;
    public final java.util.Map sixth;
    public final boolean seventh;

    public TerminalRemoveListener(android.app.Activity first, android.widget.LinearLayout second, android.widget.LinearLayout third, String fourth, String fifth, java.util.Map sixth, boolean seventh) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        org.json.JSONObject request;
        try {
            request = new org.json.JSONObject().put("f", this.fourth).put("id", this.sixth.get("id"));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        // The removal mirrors the add's two names (FormClickListener kind 1).
        ApiTask task = ApiClient.call(this.seventh ? "depo_terminali_kaldir" : "el_terminali_kaldir", request);
        task.addSuccessListener(MainExecutor.INSTANCE, new TerminalAddedListener(this.first, null, this.second, this.third, this.fifth, this.fourth, this.seventh));
        task.addFailureListener(new ActivityErrorHandler(this.first, (byte) 17));
    }
}
