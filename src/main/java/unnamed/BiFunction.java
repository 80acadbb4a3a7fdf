package unnamed;

/** A two-argument function (Kotlin's Function2 shape): apply(first, second). */
public interface BiFunction {
    Object apply(Object first, Object second);
}
