package unnamed;

/** Merged dialog-item listener: kind 2 the "salon"/"mutfak" step picked in CalisanlarActivity (holder, list, button, screen). */
public final class ChoiceDialogListener implements android.content.DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    public ChoiceDialogListener(Object first, Object second, Object third, Object fourth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        switch (this.kind) {
            case 2: {
                // The section of a new staff type; ClickHandler 1 sends it to calisan_turu_ayarla.
                DialogHolder holder = (DialogHolder) this.first;
                holder.section = ((java.util.List) this.second).get(which);
                ((android.widget.Button) this.third).setText("Bölüm: "
                        + ((com.ixnolia.yonetici.CalisanlarActivity) this.fourth).roleLabels.get(holder.section));
                return;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
