package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.MuhasebeActivity;

import java.io.InputStream;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Merged lambda run with the file the user picked; kind 3 attaches it to an accounting record (oid, tag, row). */
public final class FilePickAction implements Callback3 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    public FilePickAction(Object first, Object second, Object third, Object fourth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    /**
     * Kind 3, the only kind: the picked file (a Uri; null when the picker was closed) is uploaded under the firm's
     * folder of muhasebe-ekleri, linked to the record (muhasebe_ek_kaydet) and named in the row.
     */
    @Override
    public Object a(Object picked) {
        MuhasebeActivity activity = (MuhasebeActivity) this.first;
        if (picked == null) {
            return Unit.INSTANCE;
        }
        Uri uri = (Uri) picked;
        byte[] bytes = null;
        try (InputStream stream = activity.getContentResolver().openInputStream(uri)) {
            bytes = stream == null ? null : StreamBytes.read(stream);
        } catch (Exception e) {
            // An unreadable pick is refused below.
        }
        if (bytes == null) {
            activity.showMessage("Dosya okunamadı.");
            return Unit.INSTANCE;
        }
        String name = displayName(activity, uri);
        String path = "muhasebe-ekleri/" + activity.getFirmCode() + "/" + this.third + "-" + this.second + "-"
                + System.currentTimeMillis() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        String type = activity.getContentResolver().getType(uri);
        ImageLoader.runAsync(new Uploaded(this, name, path), new Upload(bytes, path, type != null ? type : "application/octet-stream"));
        return Unit.INSTANCE;
    }

    /** The name the picker shows for the file, else the Uri's last part. */
    private static String displayName(MuhasebeActivity activity, Uri uri) {
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // A Uri without a provider behind it has no such column; its path names it.
        }
        String last = uri.getLastPathSegment();
        return last != null ? last : "dosya";
    }

    /** Stores the bytes at the path (in the background); null on success. */
    public static final class Upload implements Task {
        public final byte[] bytes;
        public final String path;
        public final String type;

        public Upload(byte[] bytes, String path, String type) {
            this.bytes = bytes;
            this.path = path;
            this.type = type;
        }

        @Override
        public Object invoke() {
            try {
                int code = StorageClient.upload(this.path, this.type, this.bytes);
                if (code < 200 || code >= 300) {
                    return "Yüklenemedi (" + code + ").";
                }
                return null;
            } catch (java.io.IOException e) {
                return "Yüklenemedi: " + e.getMessage();
            }
        }
    }

    /** Back on the main thread: an error text is shown, otherwise the file is linked and listed. */
    public static final class Uploaded implements Callback3 {
        public final FilePickAction pick;
        public final String name;
        public final String path;

        public Uploaded(FilePickAction pick, String name, String path) {
            this.pick = pick;
            this.name = name;
            this.path = path;
        }

        @Override
        public Object a(Object error) {
            MuhasebeActivity activity = (MuhasebeActivity) this.pick.first;
            if (error != null) {
                activity.showMessage(String.valueOf(error));
                return Unit.INSTANCE;
            }
            JSONObject body;
            try {
                body = new JSONObject().put("tur", this.pick.third).put("kayit", this.pick.second)
                        .put("ad", this.name).put("yol", this.path);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            LinearLayout row = (LinearLayout) this.pick.fourth;
            activity.postAction("muhasebe_ek_kaydet", body, "Ek eklendi.", new y10() {
                @Override
                public Object a(Object reply) {
                    row.addView(MuhasebeActivity.attachmentLabel(activity, (Map) ((Map) reply).get("ek")));
                    return Unit.INSTANCE;
                }
            });
            return Unit.INSTANCE;
        }
    }
}
