package unnamed;

/** What ClickDispatcher kind 10 runs after it dismisses its dialog. */
public interface DialogCallback {
    void proceed();
}
