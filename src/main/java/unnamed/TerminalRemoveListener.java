/*
 * Confirm handler of the terminal-removal dialog. It sends the firm id (fourth) and the terminal
 * map's id (sixth) to the depot or handheld removal call, picked by seventh. On success,
 * TerminalAddedListener redraws the terminal list (second) and the status area (third) without a
 * name field; a failure goes to ActivityErrorHandler kind 17.
 */
package unnamed;

/**
 * Removes a terminal's connection after the user confirms it in the terminal dialog (FormClickListener
 * kind 2); the reply's list redraws the dialog's terminals.
 */
public final class TerminalRemoveListener implements android.content.DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    public TerminalRemoveListener(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, java.lang.Object fifth, java.lang.Object sixth, boolean seventh) {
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
            // JSONObject.put declares a checked JSONException, which onClick cannot throw, so it
            // is rethrown unchecked.
            request = new org.json.JSONObject().put("f", this.fourth).put("id", ((java.util.Map) this.sixth).get("id"));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        // The removal mirrors the add's two names (FormClickListener kind 1).
        boolean depot = (Boolean) this.seventh;
        android.app.Activity activity = (android.app.Activity) this.first;
        ApiTask task = ApiClient.call(depot ? "depo_terminali_kaldir" : "el_terminali_kaldir", request);
        // The label (fifth) and firm id (fourth) are passed in that order to match
        // TerminalAddedListener's constructor. The null name input means nothing is cleared.
        task.addSuccessListener(MainExecutor.INSTANCE, new TerminalAddedListener(activity, null, (android.widget.LinearLayout) this.second,
                (android.widget.LinearLayout) this.third, (String) this.fifth, (String) this.fourth, depot));
        task.addFailureListener(new ActivityErrorHandler(activity, (byte) 17));
    }
}
