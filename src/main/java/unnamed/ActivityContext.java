package unnamed;

import android.app.Activity;

/**
 * The activity base every screen of the app builds on (the built app's FragmentActivity level).
 * The screens set their own layout in onCreate, so this level adds no behaviour of its own.
 */
public class ActivityContext extends Activity {
    /**
     * Class-init marker: call sites read it through a subclass (PatronActivity.DEFAULT_VALUE,
     * PerformansActivity.DEFAULT_VALUE) into an unused local.
     */
    public static final int DEFAULT_VALUE = 0;
}
