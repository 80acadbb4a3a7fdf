/**
 * Two jobs under one readable name. Kinds 3-9 are courier-board section sinks (CourierBoard): each
 * keeps its node's latest value in its holder. The typed constructors are the performance screen's
 * section results: 0 the linked firms' scores, 1 the courier reviews.
 */
package unnamed;

import android.widget.LinearLayout;
import com.ixnolia.yonetici.PerformansActivity;

public final class SectionCallback extends SnapshotHandler implements Callback3 {
    public final Object first;
    public final Object second;
    public final byte kind;

    public SectionCallback(DialogHolder holder, byte kind) {
        this.first = holder;
        this.second = null;
        this.kind = kind;
    }

    /** "firma_performanslari" result drawn into the firm section. */
    public SectionCallback(PerformansActivity activity, LinearLayout section) {
        this.first = activity;
        this.second = section;
        this.kind = 0;
    }

    /** "firma_degerlendirmeleri_oku" result drawn into the reviews section. */
    public SectionCallback(LinearLayout section, PerformansActivity activity) {
        this.first = activity;
        this.second = section;
        this.kind = 1;
    }

    @Override
    public Object a(Object result) {
        throw new UnsupportedOperationException("gap");
    }
}
