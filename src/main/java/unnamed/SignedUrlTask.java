package unnamed;

import java.util.regex.Pattern;

import org.json.JSONObject;

public final class SignedUrlTask implements n10 {
   public final String bucket;
   public final String objectPath;
   public final short expiresIn;

   public SignedUrlTask(int expiresIn, String bucket, String objectPath) {
      this.bucket = bucket;
      this.objectPath = objectPath;
      this.expiresIn = (short)expiresIn;
   }

   @Override
   public final Object b() {
      try {
         hr requestBuilder = new hr();
         StringBuilder url = new StringBuilder();
         url.append(this.bucket);
         url.append('/');
         url.append(this.objectPath);
         requestBuilder.j(url.toString());
         String token = AppStateHolder.INSTANCE.accessToken();
         if (token == null) {
            Dispatcher.show("Giriş yapın.");
            return null;
         } else {
            requestBuilder.h("Authorization", "Bearer ".concat(token));
            requestBuilder.h("apikey", "");
            String json = (new JSONObject()).put("expiresIn", this.expiresIn).toString();
            Pattern typePattern = pj0.c;
            requestBuilder.i("POST", mu2.a(json, vr2.a("application/json")));
            i5 request = requestBuilder.g();
            mq0 client = ThreadPools.httpClient;
            x11 response = (new ry0(client, request, false)).d();

            String signedUrl;
            try {
               z11 body = response.i;
               JSONObject result = new JSONObject(body != null ? body.u() : "{}");
               String path = result.optString("signedURL");
               if (wa1.x(path)) {
                  path = result.optString("signedUrl");
               }

               if (!response.o() || wa1.x(path)) {
                  throw new IllegalStateException("Dosya açılamadı (" + response.f + ").");
               }

               // Relative paths get the storage base prefix.
               signedUrl = !eb1.m(path, "http", false) ? "".concat(path) : path;
            } catch (Throwable error) {
               dg2.a(response, error);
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
