/** The receipt printer: prints an OrderReceipt, opens the printer setup; LOCALE formats receipt numbers. */
package unnamed;

import android.content.Context;
import java.util.Locale;

public class ReceiptPrinter {
    /** Turkish, as the receipts' amounts and dates are shown. */
    public static final Locale LOCALE = new Locale("tr", "TR");

    /** ESC/POS printers take Turkish letters in code page 857 (ESC t 13). */
    private static final java.nio.charset.Charset CODE_PAGE = java.nio.charset.Charset.forName("IBM857");

    /**
     * The printer setup: the app needs no Bluetooth or USB permission, so the printer is a network
     * receipt printer, kept as "host" or "host:port" (raw port 9100) in the "yazici" prefs.
     */
    public static void open(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("yazici", Context.MODE_PRIVATE);
        android.widget.EditText address = new android.widget.EditText(context);
        address.setHint("IP adresi (\u00f6r. 192.168.1.50)");
        address.setText(prefs.getString("adres", ""));
        // The paper width and the auto-print box go to the prefs the till's sale reads
        // (SalesSubmitRunnable); DialogActionListener 6 saves them.
        android.content.SharedPreferences salePrefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        DurationHolder width = new DurationHolder();
        width.value = salePrefs.getInt("genislik", 58);
        android.widget.RadioGroup widths = new android.widget.RadioGroup(context);
        widths.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        for (int mm : new int[] {58, 80}) {
            android.widget.RadioButton option = new android.widget.RadioButton(context);
            option.setText(mm + " mm");
            option.setOnClickListener(view -> width.value = mm);
            widths.addView(option);
            option.setChecked(mm == width.value);
        }
        android.widget.CheckBox auto = new android.widget.CheckBox(context);
        auto.setText("Her sat\u0131\u015ftan sonra fi\u015f yazd\u0131r");
        auto.setChecked(salePrefs.getBoolean("otomatik", false));
        android.widget.LinearLayout box = new android.widget.LinearLayout(context);
        box.setOrientation(android.widget.LinearLayout.VERTICAL);
        box.addView(address);
        box.addView(widths);
        box.addView(auto);
        DialogActionListener saveSale = new DialogActionListener(salePrefs, width, auto, (byte) 6);
        new android.app.AlertDialog.Builder(context).setTitle("Fi\u015f yaz\u0131c\u0131s\u0131").setView(box)
                .setPositiveButton("Kaydet", (dialog, which) -> {
                    String saved = address.getText().toString().trim();
                    prefs.edit().putString("adres", saved).apply();
                    // A saved address is the printer the till's sale prints on (PrinterStatus "").
                    if (saved.isEmpty()) {
                        PrinterStatus.connected.remove("");
                    } else {
                        PrinterStatus.connected.add("");
                    }
                    saveSale.onClick(dialog, which);
                })
                .setNegativeButton("Vazge\u00e7", null).show();
    }

    /** Sends the receipt to the printer; without a printer set up, the setup opens. */
    public static void print(Context context, OrderReceipt receipt) {
        String address = context.getSharedPreferences("yazici", Context.MODE_PRIVATE).getString("adres", "");
        if (address == null || address.isEmpty()) {
            android.widget.Toast.makeText(context, "Fi\u015f yaz\u0131c\u0131s\u0131 se\u00e7ilmedi.", android.widget.Toast.LENGTH_LONG).show();
            open(context);
            return;
        }
        // The paper width the setup saved: 32 columns on 58 mm paper, 48 on 80 mm.
        byte[] bytes = render(receipt, context.getSharedPreferences("", Context.MODE_PRIVATE).getInt("genislik", 58) == 80 ? 48 : 32);
        int colon = address.lastIndexOf(':');
        String host = colon > 0 ? address.substring(0, colon) : address;
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        ThreadPools.background.execute(() -> {
            try (java.net.Socket socket = new java.net.Socket()) {
                int port = colon > 0 ? Integer.parseInt(address.substring(colon + 1)) : 9100;
                socket.connect(new java.net.InetSocketAddress(host, port), 4000);
                socket.getOutputStream().write(bytes);
                socket.getOutputStream().flush();
            } catch (java.io.IOException | IllegalArgumentException e) {
                main.post(() -> android.widget.Toast.makeText(context, "Fi\u015f yaz\u0131lamad\u0131: " + e.getMessage(), android.widget.Toast.LENGTH_LONG).show());
            }
        });
    }

    /** The ESC/POS bytes of a receipt, the given number of columns wide, ending with a paper cut. */
    public static byte[] render(OrderReceipt receipt, int columns) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(new byte[] {0x1b, '@', 0x1b, 't', 13, 0x1b, 'a', 1, 0x1b, 'E', 1}, 0, 11);
        text(out, receipt.firmName + "\n");
        out.write(new byte[] {0x1b, 'E', 0, 0x1b, 'a', 0}, 0, 6);
        text(out, "No " + receipt.number + " \u00b7 " + receipt.channel + "\n"
                + new java.text.SimpleDateFormat("dd.MM.yyyy HH:mm", LOCALE).format(new java.util.Date(receipt.time)) + "\n");
        if (receipt.table != null) {
            text(out, receipt.table + "\n");
        }
        if (receipt.customer != null) {
            text(out, receipt.customer + "\n");
        }
        text(out, "-".repeat(columns) + "\n");
        for (Object item : receipt.lines) {
            ReceiptLine line = (ReceiptLine) item;
            String count = line.quantity == Math.rint(line.quantity) ? String.valueOf((long) line.quantity)
                    : String.valueOf(line.quantity);
            text(out, row(count + " x " + line.name, line.price != null ? money(line.price * line.quantity) : "", columns));
        }
        if (receipt.deliveryFee > 0.0) {
            text(out, row("Teslimat \u00fccreti", money(receipt.deliveryFee), columns));
        }
        if (receipt.extraFee > 0.0) {
            text(out, row("Ek \u00fccret", money(receipt.extraFee), columns));
        }
        text(out, "-".repeat(columns) + "\n");
        out.write(new byte[] {0x1b, 'E', 1}, 0, 3);
        text(out, row("TOPLAM", money(receipt.total), columns));
        out.write(new byte[] {0x1b, 'E', 0}, 0, 3);
        if (receipt.payment != null) {
            text(out, "\u00d6deme: " + receipt.payment + "\n");
        }
        text(out, "\n\n\n");
        out.write(new byte[] {0x1d, 'V', 66, 0}, 0, 4);
        return out.toByteArray();
    }

    private static String money(double amount) {
        return String.format(LOCALE, "%,.2f TL", amount);
    }

    /** A name and an amount on one line of the given columns; a long name is cut short. */
    private static String row(String name, String amount, int columns) {
        int room = columns - amount.length() - 1;
        String left = name.length() > room ? name.substring(0, room) : name;
        return left + " ".repeat(columns - left.length() - amount.length()) + amount + "\n";
    }

    private static void text(java.io.ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(CODE_PAGE);
        out.write(bytes, 0, bytes.length);
    }
}
