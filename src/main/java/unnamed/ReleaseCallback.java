package unnamed;

/**
 * Runs after a package release to the pool is written (DialogActionListener 15 through
 * PaketAssignService): kind 4 says so and reads the package screen's lists again.
 */
public final class ReleaseCallback implements Task {
    public final Object first;
    public final byte kind;

    public ReleaseCallback(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 4: {
                com.ixnolia.yonetici.PaketYonetimActivity activity = (com.ixnolia.yonetici.PaketYonetimActivity) this.first;
                android.widget.Toast.makeText(activity, "Paket havuza geri alındı", android.widget.Toast.LENGTH_SHORT).show();
                activity.load(activity.currentFilter);
                return Unit.INSTANCE;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
