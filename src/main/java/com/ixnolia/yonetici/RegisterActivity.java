/*
 * Builds the owner sign-up form in code. When the button is pressed it checks the fields and runs
 * SignUpCall on a background pool. On success it draws an unused six-digit firm code, then writes
 * the application and the firm together. It reads the application back and passes it to
 * PatronLoginCallback, which can open PatronActivity. The steps always run in the order register,
 * writeRecords, writeFirm, and any failure goes through failed.
 */
package com.ixnolia.yonetici;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.Api;
import unnamed.CompanyInfo;
import unnamed.AppStateHolder;
import unnamed.DataSnapshot;
import unnamed.EmptyList;
import unnamed.FailureListener;
import unnamed.InputValidator;
import unnamed.MainExecutor;
import unnamed.PatronLoginCallback;
import unnamed.ResultCallback;
import unnamed.SignUpCall;
import unnamed.Task;
import unnamed.TaskRunner;
import unnamed.TaskSource;
import unnamed.ThreadPools;
import unnamed.ValueListener;
import unnamed.ErrorText;

/**
 * Sign-up (Kayıt ol, from the login screen): a new owner's phone, password, name and business.
 * It makes the account, writes the owner's application (basvurular) and the firm (firmalar/<kod>)
 * that login reads, then goes on as after a patron's login.
 */
public final class RegisterActivity extends unnamed.FragmentHost {
    /** Class-init marker, read into unused locals. */
    public static final int MODE = 0;

    /**
     * Set in onCreate and read by register and failed, so the form must be built before either can
     * run.
     */
    public EditText edtAdSoyad;
    public EditText edtFirmaAdi;
    public EditText edtTelefon;
    public EditText edtSifre;
    public Button btnKayitOl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Kayıt ol");
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        // Converts 24 dp to pixels for the form padding; on a screen with density 2.0 this gives
        // 48 px.
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        form.setPadding(pad, pad, pad, pad);
        edtAdSoyad = AppUtils.input(this, form, "Adınız soyadınız", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        edtFirmaAdi = AppUtils.input(this, form, "İşletmenizin adı", InputType.TYPE_CLASS_TEXT);
        edtTelefon = AppUtils.input(this, form, "Telefon (05xxxxxxxxx)", InputType.TYPE_CLASS_PHONE);
        edtSifre = AppUtils.input(this, form, "Şifre", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        btnKayitOl = new Button(this);
        btnKayitOl.setText("Kayıt ol");
        btnKayitOl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                register();
            }
        });
        form.addView(btnKayitOl);
        TextView girisLink = new TextView(this);
        girisLink.setText("Hesabınız var mı? Giriş yapın");
        girisLink.setPadding(0, pad / 2, 0, 0);
        girisLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing this activity returns to whichever screen started it; nothing is
                // written.
                finish();
            }
        });
        form.addView(girisLink);
        setContentView(form);
    }

    /** Checks the form, then signs up in the background (SignUpCall) and writes the records. */
    public final void register() {
        final String adSoyad = edtAdSoyad.getText().toString().trim();
        final String firmaAdi = edtFirmaAdi.getText().toString().trim();
        String girilen = edtTelefon.getText().toString().trim();
        // The password is not trimmed, unlike the other fields, so leading and trailing spaces are
        // part of it.
        final String sifre = edtSifre.getText().toString();
        if (adSoyad.isEmpty() || firmaAdi.isEmpty() || girilen.isEmpty() || sifre.isEmpty()) {
            Toast.makeText(this, "Tüm alanları doldurun", Toast.LENGTH_SHORT).show();
            return;
        }
        // The validator sees the raw trimmed input; only afterwards are the non-digits stripped.
        if (!InputValidator.isPhone(girilen)) {
            Toast.makeText(this, "Geçerli bir telefon numarası (05xxxxxxxxx, 11 haneli) girin", Toast.LENGTH_LONG).show();
            return;
        }
        // Keeps only the digits, so "0532 123 45 67" becomes "05321234567". This digit form is the
        // key used in basvurular and the value sent to SignUpCall.
        final String telefon = girilen.replaceAll("[^0-9]", "");
        // Blocks a second submit while the requests run; only failed turns the button back on.
        btnKayitOl.setEnabled(false);
        TaskSource source = new TaskSource();
        // TaskRunner runs the sign-up on the background pool and completes source's task, which
        // the listeners below wait on.
        ThreadPools.background.execute(new TaskRunner(source, new SignUpCall(telefon, sifre), (byte) 1));
        // The success step is posted on the main executor, so the Firebase-style reads and later
        // UI work start from the main thread.
        source.task.addOnSuccessListener(MainExecutor.INSTANCE, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                writeRecords(telefon, adSoyad, firmaAdi);
            }
        }).addOnFailureListener(new FailureListener() {
            @Override
            public void onFailure(Exception error) {
                failed(error);
            }
        });
    }

    /** Draws a firm code that no firm holds and writes the new firm under it. */
    public final void writeRecords(final String telefon, final String adSoyad, final String firmaAdi) {
        // nextInt(900000) gives 0..899999, so the code is always 100000..999999; for example 23456
        // gives "123456".
        final String firmaKodu = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        // Reads the candidate path once; if a firm already holds the code, writeRecords calls
        // itself with a fresh draw, and this repeats until a free code turns up.
        new Api(EmptyList.INSTANCE, null).child("firmalar").child(firmaKodu).readOnce(new ValueListener() {
            @Override
            public void onData(DataSnapshot existing) {
                if (existing.exists()) {
                    writeRecords(telefon, adSoyad, firmaAdi);
                } else {
                    writeFirm(telefon, adSoyad, firmaAdi, firmaKodu);
                }
            }
        });
    }

    /**
     * Writes the owner's application and the new firm in one write, reads the application back
     * as login does and hands it to the patron login step.
     */
    public final void writeFirm(final String telefon, String adSoyad, String firmaAdi, String firmaKodu) {
        CompanyInfo info = AppStateHolder.INSTANCE.getCompanyInfo();
        Map<String, Object> records = new LinkedHashMap<>();
        // Map.of throws NullPointerException if any value, such as info.uid, is null. The two path
        // keys go into a single update, so both records are written in the same call.
        records.put("basvurular/" + telefon, new JSONObject(Map.of("uid", info.uid, "rol", "patron", "firmaKodu", firmaKodu,
                "firmaAdi", firmaAdi, "telefon", telefon, "adSoyad", adSoyad)));
        records.put("firmalar/" + firmaKodu, new JSONObject(Map.of("ad", firmaAdi, "patron", info.uid, "telefon", telefon)));
        final Api kayit = new Api(EmptyList.INSTANCE, null);
        kayit.update(records).addOnSuccessListener(MainExecutor.INSTANCE, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                // The same Api is reused to read the application just written, so the patron step
                // gets the snapshot shape that login reads.
                kayit.child("basvurular").child(telefon).readOnce(new ValueListener() {
                    @Override
                    public void onData(DataSnapshot snapshot) {
                        // Both task arguments open the panel, so the same exit follows whichever
                        // of them PatronLoginCallback runs.
                        new PatronLoginCallback(snapshot, RegisterActivity.this, telefon, false, openPanel(), openPanel()).run();
                    }
                });
            }
        }).addOnFailureListener(new FailureListener() {
            @Override
            public void onFailure(Exception error) {
                failed(error);
            }
        });
    }

    /** Opens the panel as the only screen, as login does once it finishes. */
    private Task openPanel() {
        return new Task() {
            @Override
            public Object invoke() {
                // Starts PatronActivity with the flags that make it the only screen, then finishes
                // this one so Back cannot return here.
                startActivity(new Intent(RegisterActivity.this, PatronActivity.class).addFlags(268468224));
                RegisterActivity.this.finish();
                return null;
            }
        };
    }

    /**
     * Shared by the sign-up and the record write. It re-enables the button so the user can retry,
     * and shows the error text from ErrorText.
     */
    private void failed(Exception error) {
        btnKayitOl.setEnabled(true);
        Toast.makeText(this, "Kayıt yapılamadı: " + ErrorText.describe(error), Toast.LENGTH_LONG).show();
    }
}
