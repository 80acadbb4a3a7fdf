package unnamed;

/** The one-argument function (Callback3) under the name SiparislerActivity and DispatchCallback use. */
public interface Callback extends unnamed.Callback3 {
}
