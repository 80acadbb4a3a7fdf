package unnamed;

import android.view.View;

/**
 * Links that open something outside the app. On the assistant screen (four arguments) kind 0 opens
 * a WhatsApp chat with a phone number and kind 1 the business's own site; the three-argument form
 * serves ActionTask3 (kind 0, a provider's key page) and AccessCodeGate (kind 8).
 */
public final class LinkClickListener implements View.OnClickListener, Action {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    public LinkClickListener(Object first, Object second, byte kind) {
        this(first, second, null, null, kind);
    }

    public LinkClickListener(Object first, Object second, Object third, byte kind) {
        this(first, second, third, null, kind);
    }

    private LinkClickListener(Object first, Object second, Object third, Object fourth, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        run();
    }

    @Override
    public Object run() {
        switch (this.kind) {
            case 0:
                if (this.third == null) {
                    // ActionTask3: the provider's key page.
                    open((android.content.Context) this.first, (String) this.second);
                } else {
                    // The complaint's phone is stored without "+"; wa.me takes the digits alone.
                    open((android.content.Context) this.second, "https://wa.me/" + ((String) this.third).replaceAll("[^0-9]", ""));
                }
                return NoValue.INSTANCE;
            case 1: {
                String address = (String) this.third;
                open((android.content.Context) this.second, address.contains("://") ? address : "https://" + address);
                return NoValue.INSTANCE;
            }
            case 8:
                // The code gate's "Kodumu göster" (firm, link, error line): the same request as ClickActionListener kind 8.
                new ClickActionListener(this.first, this.second, this.third, (byte) 8).onClick((android.view.View) this.second);
                return NoValue.INSTANCE;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    private static void open(android.content.Context context, String url) {
        context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)));
    }
}
