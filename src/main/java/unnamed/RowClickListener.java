package unnamed;

import com.ixnolia.yonetici.SiparisKasasiActivity;

/** A product tile in SiparisKasasiActivity (kind 0); kind 6 the WhatsApp order dialog's source chip. */
public final class RowClickListener implements Task {
    public final Object first;
    public final Object second;
    public final byte kind;

    public RowClickListener(java.lang.Object first, java.lang.Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    public void onClick(android.view.View a0) {
        invoke();
    }

    @Override
    public final Object invoke() {
        if (this.kind == 6) {
            // The WhatsApp order dialog's source chip: the order came by WhatsApp or by phone,
            // held as the orders panel's source names.
            l01 source = (l01) this.first;
            source.c = "whatsapp".equals(source.c) ? "telefon" : "whatsapp";
            ((android.widget.TextView) this.second).setText("whatsapp".equals(source.c) ? "Kaynak: WhatsApp" : "Kaynak: Telefon");
            return kotlin.Unit.INSTANCE;
        }
        SiparisKasasiActivity activity = (SiparisKasasiActivity) this.first;
        TillProduct product = (TillProduct) this.second;
        boolean choices = !product.options.isEmpty() || !product.extras.isEmpty();
        // A plain product adds to its plain line; one with choices gets a new line, opened for them.
        CartLine same = null;
        for (Object o : activity.basket) {
            CartLine line = (CartLine) o;
            if (!choices && line.product.id == product.id && line.selections.isEmpty() && line.extras.isEmpty()) same = line;
        }
        if (same != null) {
            same.quantity = Math.min(99, same.quantity + 1);
        } else {
            same = new CartLine(++activity.lineCounter, product, 1);
            activity.basket.add(same);
        }
        activity.selectedLineId = choices ? Integer.valueOf(same.id) : null;
        activity.renderCart();
        return kotlin.Unit.INSTANCE;
    }
}
