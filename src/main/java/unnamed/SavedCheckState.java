/*
 * Saves one checked flag alongside a view's state. The flag follows the parent state as a single
 * byte, 1 for true and 0 for false, and the Parcel constructor must read it back in that same
 * order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class SavedCheckState extends View.BaseSavedState {
    public static final Parcelable.Creator<SavedCheckState> CREATOR = new ParcelCreator3((byte) 18);
    public final boolean checked;

    public SavedCheckState(Parcel parcel) {
        super(parcel);
        this.checked = parcel.readByte() != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    public SavedCheckState(Parcelable parcelable, boolean z) {
        super(parcelable);
        this.checked = z;
    }
}
