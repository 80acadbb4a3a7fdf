package unnamed;

import android.content.DialogInterface;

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

    @Override
    public void onClick(DialogInterface dialog, int which) {
        throw new UnsupportedOperationException("gap");
    }
}
