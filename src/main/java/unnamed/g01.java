package unnamed;

/** The built app's name for Kotlin's Ref.BooleanRef: the WhatsApp order dialog's shared pickup (Gel-Al) choice. */
public final class g01 {
}
