package unnamed;

import com.ixnolia.yonetici.SiparisKasasiActivity;

/** SiparisKasasiActivity's buttons: table/reservation/delivery toggles, top-bar navigation, device settings, submit and the live refresh (kinds 0-28). */
public final class ActionRouter implements Action {
    public final Object first;
    public final byte kind;

    public ActionRouter(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        com.ixnolia.yonetici.SiparisKasasiActivity activity = (com.ixnolia.yonetici.SiparisKasasiActivity) this.first;
        switch (this.kind) {
            case 15:
                activity.openScreen(com.ixnolia.yonetici.SiparislerActivity.class, "Sipari\u015fler");
                return kotlin.Unit.INSTANCE;
            case 16:
                activity.openScreen(com.ixnolia.yonetici.RezerveActivity.class, "Rezerve");
                return kotlin.Unit.INSTANCE;
            case 17:
                activity.openScreen(com.ixnolia.yonetici.MutfakActivity.class, "Mutfak");
                return kotlin.Unit.INSTANCE;
            case 18:
                activity.openScreen(com.ixnolia.yonetici.OzetActivity.class, "\u00d6zet");
                return kotlin.Unit.INSTANCE;
            case 0:
                // "🍽 Masa rezervasyonu" / "🛵 Rezerve paket" pick the reservation's kind.
                activity.orderType = "masa";
                activity.renderCart();
                return kotlin.Unit.INSTANCE;
            case 4:
                activity.orderType = "dis";
                activity.renderCart();
                return kotlin.Unit.INSTANCE;
            case 1:
                // "🍽 Masaya": a table order needs a table first.
                activity.orderType = "masa";
                activity.expanded = false;
                if (activity.tableId.length() == 0) {
                    activity.errorText = "Masa seçin.";
                    activity.renderCart();
                } else {
                    SiparisKasasiActivity.submitOrderDefault(activity, 0);
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                // "📅 Rezerve": the basket becomes a reservation; without tables only a package can be reserved.
                activity.reservation = true;
                activity.expanded = false;
                if (activity.tables.isEmpty()) activity.orderType = "dis";
                activity.renderCart();
                activity.showBasketSheet();
                return kotlin.Unit.INSTANCE;
            case 3:
                activity.showDeliverySheet();
                return kotlin.Unit.INSTANCE;
            case 5:
                activity.reservation = false;
                activity.errorText = "";
                activity.renderCart();
                return kotlin.Unit.INSTANCE;
            case 6:
                activity.extraFee = 0.0;
                activity.renderCart();
                return kotlin.Unit.INSTANCE;
            case 7:
                // The customer panel changed what it adds to the order.
                activity.refreshTotals();
                return kotlin.Unit.INSTANCE;
            case 8: {
                // The submit button of a reservation or an edit acts only when its label allows it.
                KeyValuePair label = activity.getActionLabel();
                if (!activity.saving && (Boolean) label.second) SiparisKasasiActivity.submitOrderDefault(activity, 0);
                return kotlin.Unit.INSTANCE;
            }
            case 9:
                activity.tableId = "";
                activity.renderTopBar();
                activity.renderCart();
                return kotlin.Unit.INSTANCE;
            case 10:
                activity.expanded = !activity.expanded;
                activity.renderCart();
                return kotlin.Unit.INSTANCE;
            case 11:
                activity.finish();
                return kotlin.Unit.INSTANCE;
            case 12:
                activity.showSoundSettings();
                return kotlin.Unit.INSTANCE;
            case 13:
                activity.setFullscreen(!activity.fullscreen);
                return kotlin.Unit.INSTANCE;
            case 14:
                activity.openScreen(com.ixnolia.yonetici.SiparislerActivity.class, "Kasa");
                return kotlin.Unit.INSTANCE;
            case 19:
                // The speech recogniser is an activity started for its result; Callback2 kind 1 reads it.
                activity.permissionLauncher.launch(com.ixnolia.yonetici.AppUtils.speechIntent("Siparişi söyleyin"));
                return kotlin.Unit.INSTANCE;
            case 20:
                ReceiptPrinter.open(activity);
                return kotlin.Unit.INSTANCE;
            case 21:
                activity.pickReservationTime();
                return kotlin.Unit.INSTANCE;
            case 22:
                activity.guestCount = Math.max(1, activity.guestCount - 1);
                activity.renderCart();
                return kotlin.Unit.INSTANCE;
            case 23:
                activity.guestCount = Math.min(99, activity.guestCount + 1);
                activity.renderCart();
                return kotlin.Unit.INSTANCE;
            case 24:
                // A live change of orders or tables: the tables and counts are read again.
                activity.handler.removeCallbacks(activity.refreshTask);
                activity.handler.post(activity.refreshTask);
                return kotlin.Unit.INSTANCE;
            case 25:
                // The basket sheet closed: the basket goes back under nobody until the next sheet.
                activity.cartSheet = null;
                return kotlin.Unit.INSTANCE;
            case 26:
                activity.showBasketSheet();
                return kotlin.Unit.INSTANCE;
            case 27:
                activity.invoiceState = null;
                activity.renderMessages();
                return kotlin.Unit.INSTANCE;
            default:
                // Kind 28: "Hepsi" shows every group again.
                activity.selectedGroup = null;
                activity.renderProducts();
                return kotlin.Unit.INSTANCE;
        }
    }
}
