package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ixnolia.yonetici.GunlukLogActivity;

/** Spinner selection listener; kind 0: the daily log's filters, a new choice reloads the entries. */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final Object first;
    public final byte kind;

    public SpinnerSelectionListener(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                ((GunlukLogActivity) this.first).refreshEntries();
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        // No filter change: the list stays as it is.
    }
}
