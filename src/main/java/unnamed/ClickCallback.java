package unnamed;

/**
 * Handlers that update a view of the code gate; kind 1 is the "mudur_gun_kodum" success, 2 its failure, 0 the
 * failure of ClickHandler's code-less access request ("kodsuz_erisim_iste").
 */
public final class ClickCallback implements ResultCallback, FailureListener {
    public final byte kind;
    public final Object first;

    public ClickCallback(Object first, byte kind) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            case 1: {
                // The code gate's "Kodumu göster": the link turns into today's code, in groups of three.
                Object code = result instanceof java.util.Map ? ((java.util.Map) result).get("kod") : null;
                ((android.widget.TextView) this.first).setText("Bugünkü kodunuz: "
                        + IterableUtils.joinToString(StringUtils.chunked(3, code == null ? "" : code.toString()), " ", null, 62));
                return;
            }
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    @Override
    public final void onFailure(Exception error) {
        switch (this.kind) {
            case 0:
            case 2:
                // The code gate's requests (code-less access, showing the code) failed: the gate's error line says why.
                showError((android.widget.TextView) this.first, error);
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    /** Shows a failed call's reason in the error line, without the server's "KOD:"-style tag. */
    public static void showError(android.widget.TextView errorView, Exception error) {
        String message = error.getMessage();
        errorView.setText(message != null ? message.replaceFirst("^[A-Z]+:\\s*", "") : "Bağlantı hatası");
        errorView.setVisibility(android.view.View.VISIBLE);
    }
}
