/*
 * Protobuf-lite message type whose one default instance is created and registered with the runtime
 * when the class loads; j answers the runtime's requests for that instance, fresh instances,
 * builders and schema info.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessageLite implements Message2 {
    /**
     * Shared instance returned for request 6 and used as the base for the builder and the schema
     * info.
     */
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int flags;
    private SettingsMessage settings;

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage.class, protoMessage);
    }

    // Answers the runtime's numbered requests: 1 flag, 3 schema, 4 new instance, 5 builder, 6 default instance
    @Override
    public final Object j(int methodToInvoke, GeneratedMessageLite arg1) {
        Object result = null;
        // The switch subtracts one, so request 1 lands in case 0; requests without a case, such as
        // 2 or 7, return null.
        switch(methodToInvoke - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new ProtobufRawInfo(ProtoMessage.DEFAULT_INSTANCE, "", new Object[]{"", ""});
            }
            case 3: {
                return new ProtoMessage();
            }
            case 4: {
                return new MessageBuilder(ProtoMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return ProtoMessage.DEFAULT_INSTANCE;
            }
        }
        return result;
    }
}
