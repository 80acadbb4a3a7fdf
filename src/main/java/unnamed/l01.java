package unnamed;

/**
 * The built app's name for Kotlin's Ref.ObjectRef (slot c); a Holder (so a DialogHolder), the same
 * box under its readable names: WhatsApp's payment chip hands its l01 to ClickActionListener 27,
 * which reads it as a Holder.
 */
public final class l01 extends Holder {
    public Object c;
}
