package unnamed;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.List;
import java.util.Map;

/** Steps that the readable files named under one helper: an input's text, a list filter, a courier message, and two screen steps not yet written. */
public final class TextFieldHelper {
    /**
     * Filters the first list into the second by the query (ChannelListLoader kind 28): an item stays
     * when its text (a record's values) holds the query, case aside; a blank query keeps all.
     */
    public static void applyFilter(List source, List target, String query) {
        String wanted = query == null ? "" : query.trim().toLowerCase(java.util.Locale.ROOT);
        target.clear();
        for (Object item : source) {
            Object value = item instanceof DataSnapshot ? ((DataSnapshot) item).getValue(Object.class) : item;
            String text = String.valueOf(value instanceof Map ? ((Map) value).values() : value).toLowerCase(java.util.Locale.ROOT);
            if (wanted.isEmpty() || text.contains(wanted)) {
                target.add(item);
            }
        }
    }
    /** Draws a list into the container and reports changes to onChanged (ActionTask3 kind 12). */
    public static void renderList(Activity activity, String text, LinearLayout container, DismissAction onChanged) {
        throw new UnsupportedOperationException("gap");
    }
    /**
     * A live delivery's message to its courier (ClickDispatcher kind 25; the key is the courier's
     * phone): the text, after the operator's name, goes to the courier's mesaj node, where
     * PendingNotifier writes its notices too.
     */
    public static void show(Activity activity, String companyCode, Object operatorName, String packageKey) {
        EditText input = new EditText(activity);
        input.setHint("Mesaj");
        new android.app.AlertDialog.Builder(activity).setTitle("Kuryeye mesaj").setView(input)
                .setPositiveButton("Gönder", (dialog, which) -> {
                    String message = text(input);
                    if (message.isEmpty()) {
                        android.widget.Toast.makeText(activity, "Mesaj yazın.", android.widget.Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String sender = operatorName == null ? "" : String.valueOf(operatorName);
                    String list = ((com.ixnolia.yonetici.PaketYonetimActivity) activity).activeCourierIds.contains(packageKey) ? "yanKuryeler" : "kuryeler";
                    new Api(PathSegments.of("firmalar"), null).child(companyCode).child(list).child(packageKey).child("mesaj")
                            .setValue(sender.isEmpty() ? message : sender + ": " + message)
                            .onSuccess(result -> android.widget.Toast.makeText(activity, "Mesaj gönderildi.", android.widget.Toast.LENGTH_SHORT).show());
                }).setNegativeButton("Vazgeç", null).show();
    }
    /** A notice about a package with a message (ActionTask3 kind 13). */
    public static void showNotice(Activity activity, String text, Map record, DismissAction onDismiss, String message) {
        throw new UnsupportedOperationException("gap");
    }
    /** The field's text, trimmed. */
    public static String text(EditText field) {
        return JsonHelper.textOf(field);
    }
}
