package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import com.ixnolia.yonetici.PerformansActivity;

import java.util.List;

/**
 * Merged item listener: kind 4 is the courier's weekly note ("Bu haftanın notu", +5..-5, 0 deletes);
 * the picked index is the index of its score in the score list.
 */
public final class ItemChoiceListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final byte kind;

    public ItemChoiceListener(List scores, String stars, String uid, PerformansActivity activity, DurationHolder ring, TextView part, byte kind) {
        this.first = scores;
        this.second = stars;
        this.third = uid;
        this.fourth = activity;
        this.fifth = ring;
        this.sixth = part;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Kind 4 saves the note, but the call that saves it is not known from the code.
        throw new UnsupportedOperationException("gap");
    }
}
