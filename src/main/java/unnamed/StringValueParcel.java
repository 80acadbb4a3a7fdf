/*
 * Parcelable wrapper for a single string whose equality and hash depend only on that string; it is
 * written as field 1 inside an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class StringValueParcel extends ParcelableBase {
   public static final Parcelable.Creator<StringValueParcel> CREATOR = new ParcelCreator((byte) 0);
   public final String value;

   public StringValueParcel(String value) {
      Preconditions2.checkNotEmpty(value);
      this.value = value;
   }

   @Override
   public final boolean equals(Object o) {
      if (!(o instanceof StringValueParcel)) {
         return false;
      } else {
         StringValueParcel other = (StringValueParcel) o;
         return this.value.equals(other.value);
      }
   }

   @Override
   public final int hashCode() {
      // Hashes a one-element array, matching equals: equal strings give equal hashes.
      return Arrays.hashCode(new Object[]{this.value});
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // beginObject returns a value that endObject takes back to finish the object around field 1.
      int header = ParcelWriter.beginObject(parcel, 20293);
      ParcelWriter.writeString(parcel, 1, this.value);
      ParcelWriter.endObject(parcel, header);
   }
}
