package unnamed;

/**
 * What runs once an intro dialog has been closed (ClickDispatcher kind 22 calls proceed): a
 * no-argument function (DialogShowListener hands it a ScreenPicker), so proceed runs it.
 */
public interface IntroCallback extends Action {
    default void proceed() {
        invoke();
    }
}
