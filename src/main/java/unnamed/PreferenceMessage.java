/*
 * A message type with an enabled flag, two nested values, sound and vibration switches, a volume
 * and a threshold; its shared default instance is created once in the static block and passed with
 * the class to p42.e.
 */
package unnamed;

public final class PreferenceMessage extends p42 implements o52 {
    private static final PreferenceMessage DEFAULT_INSTANCE;
    private int bitField;
    private boolean enabled;
    private FirstValueMessage firstValue;
    /**
     * Every new instance, the default included, starts with sound and vibration on, volume 0.7 and
     * threshold 0.8 instead of zero values.
     */
    private boolean soundEnabled = true;
    private boolean vibrateEnabled = true;
    private SecondValueMessage secondValue;
    private float volume = 0.7f;
    private float threshold = 0.8f;

    static {
        PreferenceMessage defaultInstance = new PreferenceMessage();
        DEFAULT_INSTANCE = defaultInstance;
        p42.e(PreferenceMessage.class, defaultInstance);
    }

    /**
     * Dispatches on method minus one: 1 gives byte 1, 2 gives null, 4 a fresh instance, 5 a
     * PreferenceMessageBuilder on the default, 6 the default itself, and unknown numbers null.
     */
    @Override
    public final Object j(int method, p42 instance) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new z52(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ""});
            case 3:
                return new PreferenceMessage();
            case 4:
                return new PreferenceMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
