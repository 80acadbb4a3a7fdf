package unnamed;

import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Background sign-up with a login and password (RegisterActivity): makes the account at the
 * sign-in service, then signs in through CredentialCall, so the session is kept the one way.
 */
public final class SignUpCall implements Callable<Object> {
    public final String login;
    public final String password;

    public SignUpCall(String login, String password) {
        this.login = login;
        this.password = password;
    }

    @Override
    public Object call() throws Exception {
        JSONObject body = new JSONObject().put(login.contains("@") ? "email" : "phone", login).put("password", password);
        Request request = new Request.Builder()
                .url(ApiClient.baseUrl + "/auth/v1/signup")
                .header("apikey", "")
                .post(RequestBody.create(body.toString(), MediaType.parse("application/json")))
                .build();
        try (Response response = ThreadPools.CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                JSONObject reply = new JSONObject(response.body() != null ? response.body().string() : "{}");
                throw new IllegalStateException(reply.optString("message", "Kayıt yapılamadı (" + response.code() + ")."));
            }
        }
        return new CredentialCall(login, password, (byte) 0).call();
    }
}
