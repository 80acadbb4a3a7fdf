/*
 * An immutable event record that holds a transport name, an optional integer code, an encoded
 * payload, two millisecond timestamps and a map of metadata strings. Equality and hashing cover
 * all six fields. The metadata getters turn missing keys into default values. toBuilder copies the
 * values into an EventBuilder, so a changed copy can be made without touching this instance.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class EventInternal {
    public EventInternal(String transportName, Integer code, EncodedPayload encodedPayload, long eventMillis, long uptimeMillis, HashMap autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }

    /**
     * A missing key, or a key mapped to null, gives an empty string. A value that is not a String
     * makes the cast throw ClassCastException.
     */
    public final String getMetadataString(String key) {
        String string = (String) this.autoMetadata.get(key);
        return string == null ? "" : string;
    }

    /**
     * A missing key gives 0. A present value is parsed with Integer.valueOf, so "42" gives 42 and
     * a non-numeric string throws NumberFormatException.
     */
    public final int getMetadataInt(String key) {
        String string = (String) this.autoMetadata.get(key);
        return string == null ? 0 : Integer.valueOf(string).intValue();
    }

    public final EventBuilder toBuilder() {
        // Both required fields are checked before they are used. If Preconditions.fail returns
        // instead of throwing, the method returns null rather than a half-filled builder.
        EventBuilder eventBuilder = new EventBuilder((byte) 1);
        String str = this.transportName;
        if (str == null) {
            Preconditions.fail("Null transportName");
            return null;
        }
        eventBuilder.transportName = str;
        eventBuilder.code = this.code;
        EncodedPayload encodedPayload = this.encodedPayload;
        if (encodedPayload == null) {
            Preconditions.fail("Null encodedPayload");
            return null;
        }
        eventBuilder.encodedPayload = encodedPayload;
        eventBuilder.eventMillis = this.eventMillis;
        eventBuilder.uptimeMillis = this.uptimeMillis;
        // The metadata is copied into a new HashMap, so edits made through the builder do not
        // reach this event's map.
        eventBuilder.autoMetadata = new HashMap(this.autoMetadata);
        return eventBuilder;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EventInternal) {
            EventInternal eventInternal = (EventInternal) obj;
            if (this.transportName.equals(eventInternal.transportName)) {
                Integer num = eventInternal.code;
                Integer num2 = this.code;
                // code is compared in a null-safe way, so two events with null codes can still be
                // equal. transportName, encodedPayload and autoMetadata must be non-null for this
                // comparison.
                if ((num2 == null ? num == null : num2.equals(num)) && this.encodedPayload.equals(eventInternal.encodedPayload) && this.eventMillis == eventInternal.eventMillis && this.uptimeMillis == eventInternal.uptimeMillis && this.autoMetadata.equals(eventInternal.autoMetadata)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        // Each field is mixed in by XOR and then multiplied by 1000003. A null code adds 0, which
        // keeps the hash consistent with equals.
        int hashCode = (this.transportName.hashCode() ^ 1000003) * 1000003;
        Integer num = this.code;
        int hashCode2 = (((hashCode ^ (num == null ? 0 : num.hashCode())) * 1000003) ^ this.encodedPayload.hashCode()) * 1000003;
        long j = this.eventMillis;
        // A long is folded to an int by XORing its high and low halves. For example, 4294967297
        // (2^32 + 1) folds to 1 ^ 1 = 0.
        int i = (hashCode2 ^ ((int) (j ^ (j >>> 32)))) * 1000003;
        long j2 = this.uptimeMillis;
        return this.autoMetadata.hashCode() ^ ((i ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003);
    }

    public final String toString() {
        return "EventInternal{transportName=" + this.transportName + ", code=" + this.code + ", encodedPayload=" + this.encodedPayload + ", eventMillis=" + this.eventMillis + ", uptimeMillis=" + this.uptimeMillis + ", autoMetadata=" + this.autoMetadata + "}";
    }

    public final String transportName;
    public final Integer code;
    public final EncodedPayload encodedPayload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map autoMetadata;
}
