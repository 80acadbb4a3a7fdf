/*
 * Runs one Siparişler screen action chosen by kind, always on the SiparislerActivity held in
 * first. Kinds 0, 1, 2, 3 and 7 open a picker, a form, a customer search, a numeric pay pad or the
 * order till. Kinds 4 and 5 fetch the lists again. Any other kind throws. Table picks write the
 * activity's selectedTableId and then call render, so the screen always draws from that field.
 * Kind 7 reads the same field when it opens the till.
 */
package unnamed;

/** Siparişler screen actions: the new-order, table-filter, pickup, customers and quick-payment chips, reservation actions and the live re-poll (kinds 0-7). */
public final class MenuCommandListener implements Task {
    public final Object first;
    public final byte kind;

    public MenuCommandListener(java.lang.Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        com.ixnolia.yonetici.SiparislerActivity activity = (com.ixnolia.yonetici.SiparislerActivity) this.first;
        switch (this.kind) {
            case 0: {
                // "Masa: X ✕" clears the table; "Masa seç…" picks one of the visible tables.
                if (activity.selectedTableId != null) {
                    activity.selectedTableId = null;
                    activity.render();
                    return kotlin.Unit.INSTANCE;
                }
                // The names below are built from this same list, so a picked index maps straight
                // back to its table.
                java.util.List tables = activity.visibleTables();
                String[] names = new String[tables.size()];
                for (int i = 0; i < names.length; i++) {
                    java.util.Map table = (java.util.Map) tables.get(i);
                    // A table with a non-null "hesap" is marked as taken; for example, "A1" with
                    // an open bill shows as "A1 · dolu".
                    names[i] = table.get("ad") + (table.get("hesap") != null ? " \u00b7 dolu" : "");
                }
                new android.app.AlertDialog.Builder(activity).setTitle("Masa se\u00e7")
                        .setItems(names, (dialog, which) -> {
                            // The id goes through asDouble and is cut to a long, so a value such
                            // as 12.0 becomes 12.
                            activity.selectedTableId = (long) com.ixnolia.yonetici.AppUtils.asDouble(
                                    ((java.util.Map) tables.get(which)).get("id"));
                            activity.render();
                        }).setNegativeButton("Vazge\u00e7", null).show();
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                // "Alım": a pickup job (tur "alim"); the courier collects the items at the address
                // and brings them in, so what to collect and the address are needed.
                android.widget.LinearLayout box = new android.widget.LinearLayout(activity);
                box.setOrientation(android.widget.LinearLayout.VERTICAL);
                box.setPadding(32, 16, 32, 16);
                // The body below reads the fields by index in this order (platform, items, name,
                // phone, address), so the hints and that code must change together.
                String[] hints = {"Platform / yer (iste\u011fe ba\u011fl\u0131)", "Al\u0131nacaklar", "M\u00fc\u015fteri ad\u0131",
                        "Telefon", "Adres"};
                android.widget.EditText[] fields = new android.widget.EditText[hints.length];
                for (int i = 0; i < hints.length; i++) {
                    fields[i] = new android.widget.EditText(activity);
                    fields[i].setHint(hints[i]);
                    box.addView(fields[i]);
                }
                // The positive button gets no listener here, and its click handler is set after
                // show. That stops the dialog from closing on its own, so a failed or empty save
                // leaves the form open.
                android.app.AlertDialog form = new android.app.AlertDialog.Builder(activity).setTitle("Al\u0131m i\u015fi").setView(box)
                        .setPositiveButton("Kaydet", null).setNegativeButton("Vazge\u00e7", null).show();
                // The form stays open until the job is saved; then ActionTask 23 closes it and says
                // the package went to the pool.
                form.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
                            try {
                                // An empty platform is sent as JSON null rather than an empty
                                // string.
                                String platform = fields[0].getText().toString().trim();
                                org.json.JSONObject body = new org.json.JSONObject()
                                        .put("alimPlatformu", platform.isEmpty() ? org.json.JSONObject.NULL : platform)
                                        .put("alimAciklama", fields[1].getText().toString().trim())
                                        .put("musteri", new org.json.JSONObject().put("ad", fields[2].getText().toString().trim())
                                                .put("telefon", fields[3].getText().toString().trim())
                                                .put("adres", fields[4].getText().toString().trim()));
                                // The live update on "siparis" lists the new job (kind 5).
                                activity.request("siparis_alim_gir", body, new y10() {
                                    @Override
                                    public Object a(Object reply) {
                                        // The reply's content is not used; a successful answer
                                        // only triggers the close-and-notify step.
                                        return new ActionTask(activity, new DismissAction(form, (byte) 3), (byte) 23).invoke();
                                    }
                                });
                            } catch (org.json.JSONException e) {
                                // The keys are fixed strings, so a JSONException is not expected
                                // and is rethrown unchecked.
                                throw new IllegalStateException(e);
                            }
                        });
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                // "Müşteriler": the firm's saved customers, found by name or phone (musteri_ara); a
                // picked one's record can be corrected and saved (musteri_kaydet).
                android.widget.LinearLayout box = new android.widget.LinearLayout(activity);
                box.setOrientation(android.widget.LinearLayout.VERTICAL);
                box.setPadding(32, 16, 32, 16);
                String[] hints = {"Telefon", "Ad", "Adres", "Not"};
                android.widget.EditText[] fields = new android.widget.EditText[hints.length];
                // The record editor stays hidden until a customer is picked from the search.
                android.widget.LinearLayout record = new android.widget.LinearLayout(activity);
                record.setOrientation(android.widget.LinearLayout.VERTICAL);
                record.setVisibility(android.view.View.GONE);
                for (int i = 0; i < hints.length; i++) {
                    fields[i] = new android.widget.EditText(activity);
                    fields[i].setHint(hints[i]);
                    record.addView(fields[i]);
                }
                // The Order works as a mutable holder for the phone that the shown record was
                // loaded under. Save passes it as the record's key, next to the edited phone.
                Order picked = new Order();
                // A do-nothing callback for the search field's first hook; only the pick callback
                // below does work.
                Callback3 none = new Callback3() {
                    @Override
                    public Object invoke(Object value) {
                        return kotlin.Unit.INSTANCE;
                    }
                };
                box.addView(CustomerFields.nameField(activity, activity.getFirmaCode(), "Ad ya da telefon ile ara", "", none,
                        true, new Callback3() {
                            @Override
                            public Object invoke(Object value) {
                                Order customer = (Order) value;
                                picked.phone = customer.phone;
                                // Same order as the hints, so values[i] fills the field with hint
                                // i. A null part is shown as an empty field.
                                String[] values = {customer.phone, customer.name, customer.address, customer.note};
                                for (int i = 0; i < values.length; i++) {
                                    fields[i].setText(values[i] != null ? values[i] : "");
                                }
                                record.setVisibility(android.view.View.VISIBLE);
                                return kotlin.Unit.INSTANCE;
                            }
                        }));
                // The save sends the picked phone plus the trimmed contents of all four fields, in
                // hint order.
                record.addView(activity.button("Kaydet", -16484265, view -> CustomerFields.save(activity, activity.getFirmaCode(),
                        picked.phone, fields[0].getText().toString().trim(), fields[1].getText().toString().trim(),
                        fields[2].getText().toString().trim(), fields[3].getText().toString().trim(), new Task() {
                            @Override
                            public Object invoke() {
                                // After a successful save, the key follows the edited phone, so a
                                // second save in the same dialog targets the updated record.
                                picked.phone = fields[0].getText().toString().trim();
                                android.widget.Toast.makeText(activity, "M\u00fc\u015fteri kaydedildi.", android.widget.Toast.LENGTH_SHORT).show();
                                return kotlin.Unit.INSTANCE;
                            }
                        }, new Callback3() {
                            @Override
                            public Object invoke(Object message) {
                                android.widget.Toast.makeText(activity, (String) message, android.widget.Toast.LENGTH_LONG).show();
                                return kotlin.Unit.INSTANCE;
                            }
                        })));
                box.addView(record);
                new android.app.AlertDialog.Builder(activity).setTitle("M\u00fc\u015fteriler").setView(box)
                        .setNegativeButton("Kapat", null).show();
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                // "Num": a counter payment of a typed amount, saved as an order with only the amount
                // (ek_ucret) and closed at once (ActionTask4 kind 14).
                Holder amount = new Holder();
                amount.value = "";
                Holder method = new Holder();
                method.value = "";
                Holder methods = new Holder();
                methods.value = com.ixnolia.yonetici.AppUtils.PAYMENT_METHODS;
                BooleanHolder busy = new BooleanHolder();
                android.widget.LinearLayout box = new android.widget.LinearLayout(activity);
                box.setOrientation(android.widget.LinearLayout.VERTICAL);
                box.setPadding(32, 16, 32, 16);
                android.widget.TextView amountView = com.ixnolia.yonetici.AppUtils.label(activity, "", 24.0F, 0, true, 4);
                android.widget.LinearLayout chips = new android.widget.LinearLayout(activity);
                android.widget.TextView payButton = activity.button("\u00d6deme al", -16484265, null);
                // Redraws the amount, the method chips and the pay button from the holders; every
                // key press and busy change calls it.
                Runnable redraw = () -> com.ixnolia.yonetici.SiparislerActivity.renderQuickPayment(amountView, amount,
                        chips, activity, methods, payButton, busy, method);
                box.addView(amountView);
                // Four rows of three keys: the digits, then a comma, 0 and backspace.
                for (String keys : new String[]{"123", "456", "789", ",0\u232b"}) {
                    java.util.List<android.view.View> row = new java.util.ArrayList<>();
                    for (char key : keys.toCharArray()) {
                        row.add(activity.button(String.valueOf(key), null, view -> {
                            String text = (String) amount.value;
                            // Backspace drops the last character and does nothing on empty text. A
                            // comma is added only when none is present. For example, "12" then ","
                            // gives "12,", a second "," keeps "12,", and "5" then gives "12,5".
                            amount.value = key == '\u232b' ? (text.isEmpty() ? text : text.substring(0, text.length() - 1))
                                    : key == ',' && text.contains(",") ? text : text + key;
                            redraw.run();
                        }));
                    }
                    box.addView(activity.buttonRow(row.toArray(new android.view.View[0])));
                }
                box.addView(chips);
                box.addView(payButton);
                android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(activity).setTitle("H\u0131zl\u0131 \u00f6deme")
                        .setView(box).setNegativeButton("Kapat", null).show();
                // A failed save or close frees the button again and tells why.
                ErrorSink report = error -> activity.runOnUiThread(() -> {
                    busy.value = false;
                    redraw.run();
                    android.widget.Toast.makeText(activity, error.getMessage(), android.widget.Toast.LENGTH_LONG).show();
                });
                payButton.setOnClickListener(view -> {
                    double value = com.ixnolia.yonetici.SiparislerActivity.parseQuickAmount(amount);
                    // A tap is ignored while a payment is in flight, when the parsed amount is
                    // zero or less, or when no method is chosen.
                    if (busy.value || value <= 0.0 || ((String) method.value).isEmpty()) {
                        return;
                    }
                    // Setting busy before the request blocks a second payment from a double tap.
                    // Only the failure path clears it here.
                    busy.value = true;
                    redraw.run();
                    try {
                        // The order has no lines; the whole amount goes as ek_ucret, with the
                        // chosen method and the source "elle".
                        org.json.JSONObject body = new org.json.JSONObject().put("f", activity.getFirmaCode())
                                .put("kalemler", new org.json.JSONArray()).put("ek_ucret", value).put("odeme", method.value)
                                .put("kaynak", "elle");
                        // The third argument is a label such as "Num · <formatted amount> ·
                        // <method>".
                        ApiTask task = CartState.send("siparis_gir", body, "Num \u00b7 "
                                + com.ixnolia.yonetici.AppUtils.formatTl(value) + " \u00b7 " + method.value);
                        task.onSuccess(MainExecutor.INSTANCE, new ActionTask4(activity, dialog, report, new ValueRef(), (byte) 14));
                        task.onFailure(new FailureHandler(activity, report, (byte) 1));
                    } catch (org.json.JSONException e) {
                        throw new IllegalStateException(e);
                    }
                });
                // First draw, so the pad shows its empty state before any key is pressed.
                redraw.run();
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                // The order till takes the new order, on the chosen table when there is one.
                android.content.Intent intent = new android.content.Intent(activity,
                        com.ixnolia.yonetici.SiparisKasasiActivity.class).putExtra("firmaKodu", activity.firmId())
                        .putExtra("baslik", "Yeni sipari\u015f");
                // masaId is added only when a table is chosen; otherwise the till opens with no
                // table.
                if (activity.selectedTableId != null) {
                    intent.putExtra("masaId", activity.selectedTableId.longValue());
                }
                activity.startActivity(intent);
                return kotlin.Unit.INSTANCE;
            }
            case 4:
                // A reservation card's action (seat, pre-order, cancel) is done: the lists are
                // fetched again, the reservations too (they are otherwise fetched every 4th poll).
                activity.pollCount = 0;
            case 5:
                // A live update on "siparis" or "masa" carries no data: the lists are fetched again.
                activity.poll();
                return kotlin.Unit.INSTANCE;
            // Kind 6 and any unknown kind reach this and throw.
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
