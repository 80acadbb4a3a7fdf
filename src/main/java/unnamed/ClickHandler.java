package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.yonetici.CalisanlarActivity;
import com.ixnolia.yonetici.GirisActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * One click listener for several screens, chosen by mode; the six Object slots mean different
 * things in each mode.
 */
public final class ClickHandler implements View.OnClickListener {
  public final byte mode;
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  public final Object fifth;
  public final Object sixth;

  /**
   * Note the argument order: sixth is stored before obj5, which goes into fifth.
   */
  public ClickHandler(Object obj, Object obj22, Object obj3, View fourth, View sixth, Object obj5, byte b) {
    this.mode = b;
    this.first = obj;
    this.second = obj22;
    this.third = obj3;
    this.fourth = fourth;
    this.sixth = sixth;
    this.fifth = obj5;
  }

  /**
   * Mode 1: saves an employee from jSONObject, using the known types, the time map, the dialog and
   * its holder.
   */
  public ClickHandler(DialogHolder dialogHolder, AlertDialog alertDialog, CalisanlarActivity calisanlarActivity, ArrayList arrayList, LinkedHashMap linkedHashMap, JSONObject jSONObject) {
    this.mode = 1;
    this.third = jSONObject;
    this.first = calisanlarActivity;
    this.second = arrayList;
    this.fifth = dialogHolder;
    this.fourth = linkedHashMap;
    this.sixth = alertDialog;
  }

  /**
   * Mode 3: sends the three strings through Sender, then reports back through the dialog holder
   * and listener.
   */
  public ClickHandler(Activity activity, String str, String str2, String str3, DialogHolder dialogHolder, Listener listener) {
    this.mode = 3;
    this.first = activity;
    this.second = str;
    this.third = str2;
    this.fourth = str3;
    this.fifth = dialogHolder;
    this.sixth = listener;
  }

  @Override
  public final void onClick(View view) {
    // JSONObject.put declares the checked JSONException, so anything thrown is rethrown unchecked
    // through sneakyThrow.
    try {
      switch (this.mode) {
        case 0:
          Object objF = this.first;
          CalisanlarActivity activity = (CalisanlarActivity) objF;
          Object objO = this.second;
          ArrayList listO = (ArrayList) objO;
          ArrayList arrayList = listO;
          Object objG = this.third;
          JSONObject jsonObject = (JSONObject) objG;
          Object objU = this.fourth;
          Button btn = (Button) objU;
          Object objX = this.sixth;
          Button btn3 = (Button) objX;
          Object obj5 = this.fifth;
          DialogHolder dialogHolder = (DialogHolder) obj5;
          int i = CalisanlarActivity.MODE;
          // Adds one extra choice after the known types, so the picker always has at least one
          // item.
          List listD = CollectionUtils.plus(arrayList, "+ Başka tür yaz…");
          String[] strArr = (String[]) listD.toArray(new String[0]);
          TypeChoiceListener aVar = new TypeChoiceListener(listO, jsonObject, btn, btn3, activity, dialogHolder, (byte) 0);
          AlertDialog.Builder builder = new AlertDialog.Builder(activity);
          builder.setItems(strArr, aVar).show();
          break;
        case 1:
          Object obj = this.third;
          JSONObject jsonObject2 = (JSONObject) obj;
          Object obj2 = this.first;
          CalisanlarActivity activity2 = (CalisanlarActivity) obj2;
          Object objV = this.second;
          ArrayList arrayList2 = (ArrayList) objV;
          Object objW = this.fifth;
          DialogHolder dialogHolder2 = (DialogHolder) objW;
          Object objP = this.fourth;
          LinkedHashMap linkedHashMap = (LinkedHashMap) objP;
          Object objX2 = this.sixth;
          AlertDialog alertDialog = (AlertDialog) objX2;
          int i2 = CalisanlarActivity.MODE;
          // adSoyad, telefon and tur are all required. optString returns "" for a missing key, so
          // a missing key counts as blank, and any blank field falls through to the toast below.
          String strOptString = jsonObject2.optString("adSoyad");
          strOptString.getClass();
          if (!StringUtils.isBlank(strOptString)) {
            String strOptString2 = jsonObject2.optString("telefon");
            strOptString2.getClass();
            if (!StringUtils.isBlank(strOptString2)) {
              String strOptString3 = jsonObject2.optString("tur");
              strOptString3.getClass();
              if (!StringUtils.isBlank(strOptString3)) {
                JSONObject jsonObjectPut = new JSONObject();
                // Rebuilds "program" from the map as key -> {bas: start, bit: end}, replacing any
                // earlier value.
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                  jsonObjectPut.put((String) entry.getKey(), new JSONObject().put("bas", ((Pair2) entry.getValue()).start).put("bit", ((Pair2) entry.getValue()).end));
                }
                jsonObject2.put("program", jsonObjectPut);
                String strOptString4 = jsonObject2.optString("calisma");
                strOptString4.getClass();
                // An empty calisma is removed rather than sent as "".
                if (strOptString4.length() == 0) {
                  jsonObject2.remove("calisma");
                }
                ActionTask5 task = new ActionTask5(activity2, jsonObject2, alertDialog, (byte) 12);
                List list2 = arrayList2;
                String strOptString5 = jsonObject2.optString("tur");
                // A known type saves at once. A new type is first sent to calisan_turu_ayarla with
                // the section, and the save task travels wrapped in that call's callback.
                if (list2.contains(strOptString5)) {
                  task.run();
                } else {
                  JSONObject put = new JSONObject().put("tur", jsonObject2.optString("tur")).put("bolum", dialogHolder2.section);
                  put.getClass();
                  ChannelListLoader cb = new ChannelListLoader(activity2, new DispatchTask(task, (byte) 2), (byte) 18);
                  activity2.callFunction("calisan_turu_ayarla", put, cb);
                }
                break;
              }
            }
          }
          Toast.makeText(activity2, "Ad soyad, telefon ve tür gerekli.", Toast.LENGTH_SHORT).show();
          break;
        case 2:
          Object objJ = this.first;
          GirisActivity activity5 = (GirisActivity) objJ;
          Object objH = this.second;
          EditText et1 = (EditText) objH;
          Object objF2 = this.third;
          EditText et3 = (EditText) objF2;
          Object objD = this.fourth;
          Button btn4 = (Button) objD;
          Object objT = this.sixth;
          ViewGroup viewGroup = (ViewGroup) objT;
          Object obj9 = this.fifth;
          EditText et12 = et1;
          EditText et22 = et3;
          ProgressBar spinner = (ProgressBar) obj9;
          // The 10 000 ms TimeoutTask is posted before any validation, so it is scheduled even
          // when a check below fails.
          GirisActivity.setFormBusy(btn4, et12, et22, viewGroup, spinner, true);
          new Handler(Looper.getMainLooper()).postDelayed(new TimeoutTask(btn4, et12, et22, viewGroup, spinner), 10000L);
          String phoneOrEmail = StringUtils.trim(et12.getText().toString()).toString();
          String password = JsonHelper.textOf(et22);
          String strO = StringUtils.trim(phoneOrEmail).toString();
          // An empty identifier or password stops here with a toast.
          if (strO.length() == 0 || password.length() == 0) {
            Toast.makeText(activity5, "Telefon/e-posta/firma kodu ve şifre girin", Toast.LENGTH_SHORT).show();
            break;
          } else if (StringUtils.contains(strO, "@", false)) {
            AuthHelper.requestGoogleToken(strO, password, new ActionTask(activity5, strO, password), new ChannelListLoader(btn4, new ErrorCallback(activity5, (byte) 3), (byte) 21));
            break;
          } else {
            // Keep only the digits of the entered value
            StringBuilder sbO = new StringBuilder();
            int length = strO.length();
            for (int iCodePointAt = 0; iCodePointAt < length; iCodePointAt++) {
              char cCharAt = strO.charAt(iCodePointAt);
              if (Character.isDigit(cCharAt)) {
                sbO.append(cCharAt);
              }
            }
            String string = sbO.toString();
            int length22 = string.length();
            // Only 6 to 9 digits after stripping take this route, with different handlers. For
            // example "12 34 56" becomes "123456", length 6.
            if (6 <= length22 && length22 < 10) {
              AuthHelper.requestGoogleToken(string, password, new ErrorHandler(activity5, (byte) 3), new ChannelListLoader(btn4, new ErrorCallback(activity5, (byte) 2), (byte) 21));
              break;
            } else {
              // Other digit counts must pass isPhone on the trimmed raw text, and only then are
              // sent as digits only.
              if (!InputValidator.isPhone(strO)) {
                Toast.makeText(activity5, "Geçerli bir telefon numarası (05xxxxxxxxx, 11 haneli) veya e-posta adresi girin", Toast.LENGTH_LONG).show();
                break;
              }
              StringBuilder sbQ = new StringBuilder();
              int length23 = strO.length();
              for (int iCodePointAt2 = 0; iCodePointAt2 < length23; iCodePointAt2++) {
                char cCharAt2 = strO.charAt(iCodePointAt2);
                if (Character.isDigit(cCharAt2)) {
                  sbQ.append(cCharAt2);
                }
              }
              String string2 = sbQ.toString();
              AuthHelper.requestGoogleToken(string2, password, new ErrorHandler(activity5, (byte) 1), new ChannelListLoader(btn4, new ErrorCallback(activity5, (byte) 0), (byte) 21));
              break;
            }
          }
        case 3:
          Object obj16 = this.first;
          Activity activity67 = (Activity) obj16;
          Object obj17 = this.second;
          String val = (String) obj17;
          Object obj18 = this.third;
          String val2 = (String) obj18;
          Object obj19 = this.fourth;
          String val3 = (String) obj19;
          Object obj20 = this.fifth;
          DialogHolder dialog = (DialogHolder) obj20;
          Object obj21 = this.sixth;
          Listener listener3 = (Listener) obj21;
          ActionTask cb3 = new ActionTask(dialog, listener3, (byte) 21);
          Sender.send(activity67, val, val2, val3, cb3);
          break;
        case 4:
          Object objJ2 = this.first;
          TextView tv = (TextView) objJ2;
          Object objT2 = this.second;
          String str = (String) objT2;
          Object objD2 = this.third;
          Activity activity80 = (Activity) objD2;
          Object objO2 = this.fourth;
          FrameLayout progressContainer = (FrameLayout) objO2;
          Object objK = this.sixth;
          TextView tv2 = (TextView) objK;
          Object obj28 = this.fifth;
          TextView ipTv = (TextView) obj28;
          // Hides tv before the request is made.
          tv.setVisibility(View.GONE);
          String strT = str;
          // JSONObject.put with a null value would remove "f", so JSONObject.NULL keeps the key
          // present with an explicit null.
          Object str2 = strT == null ? JSONObject.NULL : strT;
          JSONObject put2 = new JSONObject().put("f", str2);
          put2.getClass();
          ApiTask task2 = ApiClient.call("kodsuz_erisim_iste", put2);
          TextView textView = ipTv;
          TextView tv3 = tv2;
          FrameLayout frameLayout = progressContainer;
          // Success runs on MainExecutor; the failure listener is added without an executor.
          task2.addOnSuccessListener(MainExecutor.INSTANCE, new EBelgeHandler(activity80, frameLayout, tv3, textView, (byte) 5));
          task2.addOnFailureListener(new ClickCallback(tv, (byte) 0));
          break;
        default:
          Object objMailWorkerPtr = this.first;
          DurationHolder field = ((DurationHolder) objMailWorkerPtr);
          Object list = this.second;
          List list3 = (List) list;
          Object objOrderArg1 = this.third;
          TextView td = (TextView) objOrderArg1;
          Object objHeader = this.fourth;
          TextView header = (TextView) objHeader;
          Object objOneT = this.sixth;
          TextView oneT = (TextView) objOneT;
          Object dialogContentHelper = this.fifth;
          DialogHolder dialogHolder3 = (DialogHolder) dialogContentHelper;
          int i4 = field.count;
          // Decrements only while count is positive, so these clicks never push it below zero; the
          // dialog refreshes only after a change.
          if (i4 > 0) {
            int i5 = i4 - 1;
            field.count = i5;
            DialogUpdater.update(list3, field, td, header, oneT, dialogHolder3);
          }
          break;
      }
      return;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions (such as JSONException) without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
