package unnamed;

import android.content.DialogInterface;

/**
 * Type picker of CalisanlarActivity's staff form; kind 0: a known type, or "+ Başka tür yaz…"
 * (first: types, second: the form JSON, third and fourth: buttons, fifth: activity, sixth: dialog holder).
 */
public final class TypeChoiceListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final byte kind;

    public TypeChoiceListener(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        throw new UnsupportedOperationException("gap");
    }
}
