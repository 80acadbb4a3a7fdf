/*
 * A Parcelable holder for a count, a label, several string lists, a typed array and two typed
 * lists. Its CREATOR must read the fields back in the exact order writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelBundle implements Parcelable {
    /**
     * Rebuilds instances from a parcel.
     */
    public static final Parcelable.Creator<ParcelBundle> CREATOR = new ParcelCreator3((byte) 7);
    public int count;
    public String label;
    public ArrayList names;
    public ArrayList tags;
    public ParcelableItem[] items;
    public ArrayList codes;
    public ArrayList entries;
    public ArrayList links;

    @Override
    public final int describeContents() {
        // Zero means no file descriptors are included.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order is names, tags, items, count, label, codes, entries, links. Changing it
        // breaks reading.
        dest.writeStringList(this.names);
        dest.writeStringList(this.tags);
        dest.writeTypedArray(this.items, flags);
        dest.writeInt(this.count);
        dest.writeString(this.label);
        dest.writeStringList(this.codes);
        dest.writeTypedList(this.entries);
        dest.writeTypedList(this.links);
    }
}
