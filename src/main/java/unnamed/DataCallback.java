package unnamed;

/** A marker interface of CallbackDispatcher; no caller uses a member of it. */
public interface DataCallback {
}
