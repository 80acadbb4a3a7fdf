/*
 * Immutable value record for one log event: seven public final fields are set once by the
 * constructor, and equals, hashCode and toString all work over those same seven fields. equals and
 * hashCode agree on the byte array because both look at its contents through Arrays, so two events
 * built from equal but separate arrays are equal and hash alike. Nullable fields (code, JSON text,
 * network data) count as equal when both are null and add 0 to the hash.
 */
package unnamed;

import java.util.Arrays;

public final class LogEvent extends BaseLogEvent {
    public final long eventTimeMs;
    public final Integer eventCode;
    public final long eventUptimeMs;
    /**
     * Raw extension payload, stored as passed; equality and hashing use its contents, not its
     * identity.
     */
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final NetworkEventData networkConnectionInfo;

    public LogEvent(long eventTimeMs, Integer eventCode, long eventUptimeMs, byte[] sourceExtension, String sourceExtensionJsonProto3, long timezoneOffsetSeconds, NetworkEventData networkConnectionInfo) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance short-circuits before any field is compared.
        if (obj == this) {
            return true;
        }
        if (obj instanceof BaseLogEvent) {
            BaseLogEvent other = (BaseLogEvent) obj;
            LogEvent logEvent = (LogEvent) other;
            // Fields are checked in declaration order and the method falls through to false at the
            // first mismatch; the nested ifs form that chain, not separate cases.
            if (this.eventTimeMs == logEvent.eventTimeMs) {
                Integer otherCode = logEvent.eventCode;
                Integer code = this.eventCode;
                if ((code == null ? otherCode == null : code.equals(otherCode)) && this.eventUptimeMs == logEvent.eventUptimeMs) {
                    byte[] otherExtension;
                    // Both branches read the same field of the same object, so this choice does
                    // not change which array is compared.
                    if (!(other instanceof LogEvent)) {
                        otherExtension = logEvent.sourceExtension;
                    } else {
                        otherExtension = ((LogEvent) other).sourceExtension;
                    }
                    // Arrays.equals treats two null arrays as equal and a null array against a
                    // non-null one as different.
                    if (Arrays.equals(this.sourceExtension, otherExtension)) {
                        String otherJson = logEvent.sourceExtensionJsonProto3;
                        String json = this.sourceExtensionJsonProto3;
                        if ((json == null ? otherJson == null : json.equals(otherJson)) && this.timezoneOffsetSeconds == logEvent.timezoneOffsetSeconds) {
                            NetworkEventData otherNetwork = logEvent.networkConnectionInfo;
                            NetworkEventData network = this.networkConnectionInfo;
                            if (network == null ? otherNetwork == null : network.equals(otherNetwork)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long timeMs = this.eventTimeMs;
        Integer code = this.eventCode;
        int i = 0;
        // Each long is folded to an int by XOR of its high and low 32 bits, then mixed into the
        // running value by XOR and multiplication by 1000003. For eventTimeMs = 1 the fold gives
        // 1, so (1 ^ 1000003) * 1000003 is the seed before the code's hash is XORed in and
        // multiplied again.
        int hashCode = ((code == null ? 0 : code.hashCode()) ^ (((((int) (timeMs ^ (timeMs >>> 32))) ^ 1000003) * 1000003))) * 1000003;
        long uptimeMs = this.eventUptimeMs;
        int hashCode2 = (((hashCode ^ ((int) (uptimeMs ^ (uptimeMs >>> 32)))) * 1000003) ^ Arrays.hashCode(this.sourceExtension)) * 1000003;
        String json = this.sourceExtensionJsonProto3;
        if (json != null) {
            i = json.hashCode();
        }
        // A null JSON string leaves i at 0, so it adds nothing beyond the multiplication.
        int i2 = (hashCode2 ^ i) * 1000003;
        long offsetSeconds = this.timezoneOffsetSeconds;
        int i3 = i2 ^ ((int) ((offsetSeconds >>> 32) ^ offsetSeconds));
        NetworkEventData network = this.networkConnectionInfo;
        int networkHash = 0;
        if (network != null) {
            networkHash = network.hashCode();
        }
        // Network info is XORed in last with no further multiply; null adds 0.
        return (i3 * 1000003) ^ networkHash;
    }

    @Override
    public final String toString() {
        long timeMs = this.eventTimeMs;
        Integer code = this.eventCode;
        long uptimeMs = this.eventUptimeMs;
        String extension = Arrays.toString(this.sourceExtension);
        String json = this.sourceExtensionJsonProto3;
        long offsetSeconds = this.timezoneOffsetSeconds;
        NetworkEventData network = this.networkConnectionInfo;
        // Every field is listed in declaration order; the byte array is rendered element by
        // element through Arrays.toString, and null objects print as "null".
        StringBuilder sb = new StringBuilder("LogEvent{eventTimeMs=");
        sb.append(timeMs);
        sb.append(", eventCode=");
        sb.append(code);
        sb.append(", eventUptimeMs=");
        sb.append(uptimeMs);
        sb.append(", sourceExtension=");
        sb.append(extension);
        sb.append(", sourceExtensionJsonProto3=");
        sb.append(json);
        sb.append(", timezoneOffsetSeconds=");
        sb.append(offsetSeconds);
        sb.append(", networkConnectionInfo=");
        sb.append(network);
        sb.append("}");
        return sb.toString();
    }
}
