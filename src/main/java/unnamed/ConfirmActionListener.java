/*
 * Saves a courier's work type once the user confirms the dialog. Kind 9 posts the screen's firm
 * code, the courier's phone and the chosen type (second) to "kurye_calisma_sekli_yaz". A success
 * goes to CallbackDispatcher kind 18 with its message, and a failure to CourierDetailListener kind
 * 14, which shows the error unless the screen is finishing. Any other kind throws.
 */
package unnamed;

/** Merged dialog-button listener: kind 9 the "Onayla" of KuryeDetayActivity's action confirmation. */
public final class ConfirmActionListener implements android.content.DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    /**
     * Kind 9 reads first as the KuryeDetayActivity and second as the value sent as "tur".
     */
    public ConfirmActionListener(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        switch (this.kind) {
            case 9: {
                // The confirmed work type is saved; kind 18 tells and reloads the panel.
                com.ixnolia.yonetici.KuryeDetayActivity activity = (com.ixnolia.yonetici.KuryeDetayActivity) this.first;
                // JSONObject.put declares JSONException, which onClick cannot throw, so it is
                // rethrown unchecked.
                try {
                    ApiTask task = ApiClient.post("kurye_calisma_sekli_yaz", new org.json.JSONObject().put("f", activity.firmaKodu)
                            .put("tel", activity.kuryeTel).put("tur", this.second));
                    task.onSuccess(new CallbackDispatcher(activity, "Çalışma şekli kaydedildi.", (byte) 18));
                    task.onFailure(new CourierDetailListener(activity, (byte) 14));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
