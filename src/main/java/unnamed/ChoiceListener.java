package unnamed;

/**
 * Dialog-item listener of two creation sites: ScreenTask's device list (devices, main-device
 * flag, screen, flag; kind -1), and kind 23 the payment method picked for OrderActionTask
 * (holder, choices, button).
 */
public final class ChoiceListener implements android.content.DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final byte kind;

    public ChoiceListener(java.util.List devices, boolean isMain, android.app.Activity activity, boolean flag) {
        this.first = devices;
        this.second = isMain;
        this.third = activity;
        this.flag = flag;
        this.kind = -1;
    }

    public ChoiceListener(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = false;
        this.kind = kind;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        switch (this.kind) {
            case 23:
                // The WhatsApp payment choice: DialogActionListener's payment case holds that logic.
                new DialogActionListener(this.first, this.second, this.third, this.kind).onClick(dialog, which);
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
