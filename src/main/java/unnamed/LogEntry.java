package unnamed;

import java.util.Map;

/** One line of the daily log (GunlukLogActivity): when, which section, which action, what and its colour. */
public final class LogEntry {
    /** Epoch milliseconds. */
    public long time;
    public String section;
    /** "ekle", "degistir" or "sil": the codes the operation filter's choices map to. */
    public String action;
    public String message;
    /** A colour Color.parseColor accepts, e.g. "#4CAF50". */
    public String color;

    /**
     * A line from one stored record of either source ({bolum, islem, mesaj}); the colour follows
     * the action, so the filter's three kinds read apart at a glance.
     */
    public static LogEntry of(Map record, long time) {
        LogEntry entry = new LogEntry();
        entry.time = time;
        Object bolum = record.get("bolum");
        entry.section = bolum != null ? bolum.toString() : "Genel";
        Object islem = record.get("islem");
        entry.action = islem != null ? islem.toString() : "degistir";
        Object mesaj = record.get("mesaj");
        entry.message = mesaj != null ? mesaj.toString() : "";
        entry.color = entry.action.equals("ekle") ? "#2E7D32" : entry.action.equals("sil") ? "#C62828" : "#1565C0";
        return entry;
    }
}
