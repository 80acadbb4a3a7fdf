package unnamed;

/** A holder whose value MapValueMapper kind 25 reads. */
public final class Wrapper2 {
    public Object value;
}
