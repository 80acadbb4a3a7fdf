package unnamed;

/**
 * The built app's name for Kotlin's Ref.BooleanRef: the WhatsApp order dialog's shared pickup
 * (Gel-Al) choice, in value. Serializable as Ref.BooleanRef is, which picks ClickActionListener's
 * Serializable constructor (chip in extra, address field in payload) for the Gel-Al chip.
 */
public final class g01 extends LoadState implements java.io.Serializable {
}
