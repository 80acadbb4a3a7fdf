package unnamed;

/** A one-argument function (y10, Kotlin's Function1) under the name SettingsCallback gave it: it receives typed text. */
public interface InputCallback extends y10 {
}
