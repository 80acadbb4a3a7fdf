package unnamed;

import java.util.concurrent.Callable;

/** Background sign-in (kind 0) with a login and password; AuthHelper runs it on ThreadPools.background. */
public final class CredentialCall implements Callable<Object> {
    public final String login;
    public final String password;
    public final byte kind;

    public CredentialCall(String login, String password, byte kind) {
        this.login = login;
        this.password = password;
        this.kind = kind;
    }

    @Override
    public Object call() {
        throw new UnsupportedOperationException("gap");
    }
}
