/*
 * Routes asynchronous outcomes for the assistant screen to one handler, where the byte kind fixed
 * at construction picks the branch in every callback. Launcher results either start listening
 * after a microphone grant or turn picked content URIs into size-checked image, PDF or text
 * attachments on the activity's shared list. Call results convert a result to a list and chain a
 * device call, build a send-log dialog, or trigger a send. Failures show a cleaned error toast
 * while the activity is not finishing, and kinds other than 4 and 6 also clear the activity's
 * awaiting-reply flag.
 */
package unnamed;

import android.app.AlertDialog;
import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.AsistanActivity;

import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class AssistantCallbacks implements FailureListener, SuccessListener, ResultCallback {
    /**
     * Selects the branch taken in onResult, onFilesPicked, onDataLoaded and onFailure, and stays
     * fixed for the instance's lifetime.
     */
    public final byte id;
    public final AsistanActivity activity;

    public AssistantCallbacks(AsistanActivity activity, byte id) {
        this.id = id;
        this.activity = activity;
    }

    /**
     * Launcher results (kinds 7 and 10) go to onFilesPicked, call results to onDataLoaded.
     */
    @Override
    public final void onResult(Object obj) {
        if (this.id == 7 || this.id == 10) {
            onFilesPicked(obj);
            return;
        }
        try {
            onDataLoaded(obj);
        } catch (JSONException e) {
            // onResult declares no checked exceptions, so a JSONException from onDataLoaded is
            // wrapped and rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /** Kind 3 gets the completed business-profile call; its result, when there is one, is loaded. */
    @Override
    public final void onSuccess(ApiTask task) {
        // An unsuccessful task leads to no action in this method.
        if (task.isSuccessful()) {
            onResult(task.getResult());
        }
    }

    /**
     * Kind 7 expects a Boolean permission grant as the result, and any other kind expects a List
     * of content URIs.
     */
    public final void onFilesPicked(Object obj) {
        AsistanActivity asistanActivity = this.activity;
        switch (this.id) {
            case 7:
                // Unboxing needs a non-null Boolean, because a null result would throw here.
                Boolean granted = (Boolean) obj;
                if (granted) {
                    asistanActivity.startListening();
                    return;
                } else {
                    asistanActivity.showToast("Mikrofon izni verilmedi.");
                    return;
                }
            default:
                List<Uri> uris = (List) obj;
                // Accepted files are appended to the activity's own list, so earlier attachments
                // stay and count toward the limit of five checked below.
                ArrayList attachments = asistanActivity.attachments;
                // Per-file problems are collected here and shown together in one toast after every
                // URI has been processed.
                ArrayList errors = new ArrayList();
                for (Uri uri : uris) {
                    // These defaults apply when the provider reports no name or size. A size of -1
                    // never exceeds a limit, so a file of unknown size is still read and then
                    // checked by its byte count.
                    String fileName = "dosya";
                    long fileSize = -1;
                    try {
                        // Asks the provider for the display name and size columns, in that order,
                        // so column 0 is the name and column 1 is the size.
                        Cursor cursor = asistanActivity.getContentResolver().query(uri, new String[]{"_display_name", "_size"}, null, null, null);
                        if (cursor != null) {
                            try {
                                if (cursor.moveToFirst()) {
                                    String name = cursor.getString(0);
                                    if (name != null) {
                                        fileName = name;
                                    }
                                    if (!cursor.isNull(1)) {
                                        fileSize = cursor.getLong(1);
                                    }
                                }
                            } catch (Throwable th) {
                                // On error the cursor is closed with the original throwable kept,
                                // and that throwable is rethrown to the outer catch.
                                CloseUtil.closeFinally(cursor, th);
                                throw th;
                            }
                            cursor.close();
                        }
                    } catch (Throwable ignored) {
                        // Name and size keep their defaults when the query fails.
                    }
                    // A missing MIME type becomes an empty string, so the pattern and prefix
                    // checks below never see null.
                    String type = asistanActivity.getContentResolver().getType(uri);
                    if (type == null) {
                        type = "";
                    }
                    int maxSize;
                    Pattern imagePattern = Pattern.compile("image/(jpeg|png|gif|webp)");
                    if (imagePattern.matcher(type).matches()) {
                        maxSize = 5242880;
                    } else {
                        if (!type.equals("application/pdf") && !StringExtKt.endsWithOptionalIgnoreCase(fileName, ".pdf", true)) {
                            if (!StringExtKt.startsWithOptional(type, "text/", false)) {
                                // Flags 2 | 64 are CASE_INSENSITIVE and UNICODE_CASE, so a name
                                // like DATA.CSV also matches.
                                Pattern textPattern = Pattern.compile("\\.(csv|txt|json|md|tsv)$", 2 | 64);
                                if (!textPattern.matcher(fileName).find()) {
                                    errors.add(fileName + ": bu dosya türü okunamıyor (resim, PDF, CSV, TXT, JSON yükleyin; Excel'i CSV olarak kaydedin).");
                                    // An unsupported file is skipped without being opened or read.
                                    continue;
                                }
                            }
                            maxSize = 204800;
                        } else {
                            maxSize = 10485760;
                        }
                    }
                    // The reported size is checked first, so an oversized file is rejected without
                    // being opened. For example, a 300 KB CSV (307200 bytes) exceeds 204800 and
                    // gets the table-file message.
                    if (fileSize > maxSize) {
                        // The message is chosen by comparing the limit with the image and PDF
                        // constants, so any other limit means the text case.
                        errors.add(maxSize != 5242880 ? maxSize != 10485760 ? fileName + ": büyük tablo dosyası; Ayarlar › Başka sistemden aktar'ı kullanın (asistana en çok 200 KB)." : fileName + ": PDF en çok 10 MB olabilir." : fileName + ": resim en çok 5 MB olabilir.");
                    } else {
                        Object readResult;
                        try {
                            // A null stream and a failed read both end as a null result, which is
                            // then reported as unreadable.
                            InputStream stream = asistanActivity.getContentResolver().openInputStream(uri);
                            if (stream == null) {
                                readResult = null;
                            } else {
                                try {
                                    readResult = StreamUtils.readBytes(stream);
                                } catch (Throwable th) {
                                    CloseUtil.closeFinally(stream, th);
                                    throw th;
                                }
                                stream.close();
                            }
                        } catch (Throwable th) {
                            // The failure is wrapped here and mapped to null just below, so any
                            // exception ends as an unreadable-file error.
                            readResult = new FailureResult(th);
                        }
                        if (readResult instanceof FailureResult) {
                            readResult = null;
                        }
                        byte[] bytes = (byte[]) readResult;
                        // The byte count is checked again because the provider's size may be
                        // missing or differ from the real content.
                        if (bytes == null || bytes.length > maxSize) {
                            errors.add(fileName + ": okunamadı.");
                        } else if (maxSize == 5242880) {
                            // Images and PDFs are stored as Base64 with flag 2 (NO_WRAP, no line
                            // breaks). Text files are decoded as UTF-8 and carry no MIME type.
                            attachments.add(new Attachment("resim", fileName, type, Base64.encodeToString(bytes, 2)));
                        } else if (maxSize != 10485760) {
                            attachments.add(new Attachment("metin", fileName, null, new String(bytes, TextCharsets.UTF_8)));
                        } else {
                            attachments.add(new Attachment("pdf", fileName, null, Base64.encodeToString(bytes, 2)));
                        }
                    }
                }
                // Trimming from the end keeps the earliest five attachments, including those
                // attached before this pick. With three existing and four new, the last two new
                // ones are removed.
                if (attachments.size() > 5) {
                    errors.add("En çok 5 ek gönderilir.");
                    while (attachments.size() > 5) {
                        attachments.remove(attachments.size() - 1);
                    }
                }
                // The attachment line is refreshed even when nothing was added, and before any
                // error toast appears.
                asistanActivity.refreshExtraLine();
                if (!errors.isEmpty()) {
                    // All collected errors are joined with spaces into a single toast.
                    asistanActivity.showToast(CollectionText.joinToString(errors, " ", null, 62));
                    return;
                }
                return;
        }
    }

    /**
     * Kind 3 converts the result to a list and chains a device call, kind 5 builds the send-log
     * dialog, and any other kind triggers a send while the activity is alive.
     */
    public final void onDataLoaded(Object obj) throws JSONException {
        AsistanActivity asistanActivity = this.activity;
        switch (this.id) {
            case 3: {
                ArrayList list = AppUtils.toList(obj);
                // The request carries the device's Android ID, and the list from this result is
                // handed to the dispatcher so the second call's outcome can act on it.
                JSONObject request = new JSONObject().put("", DeviceUtils.getAndroidId(asistanActivity));
                // CallbackDispatcher 2 reads the completed task: a failed device call keeps every firm.
                ApiClient.post("", request).onComplete(new CallbackDispatcher(asistanActivity, list, (byte) 2));
                return;
            }
            case 5: {
                // The dialog is skipped while the activity is finishing, so nothing is shown on a
                // closing window.
                if (!asistanActivity.isFinishing()) {
                    LinearLayout linearLayout = new LinearLayout(asistanActivity);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setPadding(48, 16, 48, 16);
                    // This initially empty status view is added first, so it stays at the top. It
                    // is handed to the dispatcher of the token-status call started just below.
                    TextView statusView = AppUtils.createTextView$default(asistanActivity, "", 13.0f, -9342598, false, 8);
                    linearLayout.addView(statusView);
                    JSONObject request = new JSONObject().put("", asistanActivity.firmaKod());
                    ApiClient.post("yz_token_durumum", request).addListener(new CallbackDispatcher(statusView, asistanActivity));
                    ArrayList entries = AppUtils.toList(obj);
                    // An empty log still gets a placeholder line, and the dialog is still shown.
                    if (entries.isEmpty()) {
                        linearLayout.addView(AppUtils.createTextView$default(asistanActivity, "Henüz kayıt yok.", 0.0f, -7829368, false, 10));
                    }
                    int size = entries.size();
                    for (int i = 0; i < size; i++) {
                        Map map = (Map) entries.get(i);
                        // Sums the soru_gizlenen and arac_gizlenen values, each truncated to int.
                        // For example, 2 and 1 give 3, and a count above zero adds the pluralized
                        // hidden-info suffix to the note.
                        int hiddenCount = (int) AppUtils.toNumber(map.get("soru_gizlenen")) + (int) AppUtils.toNumber(map.get("arac_gizlenen"));
                        Object parsed;
                        try {
                            // Only the first 19 characters of zaman are parsed, as a UTC time, so
                            // fractional seconds or an offset after them are ignored.
                            DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", AppUtils.LOCALE);
                            format.setTimeZone(TimeZone.getTimeZone("UTC"));
                            Date date = format.parse(StringParts.take(19, String.valueOf(map.get("zaman"))));
                            parsed = date != null ? Long.valueOf(date.getTime()) : null;
                        } catch (Throwable th) {
                            parsed = new FailureResult(th);
                        }
                        // A parse failure gives a null time instead of aborting the dialog, and
                        // formatMillis then receives null.
                        Long time = parsed instanceof FailureResult ? null : (Long) parsed;
                        // The heading shows the formatted time followed by at most 80 characters
                        // of the question.
                        TextView questionView = AppUtils.createTextView$default(asistanActivity, new StringBuilder(AppUtils.formatMillis(time)).append("").append(StringParts.take(80, String.valueOf(map.get("soru")))).toString(), 13.0f, 0, true, 4);
                        questionView.setPadding(0, 10, 0, 0);
                        linearLayout.addView(questionView);
                        KeyValue[] pairs = new KeyValue[3];
                        pairs[0] = new KeyValue("soru", map.get("soru"));
                        pairs[1] = new KeyValue("soruGizlenen", map.get("soru_gizlenen"));
                        pairs[2] = new KeyValue("araclar", map.get("araclar"));
                        // buildSentNote receives the question, hidden count and tool list under
                        // these keys. The returned view's text is then replaced with the read
                        // count and the hidden suffix.
                        TextView sentNote = asistanActivity.buildSentNote(MapUtil.mapOf(pairs));
                        StringBuilder noteText = new StringBuilder();
                        // The number of entries in araclar gives the number of data reads shown.
                        noteText.append(AppUtils.toList(map.get("araclar")).size());
                        noteText.append(" veri okuması");
                        noteText.append(hiddenCount > 0 ? ExceptionFactory.pluralize(hiddenCount, "", " bilgi gizlendi") : "");
                        noteText.append("");
                        sentNote.setText(noteText.toString());
                        linearLayout.addView(sentNote);
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(asistanActivity).setTitle("Gönderim kaydı");
                    ScrollView scrollView = new ScrollView(asistanActivity);
                    scrollView.addView(linearLayout);
                    // The entries sit inside a ScrollView so a long log stays reachable. The close
                    // button has no listener, so it only dismisses the dialog.
                    builder.setView(scrollView).setPositiveButton("Kapat", null).show();
                    return;
                }
                return;
            }
            default:
                if (!asistanActivity.isFinishing()) {
                    // Only kinds other than 3 and 5 reach this send, and only while the activity
                    // is alive.
                    asistanActivity.sendMessage("");
                }
                return;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        AsistanActivity asistanActivity = this.activity;
        switch (this.id) {
            case 0:
                if (!asistanActivity.isFinishing()) {
                    asistanActivity.awaitingReply = false;
                    asistanActivity.showToast(AsistanActivity.cleanErrorMessage(exc));
                    return;
                }
                return;
            case 1:
                if (!asistanActivity.isFinishing()) {
                    asistanActivity.awaitingReply = false;
                    asistanActivity.showToast(AsistanActivity.cleanErrorMessage(exc));
                    return;
                }
                return;
            case 2:
                if (!asistanActivity.isFinishing()) {
                    asistanActivity.awaitingReply = false;
                    asistanActivity.showToast(AsistanActivity.cleanErrorMessage(exc));
                    return;
                }
                return;
            case 4:
                if (!asistanActivity.isFinishing()) {
                    asistanActivity.showToast(AsistanActivity.cleanErrorMessage(exc));
                    return;
                }
                return;
            case 6:
                if (!asistanActivity.isFinishing()) {
                    asistanActivity.showToast(AsistanActivity.cleanErrorMessage(exc));
                    return;
                }
                return;
            default:
                if (!asistanActivity.isFinishing()) {
                    asistanActivity.awaitingReply = false;
                    asistanActivity.showToast(AsistanActivity.cleanErrorMessage(exc));
                    return;
                }
                return;
        }
    }
}
