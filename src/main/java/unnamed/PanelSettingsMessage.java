/*
 * Holds a lite message with two string fields and an int bit field, registered with LiteMessage
 * through one shared default instance when the class loads. The runtime calls dispatch with an
 * operation code and gets back a marker byte, raw schema info, a fresh instance, a wrapper around
 * the default or the default itself.
 */
package unnamed;

public final class PanelSettingsMessage extends LiteMessage implements Message2 {

    private static final PanelSettingsMessage DEFAULT_INSTANCE = new PanelSettingsMessage();
    private int bitField0;
    private String firstValue = "";
    private String secondValue = "";

    static {
        // Registration runs once, at class initialization, and always uses the same
        // DEFAULT_INSTANCE.
        LiteMessage.registerDefaultInstance(PanelSettingsMessage.class, DEFAULT_INSTANCE);
    }

    // Returns what the message runtime asks for, chosen by operation code.
    @Override
    public final Object dispatch(int operation, LiteMessage arg) {
        // Codes are shifted by one: code 1 gives byte 1, code 3 raw info, code 4 a new empty
        // message, code 5 a wrapper and code 6 the shared default, while code 2 and any other
        // value give null.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;

            case 2: {
                Object[] objArr = new Object[3];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                return new ProtobufRawInfo(DEFAULT_INSTANCE, "", objArr);
            }

            case 3:
                return new PanelSettingsMessage();
            case 4:
                return new InstanceWrapper(PanelSettingsMessage.DEFAULT_INSTANCE);
            case 5:
                return PanelSettingsMessage.DEFAULT_INSTANCE;
        }
    }
}
