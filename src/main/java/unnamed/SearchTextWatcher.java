/*
 * Connects a text field to IlanVerActivity.applySearch, passing the captured selection layout,
 * result list, listing view and sort control along with each new text; the before and after hooks
 * do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.IlanVerActivity;

import java.util.List;

/** Re-runs the search of the listing screen whenever the text changes. */
public final class SearchTextWatcher implements TextWatcher {

    public final LinearLayout selectedItems;
    public final List result;
    public final IlanVerActivity listings;
    public final ListingView listing;
    public final SortControl sortIcon;

    public SearchTextWatcher(LinearLayout selectedItems, List result, IlanVerActivity listings, ListingView listing, SortControl sortIcon) {
        this.selectedItems = selectedItems;
        this.result = result;
        this.listings = listings;
        this.listing = listing;
        this.sortIcon = sortIcon;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, not only when editing ends, so each keystroke filters again with
        // the full current text.
        IlanVerActivity.applySearch(selectedItems, result, listings, listing, sortIcon, String.valueOf(s));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
