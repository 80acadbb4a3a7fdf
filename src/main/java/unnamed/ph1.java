package unnamed;

/** The base of CopyableVariant (an unidentified library class). It holds no state, so its copy constructor has nothing to copy. */
public class ph1 {
    public ph1() {
    }

    public ph1(ph1 source) {
    }
}
