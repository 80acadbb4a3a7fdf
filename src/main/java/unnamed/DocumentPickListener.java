package unnamed;

import android.content.DialogInterface;

import com.ixnolia.yonetici.ProfilActivity;

import java.util.List;

/** Merged item-pick lambda; kind 14 picks which profile document to upload (the index into the documents list). */
public final class DocumentPickListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public DocumentPickListener(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /** Kind 14 (the only one built): the picked document is uploaded. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((ProfilActivity) this.first).pickDocument((String) ((List) this.second).get(which));
    }
}
