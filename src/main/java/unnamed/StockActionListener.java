package unnamed;

import android.widget.TextView;

import com.ixnolia.yonetici.SiparislerActivity;

import java.util.List;
import java.util.Map;

/** The order dialog's stock buttons (kinds 0 and 1), which report in statusText. */
public final class StockActionListener implements Task {
    public final SiparislerActivity activity;
    public final Map order;
    public final TextView statusText;
    public final byte kind;

    public StockActionListener(SiparislerActivity activity, Map order, TextView statusText, byte kind) {
        this.activity = activity;
        this.order = order;
        this.statusText = statusText;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 checks the warned lines against the firm's stock: the order records what is in stock
        // (mutfakStok, shown as "Stokta var") and whether the lines use stock items (mutfakStoklu, which
        // offers "Sipariş et"). Kind 1, "Sipariş et", orders what they lack from the items' suppliers.
        final boolean check = this.kind == 0;
        this.activity.call(check ? "mutfak_stok_kontrol" : "mutfak_stok_siparis", SiparislerActivity.orderRef(this.order),
                new y10() {
                    @Override
                    public Object a(Object result) {
                        Map reply = (Map) result;
                        String text;
                        if (!check) {
                            text = "Sipari\u015f verildi: " + lines(reply.get("kalemler"));
                        } else if (reply.get("stokta") instanceof List && !((List) reply.get("stokta")).isEmpty()
                                || reply.get("eksik") instanceof List && !((List) reply.get("eksik")).isEmpty()) {
                            text = "Stokta var: " + lines(reply.get("stokta")) + "\nEksik: " + lines(reply.get("eksik"));
                        } else {
                            text = "Bu kalemler stokta kay\u0131tl\u0131 de\u011fil.";
                        }
                        StockActionListener.this.statusText.setText(text);
                        // The list is fetched again, so the order shows the new marks when opened next.
                        StockActionListener.this.activity.poll();
                        return kotlin.Unit.INSTANCE;
                    }
                });
        return kotlin.Unit.INSTANCE;
    }

    /** "Un 2 kg, Kıyma 0.4 kg", or "-" for none. */
    private static String lines(Object items) {
        StringBuilder text = new StringBuilder();
        for (Object item : com.ixnolia.yonetici.AppUtils.asList(items)) {
            Map line = (Map) item;
            double amount = com.ixnolia.yonetici.AppUtils.toDouble(line.get("miktar"));
            text.append(text.length() > 0 ? ", " : "").append(line.get("ad")).append(' ')
                    .append(amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount))
                    .append(' ').append(line.get("birim"));
        }
        return text.length() > 0 ? text.toString() : "-";
    }
}
