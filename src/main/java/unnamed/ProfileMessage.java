/*
 * A message type holding a name, an extras value and a bit field, with one shared default instance
 * created in the static block.
 */
package unnamed;

public final class ProfileMessage extends p42 implements o52 {
    private static final ProfileMessage defaultInstance;
    private int bitField;
    private String name = "";
    private x32 extras = x32.d;

    static {
        ProfileMessage profileMessage = new ProfileMessage();
        defaultInstance = profileMessage;
        p42.e(ProfileMessage.class, profileMessage);
    }

    /**
     * Dispatches on i minus one: 4 gives a fresh ProfileMessage, 5 a ProfileMessageBuilder on the
     * default, 6 the default itself, while 2 and unknown numbers give null.
     */
    @Override
    public final Object j(int i, p42 message) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new z52(defaultInstance, "", new Object[]{"", "", ""});
            case 3:
                return new ProfileMessage();
            case 4:
                return new ProfileMessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
