package unnamed;

/** What runs once an intro dialog has been closed (ClickDispatcher kind 22 calls proceed). */
public interface IntroCallback {
    void proceed();
}
