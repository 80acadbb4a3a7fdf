/*
 * Asks the storage service for a signed URL to one object and returns it as a String. b() builds
 * the sign endpoint from ApiClient.baseUrl, bucket and objectPath, POSTs expiresIn as JSON with
 * the current access token, runs the call synchronously on ThreadPools.httpClient and reads the
 * URL from the JSON reply.
 */
package unnamed;

import java.util.regex.Pattern;

import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class SignedUrlTask implements n10 {
   public final String bucket;
   public final String objectPath;
   /**
    * Narrowed to short in the constructor, so it must lie in -32768..32767 to be sent as given.
    */
   public final short expiresIn;

   public SignedUrlTask(int expiresIn, String bucket, String objectPath) {
      this.bucket = bucket;
      this.objectPath = objectPath;
      this.expiresIn = (short)expiresIn;
   }

   @Override
   public final Object b() {
      try {
         Request.Builder requestBuilder = new Request.Builder();
         StringBuilder url = new StringBuilder(ApiClient.baseUrl).append("/storage/v1/object/sign/");
         url.append(this.bucket);
         url.append('/');
         url.append(this.objectPath);
         requestBuilder.url(url.toString());
         String token = AppStateHolder.INSTANCE.accessToken();
         // Without a token nothing is sent; the user sees a message and the caller gets null.
         if (token == null) {
            Dispatcher.show("Giriş yapın.");
            return null;
         } else {
            requestBuilder.header("Authorization", "Bearer ".concat(token));
            requestBuilder.header("apikey", "");
            String json = (new JSONObject()).put("expiresIn", this.expiresIn).toString();
            requestBuilder.method("POST", RequestBody.create(json, MediaType.parse("application/json")));
            Request request = requestBuilder.build();
            OkHttpClient client = ThreadPools.httpClient;
            // execute() blocks the calling thread until the reply arrives.
            Response response = client.newCall(request).execute();

            String signedUrl;
            try {
               ResponseBody body = response.body();
               // A missing body is read as "{}", which then fails the blank-path check below.
               JSONObject result = new JSONObject(body != null ? body.string() : "{}");
               String path = result.optString("signedURL");
               // Accepts either "signedURL" or "signedUrl", the first taking precedence.
               if (StringsKt.isBlank(path)) {
                  path = result.optString("signedUrl");
               }

               // A non-2xx status and a blank path both throw, with the status code in the
               // message.
               if (!response.isSuccessful() || StringsKt.isBlank(path)) {
                  throw new IllegalStateException("Dosya açılamadı (" + response.code() + ").");
               }

               // Relative paths get the server's base address (the setting ApiClient.baseUrl).
               signedUrl = !StringsKt.startsWith(path, "http", false) ? ApiClient.baseUrl.concat(path) : path;
            } catch (Throwable error) {
               // The response is closed on every path: closeFinally on failure, close() after
               // success.
               CloseableKt.closeFinally(response, error);
               throw error;
            }

            response.close();
            return signedUrl;
         }
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   // Rethrows checked exceptions (such as IOException or JSONException) unchanged.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable error) throws T {
      throw (T) error;
   }
}
