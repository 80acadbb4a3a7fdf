// gap: generated declaration, not yet written
package unnamed;

public class DialogManager {
    public static java.lang.ref.Reference activityRef;
    public static android.app.AlertDialog dialog;
    /** Simple class names of the screens that do not show the dialog unless it is forced. */
    public static final java.util.Set hiddenScreens = new java.util.LinkedHashSet();
    public static <T> T show(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
}
