/*
 * Writes a network event to a DataEncoder as two fields, networkType and mobileSubtype, each under
 * a fixed descriptor. The event must be a NetworkInfo, because both reads cast to it, and the
 * single stateless INSTANCE is shared.
 */
package unnamed;

import java.io.IOException;

public final class NetworkInfoEncoder implements Encoder {
    public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();
    public static final FieldDescriptor NETWORK_TYPE = FieldDescriptor.of("networkType");
    public static final FieldDescriptor MOBILE_SUBTYPE = FieldDescriptor.of("mobileSubtype");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        NetworkEventData networkEventData = (NetworkEventData) obj;
        DataEncoder dataEncoder = (DataEncoder) obj2;
        NetworkType networkType = ((NetworkInfo) networkEventData).networkType;
        dataEncoder.add(NETWORK_TYPE, networkType);
        MobileSubtype mobileSubtype = ((NetworkInfo) networkEventData).mobileSubtype;
        dataEncoder.add(MOBILE_SUBTYPE, mobileSubtype);
    }
}
