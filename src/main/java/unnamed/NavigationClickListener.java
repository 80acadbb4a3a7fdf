/*
 * Routes the sign-in screen's link taps using a kind byte fixed at construction. Kind 0 starts
 * RegisterActivity, and every other kind opens a reset dialog. That dialog's send button reads the
 * typed contact and refuses blank input with a toast. Otherwise it starts DispatchTask kind 4
 * through TaskRunner, shows a toast on success, and on failure shows one with ErrorText's
 * description of the error.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.esnavia.isletme.R;

import com.ixnolia.yonetici.GirisActivity;
import com.ixnolia.yonetici.RegisterActivity;

/** The sign-in form's links: kind 0 opens the sign-up screen, kind 1 the password reset. */
public final class NavigationClickListener implements View.OnClickListener {
    public final GirisActivity activity;
    /**
     * Only 0 is tested, so any other value, not just 1, reaches the reset branch.
     */
    public final byte kind;

    public NavigationClickListener(GirisActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.startActivity(new Intent(this.activity, RegisterActivity.class));
                return;
            default: {
                // Şifremi unuttum: asks for the phone or e-mail (what was typed is offered) and sends
                // the reset request to the sign-in service in the background (DispatchTask kind 4).
                final GirisActivity activity = this.activity;
                final EditText girdi = new EditText(activity);
                girdi.setHint("Telefon ya da e-posta");
                // The dialog's field starts with whatever the phone field holds, so a user who
                // already typed their contact does not have to type it again.
                girdi.setText(((EditText) activity.findViewById(R.id.edtGirisTelefon)).getText());
                new AlertDialog.Builder(activity).setTitle("Şifremi unuttum").setView(girdi)
                        .setPositiveButton("Gönder", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Trimming makes an input of only spaces count as empty, so it is
                                // refused like a blank field.
                                String text = JsonHelper.textOf(girdi).trim();
                                if (text.isEmpty()) {
                                    Toast.makeText(activity, "Telefon ya da e-posta girin", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The success toast is posted through MainExecutor.INSTANCE; the
                                // failure listener is added without an executor argument.
                                TaskRunner.start(new DispatchTask(text, (byte) 4)).addOnSuccessListener(MainExecutor.INSTANCE, new ResultCallback() {
                                    @Override
                                    public void onResult(Object result) {
                                        Toast.makeText(activity, "Şifre sıfırlama bağlantısı gönderildi", Toast.LENGTH_LONG).show();
                                    }
                                }).addOnFailureListener(new FailureListener() {
                                    @Override
                                    public void onFailure(Exception error) {
                                        Toast.makeText(activity, "Gönderilemedi: " + ErrorText.describe(error), Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }).setNegativeButton("Vazgeç", null).show();
                return;
            }
        }
    }
}
