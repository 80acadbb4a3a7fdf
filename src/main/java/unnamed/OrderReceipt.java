package unnamed;

import java.util.List;

/**
 * What a printed receipt shows: firm, record number, time, channel, lines (ReceiptLine), total,
 * payment method, extra fee, and for orders the table, the customer block and the delivery fee.
 */
public final class OrderReceipt {
    public final String firmName;
    public final String number;
    public final long time;
    public final String channel;
    public final List lines;
    public final double total;
    public final String payment;
    public final double extraFee;
    public final String table;
    public final String customer;
    public final double deliveryFee;

    public OrderReceipt(String firmName, String number, long time, String channel, List lines, double total,
            String payment, double extraFee, String table, String customer, double deliveryFee) {
        this.firmName = firmName;
        this.number = number;
        this.time = time;
        this.channel = channel;
        this.lines = lines;
        this.total = total;
        this.payment = payment;
        this.extraFee = extraFee;
        this.table = table;
        this.customer = customer;
        this.deliveryFee = deliveryFee;
    }

    /**
     * A POS sale's receipt, Kotlin's default-arguments form: the bits of defaults (here 1792) mark
     * table, customer and delivery fee as left out.
     */
    public OrderReceipt(String firmName, String number, long time, String channel, List lines, double total,
            String payment, double extraFee, int defaults) {
        this(firmName, number, time, channel, lines, total, payment, extraFee, null, null, 0.0);
    }
}
