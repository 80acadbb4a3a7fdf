package unnamed;

/** Holds the end of a picked time range in milliseconds, a Long, or null until an end is picked. */
public final class StartHolder {
    public Object value;
}
