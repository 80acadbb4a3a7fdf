package unnamed;

/** The name SiparislerActivity gave ValueHolder, a mutable double box (Kotlin's Ref.DoubleRef). */
public class DoubleHolder extends unnamed.ValueHolder {
}
