package unnamed;

import com.ixnolia.yonetici.ProfilActivity;

/** Merged lambda of the profile screen's document rows; kind 0 starts the upload of one document key. */
public final class DocumentHandler implements Task {
    public final Object first;
    public final Object second;
    public final byte kind;

    public DocumentHandler(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /** Kind 0 (the only one built): the row's document is picked and uploaded. */
    @Override
    public Object invoke() {
        ((ProfilActivity) this.first).pickDocument((String) this.second);
        return Unit.INSTANCE;
    }
}
