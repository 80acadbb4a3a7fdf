package unnamed;

/**
 * The activity level of the screens that inflate an XML layout (GirisActivity, GunlukLogActivity,
 * RegisterActivity); a kind of ActivityContext, so they fit ActivityContext-typed fields.
 */
public class FragmentHost extends ActivityContext {
    /**
     * Class-init marker: call sites read it through a subclass (GirisActivity.initialFlag,
     * GunlukLogActivity.initialFlag) into an unused local.
     */
    public static final int initialFlag = 0;
}
