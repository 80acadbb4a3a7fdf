package unnamed;

/** Merged dialog-button listener: kind 6 the "Evet, Geri Al" that takes a package back to the pool in PaketYonetimActivity. */
public final class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    public ConfirmClickListener(Object first, Object second, Object third, Object fourth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        switch (this.kind) {
            case 6: {
                // The live delivery's record (the Wrapper's value) names its courier; the release
                // itself is DialogActionListener 15's conditional write.
                com.ixnolia.yonetici.PaketYonetimActivity activity = (com.ixnolia.yonetici.PaketYonetimActivity) this.first;
                Wrapper item = (Wrapper) this.third;
                Object courier = item.value instanceof java.util.Map ? ((java.util.Map) item.value).get("kuryeTel") : null;
                SessionInfo session = new SessionInfo();
                session.id = item.packageId;
                session.adisyonNo = item.ticketNo;
                session.courierPhone = courier != null ? String.valueOf(courier) : null;
                // Without a courier DialogActionListener 15 releases nothing, so no state is shown that nothing would end.
                if (courier != null) {
                    ((android.widget.TextView) this.fourth).setText("havuza geri alınıyor…");
                }
                new DialogActionListener(activity, this.second, session, (byte) 15).onClick(dialog, which);
                return;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
