package unnamed;

/** The name SiparislerActivity gave DialogHolder, a mutable box (Kotlin's Ref.ObjectRef). */
public class Holder extends unnamed.DialogHolder {
}
