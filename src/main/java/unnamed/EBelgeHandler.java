package unnamed;

/**
 * Success handlers around e-documents and device screens; kind picks the case: 1 device-screen
 * options, 3 an e-document draft, 5 the code gate's code-less access request, 11 "siparis_teslim_edildi".
 */
public final class EBelgeHandler implements ResultCallback {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public EBelgeHandler(Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            case 1: {
                // The device's screen choices ("cihaz_ekran_secenekleri"): a multi-choice of the
                // screens, each with how many devices use it; "Kaydet" sends the new usages
                // (ActionClickListener2 kind 3).
                android.app.Activity activity = (android.app.Activity) this.first;
                java.util.List usages = (java.util.List) this.second;
                java.util.Map device = (java.util.Map) this.third;
                Object list = result instanceof java.util.Map ? ((java.util.Map) result).get("ekranlar") : null;
                java.util.List screens = list instanceof java.util.List ? (java.util.List) list : EmptyList.INSTANCE;
                String[] labels = new String[screens.size()];
                boolean[] checked = new boolean[screens.size()];
                for (int i = 0; i < labels.length; i++) {
                    java.util.Map screen = (java.util.Map) screens.get(i);
                    labels[i] = screen.get("ad") + (screen.get("sinir") != null ? " (" + screen.get("dolu") + "/" + screen.get("sinir") + ")" : "");
                    checked[i] = usages.contains(screen.get("kod"));
                }
                new android.app.AlertDialog.Builder(activity).setTitle("Ekranlar: " + (device.get("ad") != null ? device.get("ad") : "Cihaz"))
                        .setMultiChoiceItems(labels, checked, new CheckedChangeListener(checked, (byte) 1))
                        .setPositiveButton("Kaydet", new ActionClickListener2((Object) screens, usages, activity, this.fourth, checked, (byte) 3))
                        .setNegativeButton("Vazgeç", null).show();
                return;
            }
            case 3: {
                // The e-document draft is made: the form closes, the number shows and the caller goes on.
                android.app.Activity activity = (android.app.Activity) this.first;
                Object document = result instanceof java.util.Map ? ((java.util.Map) result).get("belge") : null;
                Object number = document instanceof java.util.Map ? ((java.util.Map) document).get("no") : null;
                ((Task) this.second).invoke();
                android.widget.Toast.makeText(activity, "Fatura taslağı oluşturuldu" + (number != null ? ": " + number : "") + ".",
                        android.widget.Toast.LENGTH_LONG).show();
                if (this.fourth != null) ((Task) this.fourth).invoke();
                return;
            }
            case 5: {
                // A code-less access was asked for (ClickHandler kind 4): the link gives way to the status
                // line, and the gate polls until the request is let in.
                android.app.Activity activity = (android.app.Activity) this.first;
                android.widget.TextView requestLink = (android.widget.TextView) this.third;
                android.widget.TextView statusText = (android.widget.TextView) this.fourth;
                Object zaman = result instanceof java.util.Map ? ((java.util.Map) result).get("zaman") : null;
                long requestTime = zaman instanceof Number ? ((Number) zaman).longValue() : System.currentTimeMillis();
                AccessCodeGate.accessRequestTime = requestTime;
                requestLink.setVisibility(android.view.View.GONE);
                statusText.setText("Kodsuz eri\u015fim izni istendi. Merkez ya da Panelo uzaktan a\u00e7\u0131nca bu ekran kendili\u011finden a\u00e7\u0131l\u0131r\u2026");
                statusText.setVisibility(android.view.View.VISIBLE);
                AccessCodeGate.pollAccessRequest(0, requestTime, activity, (android.widget.FrameLayout) this.second, requestLink, statusText);
                return;
            }
            case 11: {
                // The quick payment's order is closed: the dialog goes and the list is fetched again.
                com.ixnolia.yonetici.SiparislerActivity activity = (com.ixnolia.yonetici.SiparislerActivity) this.first;
                ((ValueRef) this.third).value = result;
                ((android.app.AlertDialog) this.fourth).dismiss();
                android.widget.Toast.makeText(activity, "Ödeme alındı · "
                        + com.ixnolia.yonetici.AppUtils.formatTl(((java.util.Map) this.second).get("toplam")), android.widget.Toast.LENGTH_SHORT).show();
                activity.poll();
                return;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
