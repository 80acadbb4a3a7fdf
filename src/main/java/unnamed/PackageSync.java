/** Brings the package screen's drawn list in step with its rows after a package was dropped. */
package unnamed;

import com.ixnolia.yonetici.PaketYonetimActivity;

public class PackageSync {
    /**
     * The list keeps only the cards packageRows still holds, so a package dropped from the rows
     * (CartLoader 17) leaves the screen at once, before the live list reports its change. Cards
     * are the list's layouts; its "no package" notice is a plain text and stays.
     */
    public static void persist(PaketYonetimActivity activity) {
        android.widget.LinearLayout list = activity.list;
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            android.view.View child = list.getChildAt(i);
            if (child instanceof android.widget.LinearLayout && !activity.packageRows.containsValue(child)) {
                list.removeViewAt(i);
            }
        }
    }
}
