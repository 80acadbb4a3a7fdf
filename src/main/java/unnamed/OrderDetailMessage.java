/*
 * A lite protobuf-style message type whose single default instance is registered with the base
 * class when the class loads. The base class calls dynamicMethod with an operation code, and gets
 * back the initialization flag, the field schema, a new empty instance, a wrapper around the
 * default, or the default itself.
 */
package unnamed;

public final class OrderDetailMessage extends LiteMessageBase implements Message2 {
    private static final OrderDetailMessage DEFAULT_INSTANCE = new OrderDetailMessage();
    // Field names are resolved by name through the message info below.
    private int zbd;
    private int zbe;
    private OrderSettings zbh;
    private int zbj;
    private int zbk;
    private ProtoObjectList zbf = ProtobufEmptyLists.EMPTY;
    private int zbg = -1;
    private String zbi = "";
    private ProtobufIntList zbl = ProtobufEmptyIntList.EMPTY;
    private String zbm = "";

    static {
        LiteMessageBase.registerDefaultInstance(OrderDetailMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, LiteMessageBase message) {
        byte b = 1;
        // Codes are one-based, so code 1 lands on case 0 and returns the Byte 1. Code 2 and any
        // code outside 1 to 6 return null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(b);
            case 1:
                return null;
            case 2:
                // The schema is built around the default instance, with an object array that mixes
                // field entries with the enum verifiers, the OrderItemType class and the item
                // verifier the fields need.
                return new ProtobufRawInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldDescriptors.ENUM_VERIFIER, "", OrderItemType.class, "", "", "", "", FieldDescriptors.SECONDARY_ENUM_VERIFIER, "", ItemFieldInfo.VERIFIER, "", ""});
            case 3:
                return new OrderDetailMessage();
            case 4:
                return new ProtobufDefaultWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
