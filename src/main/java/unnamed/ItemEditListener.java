package unnamed;

import com.ixnolia.yonetici.SiparislerActivity;

import java.util.Map;

/** Edits a line of an incoming order in SiparislerActivity: the line is matched to another product. */
public final class ItemEditListener implements Task, Callback {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ItemEditListener(java.lang.Object first, java.lang.Object second, long third, java.lang.Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public void onClick(android.view.View a0) {
        invoke();
    }

    @Override
    public final Object invoke() {
        SiparislerActivity.pickProduct((SiparislerActivity) this.second, "\u00dcr\u00fcn\u00fc de\u011fi\u015ftir", this);
        return kotlin.Unit.INSTANCE;
    }

    /** The picked product replaces the line's product; its count and the customer's words stay. */
    @Override
    public final Object onResult(Object value) {
        Map item = (Map) this.first;
        item.putAll(OrderAction.line((Map) value, item.get("adet"), item.get("ifade")));
        SiparislerActivity.saveCart((SiparislerActivity) this.second, (Long) this.third, (CartState) this.fourth);
        return kotlin.Unit.INSTANCE;
    }
}
