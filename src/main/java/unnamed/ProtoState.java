/*
 * Declares a lite protocol-buffer message with one int, three long and one string field, and
 * registers a shared default instance when the class loads. The message runtime calls
 * dynamicMethod with an operation code to obtain objects such as the schema info, a new instance
 * or the default instance.
 */
package unnamed;

public final class ProtoState extends LiteProtoMessage implements ProtoMessageSource {
    private static final ProtoState DEFAULT_INSTANCE;
    // Read and written reflectively by the message runtime.
    private int zbd;
    private long zbf;
    private long zbg;
    private long zbh;
    private String zbe = "";

    static {
        // Registering the instance lets the runtime look up the default by class.
        ProtoState protoState = new ProtoState();
        DEFAULT_INSTANCE = protoState;
        LiteProtoMessage.registerDefaultInstance(ProtoState.class, protoState);
    }

    @Override
    public final Object dynamicMethod(int method, LiteProtoMessage message) {
        // The code is shifted down by one before matching, and any code not listed returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtobufRawInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ProtoState();
            case 4:
                return new ProtobufDefaultWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
