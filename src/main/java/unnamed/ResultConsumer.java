/** Merged result step (4: the vehicle receipt's signed URL arrived on AraclarActivity and is opened). */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import com.ixnolia.yonetici.AraclarActivity;

public final class ResultConsumer implements y10 {
    public final AraclarActivity activity;
    public final byte kind;

    public ResultConsumer(AraclarActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }
    @Override
    public Object a(Object result) {
        switch (this.kind) {
            case 4: {
                // SignedUrlTask gives null when nobody is signed in; it has already said so.
                String url = (String) result;
                if (url != null) {
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return kotlin.Unit.INSTANCE;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
