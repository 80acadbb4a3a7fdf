/*
 * Connects to a Google Play services identity credential-saving service. It extends the library's
 * client base class and supplies the service descriptor, start action, feature list and extras
 * through overrides.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * Binds to the identity credential saving service through the
 * com.google.android.gms.auth.api.identity.service.credentialsaving.START action.
 */
public final class CredentialSavingClient extends com.google.android.gms.common.internal.a {

    /**
     * Starts empty, and p() returns this same instance, so any entries added here are what p()
     * reports.
     */
    public final Bundle extras = new Bundle();

    public CredentialSavingClient(Context context, Looper looper, EventBuilder clientSettings, ConnectionListener connectionCallbacks, ConnectionListener onConnectionFailedListener) {
        super(context, looper, 223, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }

    @Override
    public final IInterface m(IBinder service) {
        if (service == null) {
            return null;
        }

        // In the same process, queryLocalInterface yields the local implementation, which is
        // reused when it is already a CredentialSavingStub. Otherwise the raw binder is wrapped in
        // a new stub tied to the same descriptor string that r() returns.
        IInterface serviceEndpoint = service.queryLocalInterface("com.google.android.gms.auth.api.identity.internal.ICredentialSavingService");
        if (serviceEndpoint instanceof CredentialSavingStub) {
            return (CredentialSavingStub) serviceEndpoint;
        } else {
            return new CredentialSavingStub(service, "com.google.android.gms.auth.api.identity.internal.ICredentialSavingService", (byte) 1);
        }
    }

    @Override
    public final String r() {
        return "com.google.android.gms.auth.api.identity.internal.ICredentialSavingService";
    }

    @Override
    public final String s() {
        return "com.google.android.gms.auth.api.identity.service.credentialsaving.START";
    }

    @Override
    public final int e() {
        return 17895000;
    }

    @Override
    public final ax[] o() {
        return CredentialFeatures.FEATURES;
    }

    @Override
    public final Bundle p() {
        return extras;
    }

    @Override
    public final boolean t() {
        return true;
    }

    @Override
    public final boolean u() {
        return true;
    }
}
