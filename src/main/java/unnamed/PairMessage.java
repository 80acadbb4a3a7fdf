package unnamed;

public final class PairMessage extends p42 implements o52 {
    private static final PairMessage defaultInstance;

    static {
        PairMessage pairMessage = new PairMessage();
        defaultInstance = pairMessage;
        p42.e(PairMessage.class, pairMessage);
    }

    @Override
    public final Object j(int i, p42 message) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new z52(defaultInstance, "\u0000\u0000", null);
            case 3:
                return new PairMessage();
            case 4:
                return new PairMessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
