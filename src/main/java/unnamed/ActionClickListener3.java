package unnamed;

/**
 * Merged click handler: kind 0 the minute choice in AyarlarActivity's dialog, 2 an invoice's
 * "PDF" button and 3 its "Şimdi gönder" button in MuhasebeActivity.
 */
public final class ActionClickListener3 implements android.content.DialogInterface.OnClickListener, Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final byte kind;

    /** Kinds 2 and 3: the screen and the invoice id. */
    public ActionClickListener3(Object first, long id, byte kind) {
        this.first = first;
        this.second = id;
        this.third = null;
        this.fourth = null;
        this.fifth = null;
        this.kind = kind;
    }

    public ActionClickListener3(Object first, Object second, Object third, Object fourth, Object fifth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.kind = kind;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                // The minute choice of the courier selection: the same step as ActionClickListener2 kind 0.
                new ActionClickListener2(this.first, this.second, this.third, this.fourth, this.fifth, (byte) 0).onClick(dialog, which);
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 2: {
                // The document's PDF opens through a signed address of the stored file.
                com.ixnolia.yonetici.MuhasebeActivity activity = (com.ixnolia.yonetici.MuhasebeActivity) this.first;
                ApiTask task = TaskRunner.start(new SignedUrlTask(600, "e-belgeler", activity.getFirmCode() + "/" + this.second + ".pdf"));
                task.addOnSuccessListener(MainExecutor.INSTANCE, url -> {
                    if (url != null) {
                        activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse((String) url)));
                    }
                });
                task.addOnFailureListener(MainExecutor.INSTANCE, error -> activity.showMessage(error.getMessage()));
                return Unit.INSTANCE;
            }
            case 3: {
                // A queued document goes out now; the list is read again for its new state.
                com.ixnolia.yonetici.MuhasebeActivity activity = (com.ixnolia.yonetici.MuhasebeActivity) this.first;
                activity.postAction("e_belge_gonder", JsonHelper.createJson("id", this.second), "Gönderildi.",
                        new com.ixnolia.yonetici.MuhasebeActivity.Reload(activity));
                return Unit.INSTANCE;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
