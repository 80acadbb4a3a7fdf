package unnamed;

import com.ixnolia.yonetici.GirisActivity;

/**
 * Merged no-argument lambda of the login screen (kinds 0, 1, 3, 4, 5), also a failure listener.
 * The one-argument form is the vehicle screen's failure listener for a receipt URL and has no kind.
 */
public final class ErrorHandler implements FailureListener, n10 {
    public final Object first;
    public final byte kind;

    public ErrorHandler(Object first) {
        this(first, (byte) -1);
    }

    public ErrorHandler(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        // The vehicle screen's slip: the address could not be signed (no such file, or offline).
        android.widget.Toast.makeText((android.content.Context) this.first, "Fiş açılamadı.", android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * 1 and 3 go on from a phone or firm-code sign-in to the applications lookup (a firm code is
     * the shared-network login); 0, 4 and 5 open the panel (the 4 s wait, a chosen business, a
     * patron's login).
     */
    @Override
    public Object b() {
        GirisActivity activity = (GirisActivity) this.first;
        CompanyInfo info = AppStateHolder.INSTANCE.getCompanyInfo();
        switch (this.kind) {
            case 1:
            case 3:
                activity.loadApplications(info != null ? info.code : null, this.kind == 3);
                return Unit.INSTANCE;
            default:
                activity.openPatronActivity();
                return Unit.INSTANCE;
        }
    }

    /** The name ActionTask4 uses to run it. */
    public Object onError() {
        return b();
    }
}
