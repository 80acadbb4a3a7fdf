package unnamed;

/** MasalarActivity's table cart: "＋ Ürün ekle" (kind 21) and "çıkar" (kind 22); kind 28 assigns a pool package to the picked courier. */
public final class ActionTask5 implements Task {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public ActionTask5(java.lang.Object first, java.lang.Object second, java.lang.Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 21: {
                // "＋ Ürün ekle": pick a product from the firm's list, then its count (DialogActionListener 9).
                com.ixnolia.yonetici.MasalarActivity activity = (com.ixnolia.yonetici.MasalarActivity) this.first;
                java.util.List products = activity.lateCalls;
                if (products.isEmpty()) {
                    activity.showMessage("Ürün yok; ürünleri Ürünler'den ekleyin.");
                    return Unit.INSTANCE;
                }
                String[] names = new String[products.size()];
                for (int i = 0; i < names.length; i++) {
                    java.util.Map p = (java.util.Map) products.get(i);
                    names[i] = p.get("ad") + " · " + com.ixnolia.yonetici.AppUtils.formatMoney(p.get("fiyat"));
                }
                new android.app.AlertDialog.Builder(activity).setTitle("Ürün ekle")
                        .setItems(names, new DialogActionListener(activity, this.second, this.third, (byte) 9))
                        .setNegativeButton("Vazgeç", null).show();
                return Unit.INSTANCE;
            }
            case 22: {
                // "çıkar" on an unsent cart line: the product's entry leaves the cart.
                java.util.List cart = (java.util.List) this.first;
                for (int i = 0; i < cart.size(); i++) {
                    if (((KeyValuePair) cart.get(i)).first == this.third) {
                        cart.remove(i);
                        break;
                    }
                }
                ((Task) this.second).invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                // The assistant's "Bağlantıyı kes": after a confirm, ActionTask 4 puts the firm back
                // on the shared account and closes the picker.
                com.ixnolia.yonetici.AsistanActivity activity = (com.ixnolia.yonetici.AsistanActivity) this.first;
                activity.confirm(this.second + " bağlantısı kesilsin mi? Yapay zekâ ortak hesaptan çalışır.", "Bağlantıyı kes",
                        new ActionTask(activity, this.third, (byte) 4));
                return Unit.INSTANCE;
            }
            case 11: {
                // CalisanlarActivity's confirmed "Ayrıldı": the server marks the employee left and
                // closes an open shift; the list is redrawn from its reply (ChannelListLoader 18).
                com.ixnolia.yonetici.CalisanlarActivity activity = (com.ixnolia.yonetici.CalisanlarActivity) this.first;
                org.json.JSONObject body = new org.json.JSONObject(java.util.Map.of("id", ((java.util.Map) this.second).get("id"), "neden", this.third));
                activity.callFunction("calisan_ayrildi", body, new ChannelListLoader(activity, new com.ixnolia.yonetici.CalisanlarActivity.Done(), (byte) 18));
                return Unit.INSTANCE;
            }
            case 12: {
                // CalisanlarActivity's checked employee form: saved as "c"; the reply redraws the list
                // and closes the form (DismissAction 0).
                com.ixnolia.yonetici.CalisanlarActivity activity = (com.ixnolia.yonetici.CalisanlarActivity) this.first;
                org.json.JSONObject body = new org.json.JSONObject(java.util.Map.of("c", this.second));
                activity.callFunction("calisan_kaydet", body, new ChannelListLoader(activity,
                        new DismissAction((android.app.AlertDialog) this.third, (byte) 0), (byte) 18));
                return Unit.INSTANCE;
            }
            case 28: {
                // The courier picked for a pool package (PackageDialogs.show left it in the screen's
                // selection) takes the package: ActionTask3 22 reads its payment type and then
                // ActionTask4 11 writes the assignment, if the package is still free.
                com.ixnolia.yonetici.PaketYonetimActivity activity = (com.ixnolia.yonetici.PaketYonetimActivity) this.first;
                SessionInfo session = (SessionInfo) this.third;
                DataSnapshot courier = (DataSnapshot) activity.selectedSnapshot;
                DataSnapshot pooled = activity.poolEntry(session.id);
                if (courier == null || pooled == null || !pooled.exists()) {
                    android.widget.Toast.makeText(activity, "Paket artık havuzda değil", android.widget.Toast.LENGTH_SHORT).show();
                    return Unit.INSTANCE;
                }
                Wrapper item = com.ixnolia.yonetici.PaketYonetimActivity.wrapper(pooled);
                item.courierName = CourierNames.lookup(activity, courier.getKey());
                new ActionTask3(activity, courier.getKey(), item, new TableMenuHelper((byte) 21), (byte) 22).run();
                return Unit.INSTANCE;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
