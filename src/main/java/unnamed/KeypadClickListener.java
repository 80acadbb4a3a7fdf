package unnamed;

import com.ixnolia.yonetici.OzetActivity;

/** OzetActivity: a keypad key (kind 0) and a category chip (kind 1). */
public final class KeypadClickListener implements Task {
    public final Object first;
    public final Object second;
    public final byte kind;

    public KeypadClickListener(java.lang.Object first, java.lang.Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        OzetActivity activity = (OzetActivity) this.first;
        String key = (String) this.second;
        if (this.kind == 1) {
            activity.selectedCategory = key;
            activity.renderProductGrid();
            return Unit.INSTANCE;
        }
        String input = activity.amountInput;
        Double typed = NumberParser.parse(StringExtKt.replace(input, ",", "."));
        switch (key) {
            case "\u232b":
                activity.amountInput = input.isEmpty() ? "" : input.substring(0, input.length() - 1);
                break;
            case "C":
                activity.amountInput = "";
                break;
            case "Barkod":
                // The typed digits are a barcode or a product number.
                if (!input.isEmpty()) {
                    activity.searchProduct(input);
                }
                break;
            case "Adet":
                // With a row selected the typed quantity replaces its quantity; otherwise the
                // input stays as the quantity of the next product added.
                Integer selected = activity.selectedCartIndex;
                if (typed != null && typed > 0.0 && selected != null && selected < activity.cartItems.size()) {
                    ((CartItem) activity.cartItems.get(selected)).quantity = typed;
                    activity.amountInput = "";
                }
                break;
            case "TL":
                // A typed amount is charged as an extra fee on the sale.
                if (typed != null && typed > 0.0) {
                    activity.extraFee += typed;
                    activity.amountInput = "";
                }
                break;
            default:
                // Digits and one decimal comma, at most 10 characters.
                if (input.length() < 10 && !(key.equals(",") && input.contains(","))) {
                    activity.amountInput = input + key;
                }
                break;
        }
        activity.refreshCart();
        return Unit.INSTANCE;
    }
}
