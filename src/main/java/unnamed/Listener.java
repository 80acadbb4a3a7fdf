package unnamed;

/** A no-argument function (n10, Kotlin's Function0) under the name ClickHandler and ActionTask gave it. */
public interface Listener extends n10 {
}
