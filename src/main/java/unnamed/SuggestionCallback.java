package unnamed;

import java.util.Map;

/**
 * Success of a suggestion action: kind 0 (assistant screen) shows the done message and, when asked,
 * reloads the suggestions; kind 1 serves a feature-suggestion undo.
 */
public final class SuggestionCallback implements Callback3 {
    public final Object first;
    public final boolean reload;
    public final Object second;
    public final Object third;
    public final byte kind;

    public SuggestionCallback(Object first, byte kind) {
        this(first, false, null, null, kind);
    }

    public SuggestionCallback(Object first, boolean reload, Map suggestion, String doneMessage, byte kind) {
        this.first = first;
        this.reload = reload;
        this.second = suggestion;
        this.third = doneMessage;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
