package unnamed;

public abstract class AuthHelper {
    public static void requestGoogleToken(final String login, final String password, final n10 onSuccess, final y10 onError) {
        if (password.equals("\u0000google")) {
            final AppStateHolder holder = AppStateHolder.INSTANCE;
            final CompanyInfo info = holder.currentCompanyInfo();
            String token;
            if (info != null) {
                token = info.token;
            }
            else {
                token = null;
            }
            if (token != null) {
                onSuccess.b();
                return;
            }
            onError.a("Google oturumu bulunamad\u0131, yeniden deneyin");
            return;
        }
        final CredentialCall credentialCall = new CredentialCall(login, password, (byte)0);
        final oc1 oc1 = new oc1();
        ThreadPools.background.execute(new TaskRunner(oc1, credentialCall, (byte)1));
        final x33 task = oc1.a;
        final SuccessAction successAction = new SuccessAction(onSuccess, (byte)1);
        final SuccessListener successListener = new SuccessListener(successAction, (byte)10);
        task.f(pc1.a, successListener);
        task.c(new FailureListener(onError, (byte)0));
    }
}
