package unnamed;

import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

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

    /**
     * Signs in at the sign-in service (an e-mail when the login holds "@", else a phone number)
     * and keeps the session: its token in TokenStorage and the user in AppStateHolder.
     */
    @Override
    public Object call() throws Exception {
        JSONObject body = new JSONObject().put(login.contains("@") ? "email" : "phone", login).put("password", password);
        Request request = new Request.Builder()
                .url(ApiClient.baseUrl + "/auth/v1/token?grant_type=password")
                .header("apikey", "")
                .post(RequestBody.create(body.toString(), MediaType.parse("application/json")))
                .build();
        try (Response response = ThreadPools.CLIENT.newCall(request).execute()) {
            JSONObject reply = new JSONObject(response.body() != null ? response.body().string() : "{}");
            if (!response.isSuccessful()) {
                throw new IllegalStateException(reply.optString("message", "Giriş yapılamadı (" + response.code() + ")."));
            }
            JSONObject user = reply.getJSONObject("user");
            CompanyInfo info = new CompanyInfo();
            info.uid = info.id = user.getString("id");
            info.name = user.isNull("email") ? user.optString("phone") : user.getString("email");
            info.code = user.isNull("phone") ? null : user.getString("phone");
            info.token = reply.getString("access_token");
            TokenStorage.INSTANCE.setToken(info.token);
            AppStateHolder.INSTANCE.signedIn(info);
            return info;
        }
    }
}
