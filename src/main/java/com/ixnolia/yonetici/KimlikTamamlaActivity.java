/*
 * Builds a small form for a TC number and an ID photo. The photo comes from the system content
 * picker, is read fully into memory, compressed, and held as base64 in kimlikGorselBase64. Saving
 * goes through ClickDispatcher 14, which gets the activity and the button, and txtDurum reports
 * whether the photo was read.
 */
package com.ixnolia.yonetici;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import unnamed.ClickDispatcher;
import unnamed.StorageClient;

/** "Kimlik tamamla": the user's TC number and ID photo, saved under kullanicilar/<uid>/sabit. */
public final class KimlikTamamlaActivity extends unnamed.ActivityContext {
    /**
     * Request code that onActivityResult checks to recognise the photo result.
     */
    private static final int PICK_PHOTO = 41;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Kimlik bilgileri");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        edtTcNo = new EditText(this);
        edtTcNo.setHint("TC kimlik no");
        edtTcNo.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps input at 11 characters; it does not require exactly 11.
        edtTcNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        root.addView(edtTcNo);
        Button photo = new Button(this);
        photo.setText("Kimlik fotoğrafı seç");
        // Any image type may be chosen.
        photo.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO));
        root.addView(photo);
        Button save = new Button(this);
        save.setText("Kaydet");
        save.setOnClickListener(new ClickDispatcher(this, save, (byte) 14));
        root.addView(save);
        txtDurum = new TextView(this);
        root.addView(txtDurum);
        setContentView(root);
    }

    /** The picked photo, scaled down, is kept as base64 until the save sends it. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, cancelled picks and results without a URI are ignored.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until read returns -1 at the end.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            // NO_WRAP keeps the base64 on a single line without line breaks.
            kimlikGorselBase64 = Base64.encodeToString(StorageClient.compress(bytes.toByteArray(), 1024), Base64.NO_WRAP);
            txtDurum.setText("Fotoğraf seçildi.");
        } catch (Exception e) {
            // Any failure leaves the earlier photo value, if any, in place.
            txtDurum.setText("Fotoğraf okunamadı.");
        }
    }

    /** Class-init marker, read into unused locals. */
    public static final int MARKER = 0;
    public android.widget.EditText edtTcNo;
    /**
     * Null until a photo has been read.
     */
    public java.lang.String kimlikGorselBase64;
    public android.widget.TextView txtDurum;
}
