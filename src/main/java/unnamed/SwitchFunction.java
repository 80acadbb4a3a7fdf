/*
 * Picks a conversion by the kind byte fixed at construction, turning a string, snapshot, map or
 * record into a display string, a sort value, a regex or a role object. The byte is checked on
 * every apply call: cases 0 to 17 each have their own branch, and any other value falls to the
 * default. The constructor that takes AppUtils stores only the kind.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.RezerveActivity;
import com.ixnolia.yonetici.SiparisKasasiActivity;
import com.ixnolia.yonetici.SiparislerActivity;
import com.ixnolia.yonetici.StokActivity;
import com.ixnolia.yonetici.UrunlerActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class SwitchFunction implements Callback3 {
   public final byte kind;

   public SwitchFunction(byte kind) {
      this.kind = kind;
   }

   public SwitchFunction(AppUtils owner, byte kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object input) {
      Object result;
      switch(this.kind) {
      case 0: {
         String text = (String)input;
         int requestCode = RezerveActivity.REQUEST_CODE;
         text.getClass();
         result = "".concat(text);
         break;
      }
      case 1: {
         DataSnapshot snapshot = (DataSnapshot)input;
         snapshot.getClass();
         // A missing reservation time becomes Long.MAX_VALUE, so such records compare greater than
         // any stored value.
         Long reservedAt = (Long)snapshot.a("rezerveZamani").e(Long.TYPE);
         result = reservedAt;
         if (reservedAt == null) {
            result = Long.MAX_VALUE;
         }
         break;
      }
      case 2: {
         DataSnapshot snapshot = (DataSnapshot)input;
         snapshot.getClass();
         // A missing time becomes 0, the opposite end from case 1.
         Long time = (Long)snapshot.a("zaman").e(Long.TYPE);
         result = time;
         if (time == null) {
            result = 0L;
         }
         break;
      }
      case 3: {
         String source = (String)input;
         Map labels = SiparisKasasiActivity.SOURCE_LABELS;
         source.getClass();
         // Wraps the source in double quotes; quotes inside it are left as they are.
         result = "\"" + source + "\"";
         break;
      }
      case 4: {
         LabeledEntry entry = (LabeledEntry)input;
         Map labels = SiparisKasasiActivity.SOURCE_LABELS;
         entry.getClass();
         String label = entry.label;
         // A null label becomes the empty string, so this case never returns null.
         result = label != null ? label : "";
         break;
      }
      case 5: {
         LabeledEntry entry = (LabeledEntry)input;
         Map labels = SiparisKasasiActivity.SOURCE_LABELS;
         entry.getClass();
         result = entry.value;
         break;
      }
      case 6: {
         Map map = (Map)input;
         int requestCode = SiparislerActivity.ZERO;
         StringBuilder builder = BuilderUtil.newBuilder(map);
         Object supplier = map.get("cariAd");
         // Uses a fixed supplier text when cariAd is absent, and picks the suffix by whether kanal
         // equals platform.
         result = builder.append(supplier == null ? "Tedarik\u00e7i" : supplier).append(": ")
               .append(ObjectUtil.isEqual(map.get("kanal"), "platform") ? "sipari\u015f gitti"
               : "WhatsApp'tan g\u00f6nderin").toString();
         break;
      }
      case 7: {
         Map map = (Map)input;
         int requestCode = SiparislerActivity.ZERO;
         result = BuilderUtil.newBuilder(map).append((int)AppUtils.toDouble(map.get("adet"))).append("")
               .append(map.get("")).toString();
         break;
      }
      case 8: {
         Map map = (Map)input;
         int requestCode = SiparislerActivity.ZERO;
         result = BuilderUtil.newBuilder(map).append(map.get("")).append(' ').append(map.get("miktar")).append(' ')
               .append(map.get("birim")).toString();
         break;
      }
      case 9: {
         Map map = (Map)input;
         List items = StokActivity.ITEMS;
         StringBuilder builder = BuilderUtil.newBuilder(map);
         // The durum value is looked up in STATUS_LABELS, and the raw value is shown when no label
         // exists.
         Object status = (String)StokActivity.STATUS_LABELS.get(map.get("durum"));
         builder.append(status == null ? map.get("durum") : status).append(' ');
         Object added = map.get("eklenen");
         // When the added amount is present, it replaces miktar in the formatted quantity.
         builder.append(StokActivity.formatQuantity(added == null ? map.get("miktar") : added)).append(' ');
         Object unit = "";
         // the unit is only shown when no added amount is present
         if (map.get("eklenen") == null) {
            Object mapUnit = map.get("birim");
            if (mapUnit != null) {
               unit = mapUnit;
            }
         }
         builder.append(unit).append(' ');
         Object name = map.get("");
         // A missing name prints as a question mark.
         result = builder.append(name == null ? "?" : name).toString();
         break;
      }
      case 10: {
         Map map = (Map)input;
         List items = UrunlerActivity.ITEMS;
         map.getClass();
         String amount = AppUtils.formatAmount(map.get("miktar"));
         // Without a formatted amount only the name is shown, and String.valueOf turns a missing
         // name into the text null.
         result = amount != null ? map.get("") + " " + amount : String.valueOf(map.get(""));
         break;
      }
      case 11: {
         Map map = (Map)input;
         List items = UrunlerActivity.ITEMS;
         map.getClass();
         Object price = map.get("fiyat");
         result = price != null
               ? map.get("") + " +" + UrunlerActivity.formatPrice(AppUtils.toDouble(price)) + ""
               : String.valueOf(map.get(""));
         break;
      }
      case 12: {
         ProductIngredient content = (ProductIngredient)input;
         List items = UrunlerActivity.ITEMS;
         content.getClass();
         boolean blank = TextUtil.isBlankText(content.amount);
         String name = content.name;
         // The amount is appended only when it is not blank, and both parts are trimmed first.
         result = !blank
               ? TextUtil.trimText(name).toString() + " " + TextUtil.trimText(content.amount).toString()
               : TextUtil.trimText(name).toString();
         break;
      }
      case 13: {
         ProductOption extra = (ProductOption)input;
         List items = UrunlerActivity.ITEMS;
         extra.getClass();
         result = TextUtil.trimText(extra.name).toString();
         break;
      }
      case 14: {
         Map map = (Map)input;
         List items = UrunlerActivity.ITEMS;
         StringBuilder builder = BuilderUtil.newBuilder(map);
         String hour = String.valueOf((int)AppUtils.toDouble(map.get("saat")));
         hour.getClass();
         CharSequence paddedHour;
         // Example: a saat of 7.0 becomes 7, is padded to 07, and the line starts with 07:00
         // followed by the rounded ortalama. Hours of two or more digits pass through unchanged.
         if (2 <= hour.length()) {
            paddedHour = hour.subSequence(0, hour.length());
         } else {
            // left-pad the hour with zeros to two digits
            StringBuilder padded = new StringBuilder(2);
            for (int i = hour.length(); i < 2; i++) {
               padded.append('0');
            }
            padded.append((CharSequence)hour);
            paddedHour = padded;
         }
         // Math.round returns a long, so an average of 12.5 prints as 13.
         result = builder.append(paddedHour.toString()).append(":00 ")
               .append(Math.round(AppUtils.toDouble(map.get("ortalama")))).append("")
               .toString();
         break;
      }
      case 15: {
         Map map = (Map)input;
         int requestCode = WhatsAppActivity.REQUEST_CODE;
         result = BuilderUtil.newBuilder(map).append((int)AppUtils.toDouble(map.get("adet"))).append("")
               .append(map.get("")).toString();
         break;
      }
      case 16: {
         String text = (String)input;
         text.getClass();
         // Quoting makes the text match literally when it is used as a regular expression, so
         // characters such as dots lose their special meaning.
         String quoted = Pattern.quote(text);
         quoted.getClass();
         result = quoted;
         break;
      }
      case 17: {
         Context context = (Activity)input;
         context.getClass();
         Set roles = SessionConfig.ROLES;
         // stored is null when the preference is absent, and it is passed to RoleIdentity as it
         // is.
         String stored = context.getSharedPreferences("patron", Context.MODE_PRIVATE).getString("", null);
         result = new RoleIdentity("yonetici", stored);
         break;
      }
      // Any other kind returns true after checking that the input is a non-null Activity; input of
      // another type throws ClassCastException.
      default:
         ((Activity)input).getClass();
         result = true;
      }

      return result;
   }
}
