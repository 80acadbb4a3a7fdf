package unnamed;

/**
 * Kind 1: deletes a connection after the confirm dialog.
 */
public class ProfileDeleteListener implements Action {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public ProfileDeleteListener(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object run() {
        switch (this.kind) {
            default: {
                // Kind 1: the reply is the connection list without the deleted one.
                com.ixnolia.yonetici.AyarlarActivity activity = (com.ixnolia.yonetici.AyarlarActivity) this.first;
                activity.callAndNotify("baglanti_sil", JsonHelper.createJson("tur", this.second), "Bağlantı silindi.",
                        new LoadCallback((ProfileHolder) this.third, activity, (byte) 1));
                return Unit.INSTANCE;
            }
        }
    }
}
