/*
 * Sets or clears one option value on a cart line. Either the chosen value's name, or null when the
 * chip was already selected, is wrapped in a kind-24 ValueAction. That action goes with the line
 * and the activity to SiparisKasasiActivity.editSingleUnit.
 */
package unnamed;

import com.ixnolia.yonetici.SiparisKasasiActivity;

/** An option chip of a cart line in SiparisKasasiActivity. */
public final class LineOptionListener implements Task {
    /**
     * True when this chip's value is the one already chosen.
     */
    public final Object first;
    /**
     * Passed unchanged into the ValueAction next to the value.
     */
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public LineOptionListener(boolean first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, java.lang.Object fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke() {
        // A second tap on the chosen value clears the choice.
        String value = (Boolean) this.first ? null : ((ExtraOption) this.third).name;
        SiparisKasasiActivity.editSingleUnit((CartLine) this.fourth, (SiparisKasasiActivity) this.fifth,
                new ValueAction(value, this.second, (byte) 24));
        return kotlin.Unit.INSTANCE;
    }
}
