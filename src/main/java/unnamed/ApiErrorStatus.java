/*
 * Holds an API error as an ErrorCode, an optional message and an int detail code, and carries it
 * between processes as a Parcelable. The constructor resolves the int into an ErrorCode, and
 * writeToParcel writes that enum's byte code back out, so only ints that fromCode accepts can be
 * stored. equals and hashCode use the same three fields, and toString always shows the numeric
 * code but adds the message only when it is non-null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ApiErrorStatus extends ParcelableBase {
    public static final Parcelable.Creator<ApiErrorStatus> CREATOR = new ParcelCreator2((byte) 3);
    public final ErrorCode errorCode;
    public final String errorMessage;
    public final int detailCode;

    public ApiErrorStatus(int code, int detailCode, String errorMessage) {
        try {
            // An unrecognised code makes fromCode throw ErrorCodeException, which is rewrapped so
            // construction fails with an unchecked IllegalArgumentException.
            this.errorCode = ErrorCode.fromCode(code);
        } catch (ErrorCodeException e) {
            throw new IllegalArgumentException(e);
        }
        this.errorMessage = errorMessage;
        this.detailCode = detailCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ApiErrorStatus)) {
            return false;
        }
        ApiErrorStatus other = (ApiErrorStatus) obj;
        return ObjectsEquality.equal(this.errorCode, other.errorCode) && ObjectsEquality.equal(this.errorMessage, other.errorMessage) && ObjectsEquality.equal(this.detailCode, other.detailCode);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.errorCode, this.errorMessage, Integer.valueOf(this.detailCode)});
    }

    @Override
    public final String toString() {
        String simpleName = getClass().getSimpleName();
        RequestBuilder helper = new RequestBuilder(simpleName);
        String code = String.valueOf(this.errorCode.code);
        RequestBuilder node = new ToStringNode((byte) 18);
        ((RequestBuilder) helper.tail).tail = node;
        helper.tail = node;
        node.value = code;
        node.name = "errorCode";
        String message = this.errorMessage;
        if (message != null) {
            helper.add(message, "errorMessage");
        }
        return helper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position must reach finishObjectHeader after the last field is
        // written.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        byte code = this.errorCode.code;
        // Field 2 gets a 4-byte header because the byte code is widened and written as a plain
        // int.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(code);
        ParcelWriter.writeString(parcel, 3, this.errorMessage);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.detailCode);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
