package unnamed;

import java.util.concurrent.Callable;

/** A background request run through TaskRunner kind 1; kind 0: DialogActionListener kind 4's key and typed text. */
public final class TextRequest implements Callable<Object> {
    public final String first;
    public final String second;
    public final byte kind;

    public TextRequest(String first, String second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        // Kind 0 is the sign-in with a login and password, the one CredentialCall makes.
        return new CredentialCall(this.first, this.second, this.kind).call();
    }
}
