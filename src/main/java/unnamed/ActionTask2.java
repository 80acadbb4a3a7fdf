/*
 * Runs one of several screen actions chosen by kind, using the shared screen and one string value.
 * b() switches on kind: some cases change screen fields and call refresh, one opens an input
 * dialog whose InviteCallback is built with kind 2, and the rest wrap value in a JSONObject and
 * send it through screen.post or screen.sendRequest. Every branch returns kotlin.Unit.INSTANCE,
 * and any exception is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import com.ixnolia.yonetici.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActionTask2 implements n10 {
   /**
    * Selects the branch in b(): values 0 to 7 have their own case, and every other value, negative
    * ones included, falls to default.
    */
   public final byte kind;
   public final ScreenState screen;
   public final String value;

   public ActionTask2(ScreenState screen, String value, byte kind) {
      this.kind = kind;
      this.screen = screen;
      this.value = value;
   }

   @Override
   public final Object b() {
      try {
         switch (this.kind) {
            case 0: {
               ScreenState screen = this.screen;
               String value = this.value;
               screen.firmName = value;
               screen.refresh();
               return kotlin.Unit.INSTANCE;
            }
            case 1: {
               ScreenState screen = this.screen;
               String value = this.value;
               AppUtils.showInputDialog(
                  screen, "Davet et", "Firma No", null, "Davet et", new InviteCallback(screen, value, (byte)2), 12
               );
               return kotlin.Unit.INSTANCE;
            }
            case 2: {
               ScreenState screen = this.screen;
               String value = this.value;
               // value must be JSON array text; otherwise new JSONArray throws JSONException, post
               // is never called and the exception reaches the caller.
               JSONObject request = new JSONObject().put("", new JSONArray(value));
               screen.post("firma_calisma_alani_kaydet", request, new SyncCallback(screen, (byte)3));
               return kotlin.Unit.INSTANCE;
            }
            case 3: {
               ScreenState screen = this.screen;
               String value = this.value;
               JSONObject request = new JSONObject().put("", value);
               screen.sendRequest("", request, "");
               return kotlin.Unit.INSTANCE;
            }
            case 4: {
               ScreenState screen = this.screen;
               String value = this.value;
               JSONObject request = new JSONObject().put("", value);
               screen.sendRequest("", request, "");
               return kotlin.Unit.INSTANCE;
            }
            case 5: {
               ScreenState screen = this.screen;
               String value = this.value;
               // Toggles the selection: with selectedKey "A", value "A" gives null and value "B"
               // gives "B"; areEqual also copes with a null selectedKey.
               screen.selectedKey = kotlin.jvm.internal.Intrinsics.areEqual(screen.selectedKey, value) ? null : value;
               screen.refresh();
               return kotlin.Unit.INSTANCE;
            }
            case 6: {
               ScreenState screen = this.screen;
               String value = this.value;
               // Cases 6 and 7 send the same request shape and differ only in the kabul flag and
               // the success message.
               JSONObject request = new JSONObject().put("", value).put("kabul", true);
               screen.sendRequest("ortak_havuz_daveti_yanitla", request, "Havuza katıldınız.");
               return kotlin.Unit.INSTANCE;
            }
            case 7: {
               ScreenState screen = this.screen;
               String value = this.value;
               JSONObject request = new JSONObject().put("", value).put("kabul", false);
               screen.sendRequest("ortak_havuz_daveti_yanitla", request, "Davet reddedildi.");
               return kotlin.Unit.INSTANCE;
            }
            default: {
               ScreenState screen = this.screen;
               String value = this.value;
               // Reached by kind 8 or any other unmatched value; it sends kabul false like case 7
               // but with its own message.
               JSONObject request = new JSONObject().put("", value).put("kabul", false);
               screen.sendRequest("ortak_havuz_daveti_yanitla", request, "İstek geri alındı.");
               return kotlin.Unit.INSTANCE;
            }
         }
      } catch (Throwable error) {
         // b() declares no checked exceptions, so a JSONException leaves as-is rather than
         // wrapped.
         throw sneakyThrow(error);
      }
   }

   // Rethrows checked exceptions (such as JSONException) unchanged.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable error) throws T {
      throw (T) error;
   }
}
