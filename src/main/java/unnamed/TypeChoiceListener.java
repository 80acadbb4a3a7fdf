package unnamed;

import android.content.DialogInterface;

/**
 * Type picker of CalisanlarActivity's staff form; kind 0: a known type, or "+ Başka tür yaz…"
 * (first: types, second: the form JSON, third and fourth: buttons, fifth: activity, sixth: dialog holder).
 */
public final class TypeChoiceListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final byte kind;

    public TypeChoiceListener(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        java.util.List types = (java.util.List) this.first;
        android.widget.Button sectionButton = (android.widget.Button) this.fourth;
        if (which < types.size()) {
            // A known type already has its section, so the section button is not needed.
            TypeChoiceListener.choose(this.second, this.third, (String) types.get(which));
            sectionButton.setVisibility(android.view.View.GONE);
            return;
        }
        // A new type is written by hand; its section is picked for calisan_turu_ayarla on save.
        final Object form = this.second;
        final Object typeButton = this.third;
        sectionButton.setVisibility(android.view.View.VISIBLE);
        ((com.ixnolia.yonetici.CalisanlarActivity) this.fifth).showInputDialog("Yeni tür", "örn. Barista", null, false, "Tamam", new y10() {
            @Override
            public Object a(Object text) {
                if (!StringUtils.isBlank((String) text)) {
                    TypeChoiceListener.choose(form, typeButton, (String) text);
                }
                return Unit.INSTANCE;
            }
        });
    }

    /** Stores the type in the form and shows it on the type button. */
    public static void choose(Object form, Object typeButton, String type) {
        try {
            ((org.json.JSONObject) form).put("tur", type);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        ((android.widget.Button) typeButton).setText("Tür: " + type);
    }
}
