/*
 * Handles clicks for several screens: the mode byte selects the branch and decides how the six
 * untyped slots are cast. Each constructor fills the slots in the order its branch reads them.
 * Mode 0 opens a type picker, mode 1 checks and saves an employee record, and mode 2 checks login
 * input and starts sign-in. Mode 3 passes three strings to Sender, mode 4 requests access for a
 * firm code, and any other mode lowers a count and refreshes a picker. Every exception, checked
 * JSON ones included, is rethrown unchanged through sneakyThrow.
 */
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

public final class ClickHandler implements View.OnClickListener {
  /**
   * Picks the onClick branch; the typed constructors fix it at 1 or 3, and the generic one takes
   * any value.
   */
  public final byte mode;
  /**
   * A slot has a type only through the branch that reads it; for example, fourth is a Button in
   * modes 0 and 2, a FrameLayout in mode 4 and a TextView in the default branch.
   */
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  public final Object fifth;
  public final Object sixth;

  /**
   * Generic constructor for modes 0, 2, 4 and the default. Note that obj5 lands in fifth even
   * though it is passed after the two views.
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
   * Builds a mode 1 handler; the arguments are stored in the slots case 1 reads, not in argument
   * order.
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
   * Builds a mode 3 handler with the slots filled in argument order.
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
    // One try covers every branch, so JSONObject.put failures and other checked exceptions leave
    // through sneakyThrow.
    try {
      switch (this.mode) {
        case 0:
          Object activityObj = this.first;
          CalisanlarActivity activity = (CalisanlarActivity) activityObj;
          Object typesObj = this.second;
          ArrayList types = (ArrayList) typesObj;
          ArrayList typeList = types;
          Object formObj = this.third;
          JSONObject form = (JSONObject) formObj;
          Object typeButtonObj = this.fourth;
          Button typeButton = (Button) typeButtonObj;
          Object sectionButtonObj = this.sixth;
          Button sectionButton = (Button) sectionButtonObj;
          Object holderObj = this.fifth;
          DialogHolder dialogHolder = (DialogHolder) holderObj;
          int i = CalisanlarActivity.MODE;
          // The picker lists the known types plus one free-entry label, and the chosen row goes to
          // TypeChoiceListener together with the form and both buttons.
          List choices = CollectionUtils.plus(typeList, "+ Başka tür yaz…");
          String[] choiceLabels = (String[]) choices.toArray(new String[0]);
          TypeChoiceListener choiceListener = new TypeChoiceListener(types, form, typeButton, sectionButton, activity, dialogHolder, (byte) 0);
          AlertDialog.Builder builder = new AlertDialog.Builder(activity);
          builder.setItems(choiceLabels, choiceListener).show();
          break;
        case 1:
          Object employeeObj = this.third;
          JSONObject employee = (JSONObject) employeeObj;
          Object saveActivityObj = this.first;
          CalisanlarActivity saveActivity = (CalisanlarActivity) saveActivityObj;
          Object knownTypesObj = this.second;
          ArrayList knownTypes = (ArrayList) knownTypesObj;
          Object saveHolderObj = this.fifth;
          DialogHolder saveHolder = (DialogHolder) saveHolderObj;
          Object programObj = this.fourth;
          LinkedHashMap program = (LinkedHashMap) programObj;
          Object alertDialogObj = this.sixth;
          AlertDialog alertDialog = (AlertDialog) alertDialogObj;
          int i2 = CalisanlarActivity.MODE;
          String adSoyad = employee.optString("adSoyad");
          adSoyad.getClass();
          // Name, phone and type must all be non-blank; a failure of any check falls through to
          // the shared toast below.
          if (!StringUtils.isBlank(adSoyad)) {
            String telefon = employee.optString("telefon");
            telefon.getClass();
            if (!StringUtils.isBlank(telefon)) {
              String tur = employee.optString("tur");
              tur.getClass();
              if (!StringUtils.isBlank(tur)) {
                JSONObject programJson = new JSONObject();
                // Each program entry becomes an object keyed by the map key, e.g. key k with start
                // 9 and end 17 becomes "k":{"bas":9,"bit":17}.
                for (Map.Entry entry : (Set<Map.Entry>) program.entrySet()) {
                  programJson.put((String) entry.getKey(), new JSONObject().put("bas", ((Pair2) entry.getValue()).start).put("bit", ((Pair2) entry.getValue()).end));
                }
                employee.put("program", programJson);
                String calisma = employee.optString("calisma");
                calisma.getClass();
                // An empty calisma is removed from the record instead of being sent as an empty
                // string.
                if (calisma.length() == 0) {
                  employee.remove("calisma");
                }
                ActionTask5 task = new ActionTask5(saveActivity, employee, alertDialog, (byte) 12);
                List knownTypeList = knownTypes;
                String turDegeri = employee.optString("tur");
                // A type already in the list saves at once. An unknown type is first sent to
                // calisan_turu_ayarla together with the holder's section, and the save task goes
                // to that callback chain wrapped in a DispatchTask.
                if (knownTypeList.contains(turDegeri)) {
                  task.run();
                } else {
                  JSONObject typeRequest = new JSONObject().put("tur", employee.optString("tur")).put("bolum", saveHolder.section);
                  typeRequest.getClass();
                  ChannelListLoader typeCallback = new ChannelListLoader(saveActivity, new DispatchTask(task, (byte) 2), (byte) 18);
                  saveActivity.callFunction("calisan_turu_ayarla", typeRequest, typeCallback);
                }
                break;
              }
            }
          }
          // Reached only when one of the three required fields is blank.
          Toast.makeText(saveActivity, "Ad soyad, telefon ve tür gerekli.", Toast.LENGTH_SHORT).show();
          break;
        case 2:
          Object loginActivityObj = this.first;
          GirisActivity loginActivity = (GirisActivity) loginActivityObj;
          Object phoneInputObj = this.second;
          EditText phoneInput = (EditText) phoneInputObj;
          Object passwordInputObj = this.third;
          EditText passwordInput = (EditText) passwordInputObj;
          Object loginButtonObj = this.fourth;
          Button loginButton = (Button) loginButtonObj;
          Object formContainerObj = this.sixth;
          ViewGroup formContainer = (ViewGroup) formContainerObj;
          Object spinnerObj = this.fifth;
          EditText phoneField = phoneInput;
          EditText passwordField = passwordInput;
          ProgressBar spinner = (ProgressBar) spinnerObj;
          // setFormBusy(true) runs before any input check, and the TimeoutTask is posted for 10000
          // ms on the main looper on every path. The toast branches below return without reversing
          // either step here.
          GirisActivity.setFormBusy(loginButton, phoneField, passwordField, formContainer, spinner, true);
          new Handler(Looper.getMainLooper()).postDelayed(new TimeoutTask(loginButton, phoneField, passwordField, formContainer, spinner), 10000L);
          String phoneOrEmail = StringUtils.trim(phoneField.getText().toString()).toString();
          String password = JsonHelper.textOf(passwordField);
          String identifier = StringUtils.trim(phoneOrEmail).toString();
          // An empty identifier or password ends the click with a toast.
          if (identifier.length() == 0 || password.length() == 0) {
            Toast.makeText(loginActivity, "Telefon/e-posta/firma kodu ve şifre girin", Toast.LENGTH_SHORT).show();
            break;
          } else if (StringUtils.contains(identifier, "@", false)) {
            AuthHelper.requestGoogleToken(identifier, password, new ActionTask(loginActivity, identifier, password), new ChannelListLoader(loginButton, new ErrorCallback(loginActivity, (byte) 3), (byte) 21));
            break;
          } else {
            // Keep only the digits of the entered value
            StringBuilder digits = new StringBuilder();
            int length = identifier.length();
            for (int pos = 0; pos < length; pos++) {
              char ch = identifier.charAt(pos);
              if (Character.isDigit(ch)) {
                digits.append(ch);
              }
            }
            String digitsOnly = digits.toString();
            int digitCount = digitsOnly.length();
            // A digit count from 6 to 9 takes this branch. For example, "F 1234567" keeps 1234567,
            // which is 7 digits; a count of 10 or more, or of 5 or fewer, goes to the phone check.
            if (6 <= digitCount && digitCount < 10) {
              AuthHelper.requestGoogleToken(digitsOnly, password, new ErrorHandler(loginActivity, (byte) 3), new ChannelListLoader(loginButton, new ErrorCallback(loginActivity, (byte) 2), (byte) 21));
              break;
            } else {
              // A value that isn't a short code must pass InputValidator.isPhone, or the click
              // ends with a long toast.
              if (!InputValidator.isPhone(identifier)) {
                Toast.makeText(loginActivity, "Geçerli bir telefon numarası (05xxxxxxxxx, 11 haneli) veya e-posta adresi girin", Toast.LENGTH_LONG).show();
                break;
              }
              // The same digit filter as above: "0555 123 45 67" becomes 05551234567.
              StringBuilder phoneDigits = new StringBuilder();
              int idLength = identifier.length();
              for (int phonePos = 0; phonePos < idLength; phonePos++) {
                char phoneCh = identifier.charAt(phonePos);
                if (Character.isDigit(phoneCh)) {
                  phoneDigits.append(phoneCh);
                }
              }
              String phoneNumber = phoneDigits.toString();
              AuthHelper.requestGoogleToken(phoneNumber, password, new ErrorHandler(loginActivity, (byte) 1), new ChannelListLoader(loginButton, new ErrorCallback(loginActivity, (byte) 0), (byte) 21));
              break;
            }
          }
        case 3:
          Object senderActivityObj = this.first;
          Activity senderActivity = (Activity) senderActivityObj;
          Object firstTextObj = this.second;
          String firstText = (String) firstTextObj;
          Object secondTextObj = this.third;
          String secondText = (String) secondTextObj;
          Object thirdTextObj = this.fourth;
          String thirdText = (String) thirdTextObj;
          Object dialogObj = this.fifth;
          DialogHolder dialog = (DialogHolder) dialogObj;
          Object listenerObj = this.sixth;
          Listener resultListener = (Listener) listenerObj;
          // The holder and the listener are wrapped in one completion task that Sender.send
          // receives.
          ActionTask onDone = new ActionTask(dialog, resultListener, (byte) 21);
          Sender.send(senderActivity, firstText, secondText, thirdText, onDone);
          break;
        case 4:
          Object errorTextObj = this.first;
          TextView errorText = (TextView) errorTextObj;
          Object firmCodeObj = this.second;
          String firmCode = (String) firmCodeObj;
          Object gateActivityObj = this.third;
          Activity gateActivity = (Activity) gateActivityObj;
          Object frameObj = this.fourth;
          FrameLayout progressContainer = (FrameLayout) frameObj;
          Object noPhoneLinkObj = this.sixth;
          TextView noPhoneLink = (TextView) noPhoneLinkObj;
          Object statusObj = this.fifth;
          TextView ipTv = (TextView) statusObj;
          // Hides errorText before the request is made.
          errorText.setVisibility(View.GONE);
          String firmCodeArg = firmCode;
          // A null firm code is sent as JSONObject.NULL, because org.json's put with a plain null
          // would remove the "f" key instead.
          Object firmValue = firmCodeArg == null ? JSONObject.NULL : firmCodeArg;
          JSONObject accessRequest = new JSONObject().put("f", firmValue);
          accessRequest.getClass();
          ApiTask accessTask = ApiClient.call("kodsuz_erisim_iste", accessRequest);
          TextView statusView = ipTv;
          TextView linkView = noPhoneLink;
          FrameLayout frameView = progressContainer;
          // Success is delivered on MainExecutor to EBelgeHandler with the activity and three
          // views; failure goes to ClickCallback with errorText.
          accessTask.addOnSuccessListener(MainExecutor.INSTANCE, new EBelgeHandler(gateActivity, frameView, linkView, statusView, (byte) 5));
          accessTask.addOnFailureListener(new ClickCallback(errorText, (byte) 0));
          break;
        default:
          Object durationObj = this.first;
          DurationHolder field = ((DurationHolder) durationObj);
          Object optionsObj = this.second;
          List options = (List) optionsObj;
          Object settingsObj = this.third;
          TextView td = (TextView) settingsObj;
          Object objHeader = this.fourth;
          TextView header = (TextView) objHeader;
          Object objOneT = this.sixth;
          TextView oneT = (TextView) objOneT;
          Object dialogContentHelper = this.fifth;
          DialogHolder pickerHolder = (DialogHolder) dialogContentHelper;
          int count = field.count;
          // The count never drops below zero. At 0 a click does nothing; at 3 it becomes 2 and
          // DialogUpdater redraws the picker.
          if (count > 0) {
            int newCount = count - 1;
            field.count = newCount;
            DialogUpdater.update(options, field, td, header, oneT, pickerHolder);
          }
          break;
      }
      return;
    } catch (Throwable thrown) {
      // sneakyThrow never returns, so this throw only lets the call stand where a statement is
      // required.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions (such as JSONException) without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked, so the original throwable leaves as it is, checked or not.
    throw (T) thrown;
  }
}
