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
        final TaskSource source = new TaskSource();
        ThreadPools.background.execute(new TaskRunner(source, credentialCall, (byte)1));
        final ApiTask task = source.task;
        final SuccessAction successAction = new SuccessAction(onSuccess, (byte)1);
        final SuccessAdapter successListener = new SuccessAdapter(successAction, (byte)10);
        task.addOnSuccessListener(MainExecutor.INSTANCE, successListener);
        task.addOnFailureListener(new FailureAdapter(onError, (byte)0));
    }
}
