/*
 * Handles a reply for the owning ErrorContext screen, with mode choosing between two reactions.
 * Mode 0 stores a map reply as the page state and renders it, or fetches the drawer status again
 * when the reply is not a map. Other modes build a plain-text Z report from the reply map and show
 * it in an alert dialog, then set suppressAutoOpen and fetch the drawer status again. Both modes
 * dismiss the dialog passed to the constructor first, and neither does anything once the activity
 * is finishing.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ZReportHandler implements ResultCallback {
    public final byte mode;
    public final ErrorContext owner;
    public final AlertDialog dialog;

    public ZReportHandler(ErrorContext errorContext, AlertDialog alertDialog, byte b) {
        this.mode = b;
        this.owner = errorContext;
        this.dialog = alertDialog;
    }

    @Override
    public final void onResult(Object obj) {
        Map map;
        switch (this.mode) {
            case 0:
                ErrorContext errorContext = this.owner;
                // Nothing happens once the activity is finishing: the dialog is not dismissed and
                // no further request starts.
                if (!errorContext.activity.isFinishing()) {
                    this.dialog.dismiss();
                    errorContext.openDialog = null;
                    if (obj instanceof Map) {
                        map = (Map) obj;
                    } else {
                        map = null;
                    }
                    // Any reply that is not a map, including null, falls back to fetching the
                    // drawer status again instead of rendering.
                    if (map != null) {
                        errorContext.pageState = map;
                        errorContext.render();
                        return;
                    }
                    errorContext.fetchDrawerStatus();
                    return;
                }
                return;
            default:
                ErrorContext errorContext2 = this.owner;
                Activity activity = errorContext2.activity;
                if (!activity.isFinishing()) {
                    this.dialog.dismiss();
                    if (obj instanceof Map) {
                        map = (Map) obj;
                    } else {
                        map = null;
                    }
                    if (map != null) {
                        // A missing or non-map "ozet" leaves summary null, and every line that
                        // reads from the summary then gets null and shows its default.
                        Object summaryValue = map.get("ozet");
                        Map summary = null;
                        if (summaryValue instanceof Map) {
                            summary = (Map) summaryValue;
                        }
                        Number differenceNumber = null;
                        Object differenceValue = map.get("fark");
                        if (differenceValue instanceof Number) {
                            differenceNumber = (Number) differenceValue;
                        }
                        // The difference accepts a Number or text that NumberParser can parse;
                        // anything else, or text that does not parse, counts as 0. For "fark" =
                        // "3" the value is 3.0 and the line gets a "+" prefix; for 0 or a negative
                        // value no prefix is added.
                        double difference = 0.0d;
                        if (differenceNumber != null) {
                            difference = differenceNumber.doubleValue();
                        } else if (differenceValue != null) {
                            String differenceText = differenceValue.toString();
                            Double parsedDifference = null;
                            if (differenceText != null) {
                                parsedDifference = NumberParser.toDoubleOrNull(differenceText);
                            }
                            if (parsedDifference != null) {
                                difference = parsedDifference.doubleValue();
                            }
                        }
                        Locale locale = new Locale("tr");
                        // Times are formatted in Turkish as day, abbreviated month and 24-hour
                        // time.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d MMM HH:mm", locale);
                        StringBuilder report = new StringBuilder();
                        StringBuilder header = new StringBuilder();
                        String empty = "";
                        Object cashier = map.get("kasiyer");
                        header.append(cashier == null ? empty : cashier);
                        header.append(" · ");
                        Object openedValue = map.get("acilis");
                        // The opening time is read as epoch milliseconds from a number or numeric
                        // text; when it is missing or does not parse it stays 0, and the header
                        // shows the date of epoch zero.
                        double openedAt = 0.0d;
                        if (openedValue instanceof Number) {
                            openedAt = ((Number) openedValue).doubleValue();
                        } else if (openedValue != null) {
                            String openedText = openedValue.toString();
                            Double parsedOpened = null;
                            if (openedText != null) {
                                parsedOpened = NumberParser.toDoubleOrNull(openedText);
                            }
                            if (parsedOpened != null) {
                                openedAt = parsedOpened.doubleValue();
                            }
                        }
                        header.append(simpleDateFormat.format(new Date((long) openedAt)));
                        header.append(" – ");
                        Object closedValue = map.get("kapanis");
                        // Unlike the opening time, the closing time is used only when it is a
                        // Number; text or a missing value shows "açık" in its place.
                        Number closedAt = null;
                        if (closedValue instanceof Number) {
                            closedAt = (Number) closedValue;
                        }
                        header.append(closedAt == null ? "açık" : simpleDateFormat.format(new Date(closedAt.longValue())));
                        header.append("\n\n");
                        report.append(header.toString());
                        Object paymentsValue = null;
                        if (summary != null) {
                            paymentsValue = summary.get("odemeler");
                        }
                        Map payments = paymentsValue instanceof Map ? (Map) paymentsValue : null;
                        if (payments != null) {
                            // One line is written per entry of the summary's "odemeler" map, in
                            // that map's iteration order, and amounts that are not numeric show as
                            // 0.
                            for (Map.Entry entry : (Set<Map.Entry>) payments.entrySet()) {
                                Object key = entry.getKey();
                                Object value = entry.getValue();
                                StringBuilder line = new StringBuilder();
                                line.append(key);
                                line.append(": ");
                                Locale turkish = new Locale("tr", "TR");
                                double amount = 0.0d;
                                if (value instanceof Number) {
                                    amount = ((Number) value).doubleValue();
                                } else if (value != null) {
                                    String amountText = value.toString();
                                    Double parsedAmount = null;
                                    if (amountText != null) {
                                        parsedAmount = NumberParser.toDoubleOrNull(amountText);
                                    }
                                    if (parsedAmount != null) {
                                        amount = parsedAmount.doubleValue();
                                    }
                                }
                                // The amount is formatted with grouping and two decimals under the
                                // tr-TR locale, followed by " TL".
                                ExceptionFactory.appendFormatted(new Object[]{Double.valueOf(amount)}, 1, turkish, "%,.2f TL", line);
                                line.append('\n');
                                report.append(line.toString());
                            }
                        }
                        // Total, opening cash, expected cash and counted cash go to
                        // Sender.formatMoney as raw values, without the parsing applied to the
                        // difference.
                        report.append("Toplam tahsilat: " + Sender.formatMoney(summary != null ? summary.get("toplam") : null) + "\n\n");
                        report.append("Açılış nakdi: " + Sender.formatMoney(map.get("acilisNakit")) + "\n");
                        report.append("Beklenen nakit: " + Sender.formatMoney(map.get("beklenenNakit")) + "\n");
                        report.append("Sayılan nakit: " + Sender.formatMoney(map.get("sayilanNakit")) + "\n");
                        report.append("Fark: " + (difference > 0.0d ? "+" : "") + Sender.formatMoney(Double.valueOf(difference)) + "\n\n");
                        StringBuilder counts = new StringBuilder();
                        // Counts are truncated to int; the cancellation part appears only when the
                        // cancelled count is above 0, wrapped between " (" and " iptal)".
                        counts.append((int) Sender.toNumber(summary != null ? summary.get("satis") : null));
                        counts.append(" kasa satışı");
                        int cancelled = (int) Sender.toNumber(summary != null ? summary.get("iptal") : null);
                        Integer cancelledCount = cancelled > 0 ? Integer.valueOf(cancelled) : null;
                        counts.append(cancelledCount != null ? ExceptionFactory.wrapNumber(cancelledCount.intValue(), " (", " iptal)") : "");
                        counts.append(" · ");
                        counts.append((int) Sender.toNumber(summary != null ? summary.get("siparis") : null));
                        counts.append(" sipariş · ");
                        counts.append((int) Sender.toNumber(summary != null ? summary.get("masa") : null));
                        counts.append(" masa");
                        Object noteValue = map.get("notu");
                        // The note is added only when "notu" is a String.
                        String note = noteValue instanceof String ? (String) noteValue : null;
                        counts.append(note != null ? " · Not: ".concat(note) : empty);
                        report.append(counts.toString());
                        // The title carries the register number from "kasaNo", truncated to int;
                        // the single button has no listener, so pressing it only closes the
                        // dialog.
                        new AlertDialog.Builder(activity).setTitle("Z raporu · Kasa " + ((int) Sender.toNumber(map.get("kasaNo")))).setMessage(report.toString()).setPositiveButton("Tamam", null).show();
                    }
                    // These run even when the reply was not a map, so drawer status is fetched
                    // again after every reply that arrives while the activity is still alive.
                    errorContext2.suppressAutoOpen = true;
                    errorContext2.fetchDrawerStatus();
                    return;
                }
                return;
        }
    }
}
