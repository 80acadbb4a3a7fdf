package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.PatronActivity;

import java.util.Locale;

/** The owner's summary in the drawer (fillSummary, refreshed on resume) and the number locale. */
public final class Formats {
    /** Numbers shown to the user are formatted the Turkish way (comma decimals); the same as AppUtils.LOCALE. */
    public static final Locale LOCALE = AppUtils.LOCALE;
    /** Whether the drawer's till entry is titled so that the summary shows ("Kasa", "Bugün" or none). */
    public static boolean showSummary;

    /** Fills the drawer's "patron_ozeti" layout for the firm. */
    public static void fillSummary(PatronActivity activity, String firmCode, LinearLayout layout) {
        throw new UnsupportedOperationException("gap");
    }

    /** Refills the drawer's summary when the owner panel resumes. */
    public static void refreshFormats(PatronActivity activity) {
        throw new UnsupportedOperationException("gap");
    }
}
