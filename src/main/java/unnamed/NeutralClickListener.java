package unnamed;

/**
 * Kind 0: the devices dialog's "Bu cihazı ana yap" (make this device the main one).
 */
public class NeutralClickListener implements android.content.DialogInterface.OnClickListener {
    public final Object first;
    public final byte kind;

    public NeutralClickListener(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                // The account's password is asked again (DialogActionListener kind 4 signs in with
                // it) before this approved device takes over as the main one.
                android.app.Activity activity = (android.app.Activity) this.first;
                android.widget.EditText password = new android.widget.EditText(activity);
                password.setHint("Şifre");
                password.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
                CompanyInfo account = AppStateHolder.INSTANCE.currentCompanyInfo();
                new android.app.AlertDialog.Builder(activity).setTitle("Bu cihazı ana yap")
                        .setMessage("Onaylamak için hesabınızın şifresini girin.").setView(password)
                        .setPositiveButton("Ana yap", new DialogActionListener(account != null ? account.name : "", password, activity, (byte) 4))
                        .setNegativeButton("Vazgeç", null).show();
                return;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
