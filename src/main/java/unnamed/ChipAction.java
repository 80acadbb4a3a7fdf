package unnamed;

import com.ixnolia.yonetici.AsistanActivity;

/**
 * The assistant screen's chips: kind 0 switches to another business, kind 2 changes the AI
 * control level, kind 3 opens a section.
 */
public final class ChipAction implements Action {
    public final Object first;
    public final Object second;
    public final byte kind;

    /** A business chip (kind 0): switches to the firm with this code. */
    public ChipAction(AsistanActivity activity, String code) {
        this(activity, code, (byte) 0);
    }

    public ChipAction(AsistanActivity activity, String value, byte kind) {
        this.first = activity;
        this.second = value;
        this.kind = kind;
    }

    @Override
    public Object run() {
        AsistanActivity activity = (AsistanActivity) this.first;
        String value = (String) this.second;
        switch (this.kind) {
            case 0:
                // The chosen business becomes the screen's firm; everything is loaded again for it.
                activity.firmaKodu = value;
                // The first firm's chat leaves the screen, so the chosen firm's stored chat is shown and kept.
                activity.messages.clear();
                activity.reloadAll();
                return NoValue.INSTANCE;
            case 2:
                activity.changeAutoLevel(value);
                return NoValue.INSTANCE;
            case 3:
                activity.openSection(value);
                return NoValue.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
