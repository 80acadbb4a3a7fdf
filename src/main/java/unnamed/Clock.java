package unnamed;

/** A source of the current time in milliseconds (datatransport's Clock). */
public interface Clock {
    long getTime();
}
