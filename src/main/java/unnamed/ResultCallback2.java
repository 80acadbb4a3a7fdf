package unnamed;

/**
 * The one-argument function y10 under the readable name some files gave it (SetupGate,
 * SiparisKasasiActivity, CartLoader, FieldSetter); see y10 for how its method names meet.
 */
public interface ResultCallback2 extends y10 {
}
