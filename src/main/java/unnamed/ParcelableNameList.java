/*
 * Parcelable holder of a string list and a list of ParcelableItem objects, rebuilt from a Parcel
 * by the constructor and written back by writeToParcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableNameList implements Parcelable {

   public static final Parcelable.Creator<ParcelableNameList> CREATOR = new ParcelCreator3((byte)3);
   public final ArrayList names;
   public final ArrayList items;


   public ParcelableNameList(Parcel parcel) {
      this.names = parcel.createStringArrayList();
      this.items = parcel.createTypedArrayList(ParcelableItem.CREATOR);
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The order must match the constructor: strings first, then the typed items.
      parcel.writeStringList(this.names);
      parcel.writeTypedList(this.items);
   }
}
