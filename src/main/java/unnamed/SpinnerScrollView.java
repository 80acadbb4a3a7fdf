/*
 * Abstract horizontal scroll view that also listens for adapter item selection; its constructor
 * passes a null Context.
 */
package unnamed;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class SpinnerScrollView extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {
    protected SpinnerScrollView() {
        super((Context) null);
    }
}
