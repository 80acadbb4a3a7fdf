package unnamed;

import com.ixnolia.yonetici.AsistanActivity;

/**
 * Loads of the assistant screen that carry the firm code they were made for, so a result that
 * arrives after a business switch can be told apart: kind 0 is the stored chat (yz_sohbetim), kind
 * 2 the pending suggestions; the two-argument form is the chat load's failure.
 */
public final class FirmResult implements ResultCallback, SuccessListener, FailureListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    /** The failure of the chat-history load (kind 1). */
    public FirmResult(AsistanActivity activity, String firmaKod) {
        this(activity, firmaKod, (byte) 1);
    }

    public FirmResult(AsistanActivity activity, String firmaKod, byte kind) {
        this.first = activity;
        this.second = firmaKod;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        AsistanActivity activity = (AsistanActivity) this.first;
        switch (this.kind) {
            case 0: {
                if (activity.isFinishing() || !this.second.equals(activity.firmaKod())) {
                    return;
                }
                // The stored chat is shown only when nothing was typed meanwhile; from now on
                // changes are stored, starting from what the server holds.
                java.util.ArrayList stored = com.ixnolia.yonetici.AppUtils.toMapList(result);
                if (activity.messages.isEmpty()) {
                    for (Object item : stored) {
                        java.util.Map line = (java.util.Map) item;
                        activity.messages.add(new ChatMessage(String.valueOf(line.get("rol")), String.valueOf(line.get("metin")), null));
                    }
                }
                activity.chatSynced = true;
                activity.lastSyncedJson = new org.json.JSONArray(stored).toString();
                activity.syncChatHistory();
                activity.renderPanel();
                return;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    @Override
    public void onSuccess(ApiTask task) {
        AsistanActivity activity = (AsistanActivity) this.first;
        switch (this.kind) {
            case 2:
                // Rows for a business the screen has left are dropped; a failed read keeps the
                // cards as they are.
                if (activity.isFinishing() || !this.second.equals(activity.firmaKod()) || !task.isSuccessful()) {
                    return;
                }
                activity.suggestions = com.ixnolia.yonetici.AppUtils.toMapList(task.getResult());
                activity.renderPanel();
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    @Override
    public void onFailure(Exception error) {
        AsistanActivity activity = (AsistanActivity) this.first;
        switch (this.kind) {
            case 1:
                // chatSynced stays false, so the unread stored chat is never overwritten.
                if (!activity.isFinishing() && this.second.equals(activity.firmaKod())) {
                    activity.showToast("Sohbet geçmişi okunamadı: " + AsistanActivity.cleanErrorMessage(error));
                }
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
