package unnamed;

/** One line of the daily log (GunlukLogActivity): when, which section, which action, what and its colour. */
public final class LogEntry {
    /** Epoch milliseconds. */
    public long time;
    public String section;
    /** "Ekleme", "Değişiklik" or "Silme", the operation filter's choices. */
    public String action;
    public String message;
    /** A colour Color.parseColor accepts, e.g. "#4CAF50". */
    public String color;
}
