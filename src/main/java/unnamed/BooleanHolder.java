package unnamed;

/** The name SiparislerActivity gave LoadState, a mutable boolean box (Kotlin's Ref.BooleanRef). */
public class BooleanHolder extends unnamed.LoadState {
}
