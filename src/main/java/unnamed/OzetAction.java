/*
 * Runs one button of OzetActivity, picked by the kind byte set at construction; first must be that
 * activity, since invoke casts it. Most kinds set a field on the activity and redraw:
 * rebuildScreen after a screen switch, refreshCart after a cart change, renderProductGrid after a
 * category change. Others open a screen through openActivity or start a payment. Cancelling the
 * last sale takes two steps: kind 22 asks for confirmation and hands showConfirm a kind 30 action,
 * which sends kasa_satisi_iptal and gets its answer in OzetCallback kind 6. Unlisted kinds throw
 * IllegalArgumentException.
 */
package unnamed;

/** OzetActivity's POS and dashboard buttons (kinds 8-29). */
public final class OzetAction implements Task {
    public final Object first;
    public final byte kind;

    public OzetAction(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        com.ixnolia.yonetici.OzetActivity activity = (com.ixnolia.yonetici.OzetActivity) this.first;
        switch (this.kind) {
            case 8:
                // The customer panel redrew itself; the totals beside it follow.
                activity.updateTotals();
                return kotlin.Unit.INSTANCE;
            case 9:
                activity.finish();
                return kotlin.Unit.INSTANCE;
            case 10:
                // rebuildScreen reads currentScreen, so the field must be set before the rebuild.
                activity.currentScreen = "kasaOzet";
                activity.rebuildScreen();
                return kotlin.Unit.INSTANCE;
            case 11:
                activity.currentScreen = "kasa";
                activity.rebuildScreen();
                return kotlin.Unit.INSTANCE;
            case 12:
                // "↩ Alım": goods bought in are recorded on the purchasing screen.
                activity.openActivity(com.ixnolia.yonetici.StokSatinAlmaActivity.class, "Al\u0131m");
                return kotlin.Unit.INSTANCE;
            case 13:
                // The speech recogniser is an activity started for its result; ActivityCallback reads it.
                activity.activityLauncher.launch(com.ixnolia.yonetici.AppUtils.speechIntent("\u00dcr\u00fcn ad\u0131n\u0131 s\u00f6yleyin"));
                return kotlin.Unit.INSTANCE;
            case 14:
                ReceiptPrinter.open(activity);
                return kotlin.Unit.INSTANCE;
            case 15: {
                // 🎵 this device's till sounds: a product added and a sale made.
                android.widget.LinearLayout box = new android.widget.LinearLayout(activity);
                box.setOrientation(android.widget.LinearLayout.VERTICAL);
                // Each row is a sound key, then its title; the key goes to EsSound.key and the
                // title to EsSound.title.
                String[][] sounds = {{"kasaUrun", "\u00dcr\u00fcn eklendi"}, {"kasaSatis", "Sat\u0131\u015f yap\u0131ld\u0131"}};
                for (String[] item : sounds) {
                    // A fresh EsSound for each row, so each button's listener holds its own sound
                    // and its own button.
                    EsSound sound = new EsSound();
                    sound.key = item[0];
                    sound.title = item[1];
                    android.widget.Button button = new android.widget.Button(activity);
                    // The button shows the sound's current setting before its first click.
                    SoundSettings.updateButton(button, sound, activity);
                    button.setOnClickListener(new ClickActionListener(activity, sound, button, (byte) 26));
                    box.addView(button);
                }
                com.ixnolia.yonetici.AppUtils.showInfoDialog(activity, "Bu cihaz\u0131n kasa sesleri", box, 0);
                return kotlin.Unit.INSTANCE;
            }
            // Two kinds share one cash payment.
            case 17:
            case 29:
                // Cash asks for the amount handed over, so the change can be shown; its receipt prints.
                activity.startPayment("Nakit", true, true);
                return kotlin.Unit.INSTANCE;
            case 18:
                activity.startPayment("Kart", false, false);
                return kotlin.Unit.INSTANCE;
            case 19:
                activity.startPayment("POS", true, false);
                return kotlin.Unit.INSTANCE;
            case 21:
                // Every piece of sale state is reset before a single refreshCart. The selection
                // becomes null because an old index would point past the now empty cart.
                activity.cartItems.clear();
                activity.extraFee = 0.0;
                activity.discount = 0.0;
                activity.selectedCartIndex = null;
                activity.statusMessage = null;
                activity.refreshCart();
                return kotlin.Unit.INSTANCE;
            case 22: {
                // Only the sale just made can be taken back, after a confirmation.
                KeyValuePair sale = activity.lastSale;
                // No sale can be cancelled while a payment is under way, and nothing happens when
                // no sale has been made yet.
                if (sale == null || activity.paymentInProgress) {
                    return kotlin.Unit.INSTANCE;
                }
                // The question shows the sale's number (first) and its amount (second) as
                // currency.
                activity.showConfirm("Sat\u0131\u015f " + sale.first + " (" + ErrorContext.formatCurrency(sale.second) + ") iptal edilsin mi?", "\u0130ptal et",
                        new OzetAction(activity, (byte) 30));
                return kotlin.Unit.INSTANCE;
            }
            case 23:
                // An e-document draft for the sale just made (a till sale is an order row).
                if (activity.lastSale != null) {
                    EBelgeForm.show(activity, activity.getFirmCode(), "kasa", String.valueOf(activity.lastSale.first), null);
                }
                return kotlin.Unit.INSTANCE;
            case 30: {
                // The sale is read again when the confirmation is accepted, not when it was asked
                // for.
                KeyValuePair sale = activity.lastSale;
                // OzetCallback kind 6 clears lastSale and reloads the till's products.
                activity.request("kasa_satisi_iptal", Helpers.jsonOf("satis", sale.first), new OzetCallback(activity, (byte) 6));
                return kotlin.Unit.INSTANCE;
            }
            case 16:
                activity.setFullscreen(!activity.fullscreen);
                return kotlin.Unit.INSTANCE;
            case 20:
                activity.openActivity(com.ixnolia.yonetici.SiparislerActivity.class, "Sipari\u015fler");
                return kotlin.Unit.INSTANCE;
            case 24:
                activity.openActivity(com.ixnolia.yonetici.MasalarActivity.class, "Masalar");
                return kotlin.Unit.INSTANCE;
            case 25:
                // ✕ on the extra fee line.
                activity.extraFee = 0.0;
                activity.refreshCart();
                return kotlin.Unit.INSTANCE;
            case 26:
                // Toggles the keypad; the cart is redrawn so the change shows.
                activity.numericKeypad = !activity.numericKeypad;
                activity.refreshCart();
                return kotlin.Unit.INSTANCE;
            case 27:
                // "Hepsi" shows every category again.
                activity.selectedCategory = null;
                // Only the product grid is redrawn; the cart stays as it is.
                activity.renderProductGrid();
                return kotlin.Unit.INSTANCE;
            case 28:
                activity.openActivity(com.ixnolia.yonetici.RezerveActivity.class, "Rezerve");
                return kotlin.Unit.INSTANCE;
            default:
                // Kinds 0 to 7 and any others the switch does not list end here.
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
