package unnamed;

/**
 * Merged no-argument task: kind 2 an invoice's "İptal" button in MuhasebeActivity (screen, invoice,
 * id, status), 4 the background upload of a product photo (bytes, storage root, product id, name).
 */
public final class CancelClickListener implements Task {
    public final Object first;
    public final Object second;
    public final long id;
    public final Object fourth;
    public final byte kind;

    public CancelClickListener(Object first, Object second, long id, Object fourth, byte kind) {
        this.first = first;
        this.second = second;
        this.id = id;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 2:
                return confirmCancel();
            case 4:
                try {
                    return uploadProductPhoto();
                } catch (java.io.IOException | org.json.JSONException e) {
                    throw new IllegalStateException(e.getMessage(), e);
                }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    /**
     * Kind 2: asks the reason (typed, or one of the usual ones) and cancels the document; one not
     * sent yet is cancelled at once, a sent one gets a cancel request.
     */
    private Object confirmCancel() {
        com.ixnolia.yonetici.MuhasebeActivity activity = (com.ixnolia.yonetici.MuhasebeActivity) this.first;
        boolean sent = !"taslak".equals(this.fourth) && !"kuyrukta".equals(this.fourth);
        android.widget.EditText reason = new android.widget.EditText(activity);
        reason.setHint("İptal nedeni");
        android.widget.LinearLayout box = com.ixnolia.yonetici.AppUtils.createColumn(activity, 0, 3);
        box.addView(activity.makeNote(-7829368, sent ? "Belge gönderildi: iptal isteği gönderilir." : "Belge gönderilmedi: hemen iptal edilir."));
        box.addView(reason);
        box.addView(activity.buttonRow(activity.createButton("Hatalı tutar", null, new DeferredActionTask(reason, "Hatalı tutar", (byte) 3)),
                activity.createButton("Hatalı alıcı", null, new DeferredActionTask(reason, "Hatalı alıcı", (byte) 3))));
        new android.app.AlertDialog.Builder(activity).setTitle("Belgeyi iptal et").setView(box)
                .setPositiveButton("İptal et", (dialog, which) -> {
                    try {
                        activity.postAction("e_belge_iptal", new org.json.JSONObject().put("id", this.id)
                                .put("neden", reason.getText().toString().trim()),
                                sent ? "İptal isteği gönderildi." : "Belge iptal edildi.", new com.ixnolia.yonetici.MuhasebeActivity.Reload(activity));
                    } catch (org.json.JSONException e) {
                        throw new IllegalStateException(e);
                    }
                })
                .setNegativeButton("Vazgeç", null).show();
        return Unit.INSTANCE;
    }

    /**
     * Kind 4: stores the photo under root/urun-<id>-<millis>.jpg, points the product at it and then
     * removes the previous photo (fourth); null on success, as UrunlerCallback 7 reads a text as an error.
     */
    private Object uploadProductPhoto() throws java.io.IOException, org.json.JSONException {
        byte[] photo = StorageClient.compress((byte[]) this.first, 1200);
        String root = (String) this.second;
        String path = root + "/urun-" + this.id + "-" + System.currentTimeMillis() + ".jpg";
        int code = StorageClient.upload(path, "image/jpeg", photo);
        if (code < 200 || code >= 300) {
            throw new IllegalStateException("Yüklenemedi (" + code + ").");
        }
        try {
            SiteApi.callSync("urun_gorsel_kaydet", new org.json.JSONObject().put("f", root).put("urun", this.id).put("gorsel", path));
        } catch (RuntimeException error) {
            StorageClient.delete(path);
            throw error;
        }
        String previous = (String) this.fourth;
        if (previous != null && !previous.isEmpty() && !previous.equals(path)) {
            StorageClient.delete(previous);
        }
        return null;
    }
}
