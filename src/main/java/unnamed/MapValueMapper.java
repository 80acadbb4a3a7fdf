/*
 * Bundles small one-argument functions, selected by the type byte, that turn a map, list, entry,
 * string or number into a string, number, flag or Unit. Map inputs are read by field keys such as
 * tur, ad, adet and durum. Several branches read a static of an activity class before they work.
 * Case 7 joins a row's fields through a new case 9 mapper, so those two work as a pair.
 */
package unnamed;

import com.ixnolia.yonetici.AppUtils;
import com.ixnolia.yonetici.MasaPlaniActivity;
import com.ixnolia.yonetici.MasalarActivity;
import com.ixnolia.yonetici.MesaiPlaniActivity;
import com.ixnolia.yonetici.MuhasebeActivity;
import com.ixnolia.yonetici.MutfakActivity;
import com.ixnolia.yonetici.OzetActivity;
import com.ixnolia.yonetici.RegisterActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class MapValueMapper implements Callback3 {
  /**
   * Selects the apply branch; any value not matched by cases 0 to 28 falls to the default.
   */
  public final byte type;

  public MapValueMapper(byte b) {
    this.type = b;
  }

  @Override
  public final Object apply(Object obj) {
    switch (this.type) {
      case 0:
        Map record = (Map) obj;
        record.getClass();
        // A missing tur key throws NullPointerException at the getClass check; otherwise the
        // lowercased text is returned, e.g. "ABC" gives "abc".
        Object kind = record.get("tur");
        kind.getClass();
        String lowerKind = ((String) kind).toLowerCase(Locales.DEFAULT);
        lowerKind.getClass();

        return lowerKind;
      case 1:
        Map item = (Map) obj;
        item.getClass();
        // Same as case 0, using the ad key.
        Object name = item.get("ad");
        name.getClass();
        String lowerName = ((String) name).toLowerCase(Locales.DEFAULT);
        lowerName.getClass();
        return lowerName;
      case 2:
        Object rawTable = obj;
        Map table = (Map) rawTable;
        int i = MasaPlaniActivity.MODE;
        table.getClass();
        // String.valueOf turns a missing "ad" into "null"; every "<" in it becomes "&lt;" before
        // it goes into the markup.
        String escapedName = StringExtKt.replaceOccurrences(String.valueOf(table.get("ad")), "<", "&lt;");
        // The qr value is joined into the data-a link by plain concatenation, so a missing key
        // shows as "null" there as well.
        return "<div class=\"k\"><div class=\"q\" data-a=\"https://qrmenu.example/m/" + table.get("qr") + "\"></div><b>" + escapedName + "</b><span>Menü ve sipariş için okutun</span></div>";
      case 3:
        Object rawLine = obj;
        Map line = (Map) rawLine;
        int i2 = MasalarActivity.ZERO;
        // The adet value is cast to int, so 2.7 becomes 2, and then "× " and the ad value are
        // appended.
        return ExceptionFactory.newBuilder(line).append((int) AppUtils.asNumber(line.get("adet"))).append("× ").append(line.get("ad")).toString();
      case 4:
        Object rawLineItem = obj;
        Map lineItem = (Map) rawLineItem;
        int i3 = MasalarActivity.ZERO;
        // Same text as case 3.
        return ExceptionFactory.newBuilder(lineItem).append((int) AppUtils.asNumber(lineItem.get("adet"))).append("× ").append(lineItem.get("ad")).toString();
      case 5:
        Object rawText = obj;
        String text = (String) rawText;
        int i4 = MesaiPlaniActivity.MODE;
        text.getClass();
        return StringUtils.shorten(3, text);
      case 6:
        int intValue = (Integer) obj;
        int i5 = MesaiPlaniActivity.MODE;
        // Adds 30 to the boxed integer, e.g. 540 gives 570.
        return intValue + 30;
      case 7:
        Object rawFields = obj;
        List fields = (List) rawFields;
        int i6 = MuhasebeActivity.MODE;
        fields.getClass();
        // Each field goes through case 9 before the fields are joined with ';'.
        return CollectionUtils.joinToString((Iterable) fields, ";", new MapValueMapper((byte) 9), 30);
      case 8:
        Object rawMethod = obj;
        Map method = (Map) rawMethod;
        int i7 = MuhasebeActivity.MODE;
        StringBuilder summary = ExceptionFactory.newBuilder(method);
        summary.append(method.get("ad"));
        summary.append(": ");
        summary.append(AppUtils.formatMoney(method.get("net")));
        // appendAndGetNumber gets the builder, " (", the record and "adet". Its result is cast to
        // long, so 3.0 prints as 3 before the closing parenthesis.
        return summary.append((long) ExceptionFactory.appendAndGetNumber(summary, " (", method, "adet")).append(')').toString();
      case 9:
        Object rawField = obj;
        String field = (String) rawField;
        int i8 = MuhasebeActivity.MODE;
        field.getClass();
        // Quote CSV fields containing separators, then use a comma as decimal separator
        Pattern specialChars = Pattern.compile("[;\"\n]");
        specialChars.getClass();
        // The decimal rewrite runs after quoting, so "12.50" becomes "12,50", while a quoted value
        // such as "\"1.5;x\"" no longer matches the anchored number pattern and stays as it is.
        String escaped = JsonHelper.replaceRegex("^(-?\\d+)\\.(\\d+)$", specialChars.matcher(field).find() ? "\"" + StringExtKt.replaceOccurrences(field, "\"", "\"\"") + "\"" : field, "$1,$2");
        return escaped;
      case 10:
        Object rawOrder = obj;
        Map order = (Map) rawOrder;
        Map map7 = MutfakActivity.LABELS;
        order.getClass();
        // durum equal to "iptal" gives 2 even when hazir is set; otherwise a non-null hazir gives
        // 1, and anything else gives 0.
        int state = 0;
        if (ObjectUtils.equal(order.get("durum"), "iptal")) {
          state = 2;
        } else if (order.get("hazir") != null) {
          state = 1;
        }
        return state;
      case 11:
        Object rawTimedOrder = obj;
        Map timedOrder = (Map) rawTimedOrder;
        Map map9 = MutfakActivity.LABELS;
        timedOrder.getClass();
        Object rawTime = timedOrder.get("zaman");

        // A missing or non-numeric zaman gives 0L, and longValue truncates, so 12.9 gives 12.
        Number time = rawTime instanceof Number ? (Number) rawTime : null;

        return time != null ? time.longValue() : 0L;
      case 12:
        Object rawKitchenLine = obj;
        String kitchenLine = (String) rawKitchenLine;
        Map map11 = MutfakActivity.LABELS;
        kitchenLine.getClass();
        // Puts a newline and six spaces before the line.
        return "\n      ".concat(kitchenLine);
      case 13:
        // Cases 13 and 14 and the default ignore the input apart from null and cast checks, and
        // return Unit.
        Unit unit = Unit.INSTANCE;
        return unit;
      case 14:
        Object error = obj;
        ((Exception) error).getClass();
        Unit unit26 = Unit.INSTANCE;
        return unit26;
      case 15:
        Object rawShortage = obj;
        Map shortage = (Map) rawShortage;
        Map map14 = OzetActivity.CHANNEL_LABELS;
        StringBuilder shortageText = ExceptionFactory.newBuilder(shortage);
        Object firmName = shortage.get("firmaAd");
        // A null firmaAd falls back to the literal "İşletme", and eksik is cast to int, so 4.9
        // prints as 4.
        shortageText.append(firmName != null ? firmName : "İşletme");
        StringBuilder withSeparator = shortageText.append(": ");
        shortageText.append((int) AppUtils.asNumber(shortage.get("eksik")));
        return shortageText.toString();
      case 16:
        Object rawSource = obj;
        Map.Entry source = (Map.Entry) rawSource;
        Map map15 = OzetActivity.CHANNEL_LABELS;
        source.getClass();
        Object channel = source.getKey();
        Object count = source.getValue();
        StringBuilder countPrefix = new StringBuilder().append((int) AppUtils.asNumber(count)).append(' ');
        // Uses the lowercased label when CHANNEL_LABELS has one and the raw key otherwise; for
        // example, count 3 with an unlabelled key x gives "3 x".
        String label = (String) OzetActivity.CHANNEL_LABELS.get(channel);
        StringBuilder sourceText = countPrefix.append(label != null ? label.toLowerCase(AppUtils.LOCALE) : channel);
        return sourceText.toString();
      case 17:
        Object rawShelfPart = obj;
        String shelfPart = (String) rawShelfPart;
        Map map16 = OzetActivity.CHANNEL_LABELS;
        shelfPart.getClass();
        // An empty part has no first char and goes through the lowercase branch, giving "". A
        // leading digit prefixes "raf", e.g. "2A" gives "raf2A". Any other part loses its spaces
        // and is lowercased, e.g. "Ab C" gives "abc".
        Character firstChar = shelfPart.length() == 0 ? null : Character.valueOf(shelfPart.charAt(0));

        return (firstChar == null || !Character.isDigit(firstChar.charValue())) ? StringExtKt.replaceOccurrences(shelfPart, " ", "").toLowerCase(AppUtils.LOCALE) : "raf".concat(shelfPart);
      case 18:
        Object obj18It = obj;
        Map.Entry entry2 = (Map.Entry) obj18It;
        entry2.getClass();
        // Cases 18 to 23 are identical: true when the entry's value is an empty list; a value that
        // isn't a List throws ClassCastException.
        return Boolean.valueOf(((List) entry2.getValue()).isEmpty());
      case 19:
        Object obj19It = obj;
        Map.Entry entry3 = (Map.Entry) obj19It;
        entry3.getClass();
        return Boolean.valueOf(((List) entry3.getValue()).isEmpty());
      case 20:
        Object obj20It = obj;
        Map.Entry entry4 = (Map.Entry) obj20It;
        entry4.getClass();
        return Boolean.valueOf(((List) entry4.getValue()).isEmpty());
      case 21:
        Object obj21It = obj;
        Map.Entry entry5 = (Map.Entry) obj21It;
        entry5.getClass();
        return Boolean.valueOf(((List) entry5.getValue()).isEmpty());
      case 22:
        Object obj22It = obj;
        Map.Entry entry6 = (Map.Entry) obj22It;
        entry6.getClass();
        return Boolean.valueOf(((List) entry6.getValue()).isEmpty());
      case 23:
        Object obj23It = obj;
        Map.Entry entry7 = (Map.Entry) obj23It;
        entry7.getClass();
        return Boolean.valueOf(((List) entry7.getValue()).isEmpty());
      case 24:
        Object rawWrapper = obj;
        Wrapper wrapper = (Wrapper) rawWrapper;
        wrapper.getClass();
        // Cases 24 and 25 unwrap the value of the two wrapper types.
        return wrapper.value;
      case 25:
        Object rawWrapper2 = obj;
        Wrapper2 wrapper2 = (Wrapper2) rawWrapper2;
        wrapper2.getClass();
        return wrapper2.value;
      case 26:
        Object rawNumber = obj;
        Number numeric = rawNumber instanceof Number ? (Number) rawNumber : null;
        String formatted = null;

        if (numeric != null) {
            double amount = numeric.doubleValue();
            // Whole numbers print with no decimals, and others with one decimal in Formats.LOCALE.
            // For example, 4.0 gives "4" and 4.26 gives "4.3" or "4,3" depending on that locale;
            // non-numbers give "?".
            String amountText = amount % 1.0d == 0.0d
                    ? String.valueOf((long) amount)
                    : String.format(Formats.LOCALE, "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(amount)}, 1));

            formatted = amountText;
        }
        return formatted != null ? formatted : "?";
      case 27:
        Object scoreJson = obj;
        // A missing puan gives 100.
        return ((JSONObject) scoreJson).optInt("puan", 100);
      case 28:
        Object nameJson = obj;

        // optString yields "" when ad is missing.
        Object nameText = ((JSONObject) nameJson).optString("ad");
        return nameText;
      default:
        Object obj29It = obj;
        String str14 = (String) obj29It;
        int i16 = RegisterActivity.MODE;
        str14.getClass();
        Unit unit2 = Unit.INSTANCE;
        return unit2;
    }
  }

  /**
   * The AppUtils argument isn't stored; only the byte is kept.
   */
  public MapValueMapper(AppUtils appUtils, byte b) {
    this.type = b;
  }
}
