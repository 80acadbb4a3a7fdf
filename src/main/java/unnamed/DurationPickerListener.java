/*
 * Dialog item listener: the tapped index selects an entry from options, its number goes into
 * holder.value, and the button label is rewritten. Kind 0 expects Pair2 entries holding a number
 * and a label string; any other kind expects plain numbers, shown as minutes.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.MasalarActivity;

import java.util.List;

/** Per-dialog tap listener: updates a mutable pending-value holder and the button label. */
public final class DurationPickerListener implements DialogInterface.OnClickListener {
  public final byte kind;
  public final DurationHolder holder;
  public final List options;
  public final Button optionButton;

  public DurationPickerListener(
      DurationHolder holder,
      List options,
      Button optionButton,
      byte kind) {
    this.kind = kind;
    this.holder = holder;
    this.options = options;
    this.optionButton = optionButton;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    byte kind = this.kind;
    TextView optionButton = this.optionButton;
    List options = this.options;
    DurationHolder holder = this.holder;
    switch (kind) {
      case 0:
        {
          int i = AyarlarActivity.stable;
          // The first item of the pair is stored and the second becomes the label. For example,
          // Pair2(7, "7 days") sets value 7, and the label ends with "7 days".
          holder.value = ((Number) ((Pair2) options.get(which)).first).intValue();
          optionButton.setText("İlanda kalma süresi: " + (String) ((Pair2) options.get(which)).second);
          return;
        }
      default:
        {
          int i = MasalarActivity.stable;
          // For example, with options [15, 30] and which 1, the value becomes 30 and the label
          // reads "Süre: 30 dk".
          holder.value = ((Number) options.get(which)).intValue();
          optionButton.setText("Süre: " + holder.value + " dk");
          return;
        }
    }
  }
}
