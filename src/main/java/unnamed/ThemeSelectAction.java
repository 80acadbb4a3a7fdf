/*
 * As an n10 action, kind 10 passes the activity, the dialog holder and a Callback3 to
 * ThemeManager.applyTheme; that callback takes a SharedPreferences.Editor and puts the option's
 * key under "tema". Any other kind throws UnsupportedOperationException.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

/** The theme picker's choice; kind 10: stores the chosen theme's key under "tema" and applies it. */
public final class ThemeSelectAction implements n10 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public ThemeSelectAction(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 10: {
                // Held in a final local so the anonymous callback can capture it; option.key is
                // read only when the callback runs, not here.
                final ThemeOption option = (ThemeOption) this.first;
                ThemeManager.applyTheme((Activity) this.second, (DialogHolder) this.third, new Callback3() {
                    @Override
                    public Object a(Object editor) {
                        ((SharedPreferences.Editor) editor).putString("tema", option.key);
                        return kotlin.Unit.INSTANCE;
                    }
                });
                return kotlin.Unit.INSTANCE;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
