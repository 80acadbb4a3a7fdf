package unnamed;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.esnavia.isletme.R;
import com.ixnolia.yonetici.GirisActivity;

import com.ixnolia.yonetici.SiparisKasasiActivity;

/** An extra of a cart line in SiparisKasasiActivity (kind 2); without a kind, login's "no business" end (onCancel). */
public final class OptionListener implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    public OptionListener(java.lang.Object first, java.lang.Object second, java.lang.Object third, boolean fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        // This creation site passes no kind.
        this.kind = -1;
    }

    public OptionListener(boolean first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    /**
     * Login found no business for this account (the 4-argument form: the applications record,
     * the login screen, the login, the shared-network flag): the session ends and the form opens
     * again with the reason.
     */
    public <T> T onCancel() {
        GirisActivity activity = (GirisActivity) this.second;
        Session.signOut();
        GirisActivity.setFormBusy((Button) activity.findViewById(R.id.btnGirisYapAna),
                (EditText) activity.findViewById(R.id.edtGirisTelefon), (EditText) activity.findViewById(R.id.edtGirisSifre),
                (ViewGroup) activity.findViewById(R.id.containerGirisFormu), (ProgressBar) activity.findViewById(R.id.progressGiris), false);
        Toast.makeText(activity, "Bu hesaba bağlı bir işletme yok. Kayıt olun ya da işletme sahibinden yetki isteyin.", Toast.LENGTH_LONG).show();
        return null;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2:
                // A paid extra of a basket line: the tap turns it off when on, on when off.
                SiparisKasasiActivity.editSingleUnit((CartLine) this.third, (SiparisKasasiActivity) this.fourth,
                        new ScreenTask((Boolean) this.first, (ExtraOption) this.second));
                return kotlin.Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
