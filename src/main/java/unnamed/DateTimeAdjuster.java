/*
 * Turns an hour and minute from a time picker into an epoch-millisecond start or end time, keeping
 * the end after the start. The constructor used fixes the mode. Mode 0 sets endTime relative to
 * the stored start. Mode 1 sets startTime relative to the current clock and moves an existing end
 * forward when needed. Both paths write the holders' value fields, then call
 * KuryeDetayActivity.refreshRange with the buttons and format so the displayed range is redrawn.
 */
package unnamed;

import android.widget.Button;

import com.ixnolia.yonetici.KuryeDetayActivity;

import java.text.SimpleDateFormat;

public final class DateTimeAdjuster implements BiFunction {

   /**
    * Set only by the constructors, to 1 on the start-picker path and 0 on the end-picker path;
    * apply's default branch handles 1.
    */
   public final byte mode;
   public final DialogHolder startTime;
   public final StartHolder endTime;
   public final Button startButton;
   public final SimpleDateFormat dateFormat;
   public final Button endButton;


   /**
    * Mode 1 constructor; it differs from the mode 0 constructor only in the order of its
    * parameters.
    */
   public DateTimeAdjuster(DialogHolder startTime, StartHolder endTime, Button startButton, SimpleDateFormat dateFormat, Button endButton) {
      this.mode = (byte)1;
      this.startTime = startTime;
      this.endTime = endTime;
      this.startButton = startButton;
      this.dateFormat = dateFormat;
      this.endButton = endButton;
   }

   public DateTimeAdjuster(StartHolder endTime, DialogHolder startTime, Button startButton, SimpleDateFormat dateFormat, Button endButton) {
      this.mode = (byte)0;
      this.endTime = endTime;
      this.startTime = startTime;
      this.startButton = startButton;
      this.dateFormat = dateFormat;
      this.endButton = endButton;
   }

   @Override
   public final Object apply(Object hourValue, Object minuteValue) {
      byte mode = this.mode;
      Button endButton = this.endButton;
      SimpleDateFormat dateFormat = this.dateFormat;
      Button startButton = this.startButton;
      StartHolder endTime = this.endTime;
      DialogHolder startTime = this.startTime;
      int hour = (Integer)hourValue;
      int minute = (Integer)minuteValue;
      switch(mode) {
         case 0: {
            int flags = KuryeDetayActivity.stabilityFlags;
            // The picked time is placed on the start's day, so startTime.value must already hold a
            // Long. For example, a start of 22:00 and a picked end of 01:00 give 01:00 on the
            // start's day. That is not after 22:00, so 86400000 ms (24 hours) are added and the
            // end lands at 01:00 the next day.
            long picked = KuryeDetayActivity.withTime(startTime.value, hour, minute);
            // An end not after the start falls on the next day
            endTime.value = picked <= (Long) startTime.value ? picked + 86400000L : picked;
            KuryeDetayActivity.refreshRange(startTime, endTime, startButton, dateFormat, endButton);
            return UnitValue.INSTANCE;
         }
         default: {
            int flags = KuryeDetayActivity.stabilityFlags;
            // Example: at 00:30, picking 23:50 gives 23:50 today, more than 60000 ms (one minute)
            // ahead, so the start moves back 24 hours to 23:50 yesterday; picking 00:31 is within
            // the minute and stays today.
            long now = System.currentTimeMillis();
            long picked = KuryeDetayActivity.withTime(now, hour, minute);
            // A start more than a minute ahead of now falls on the previous day
            startTime.value = picked > now + 60000L ? picked - 86400000L : picked;
            // An existing end that no longer follows the new start is moved one day later; a null
            // end is left unset.
            Long end = (Long)endTime.value;
            if(end != null) {
               long endMillis = end.longValue();
               if(endMillis <= (Long) startTime.value) {
                  endTime.value = endMillis + 86400000L;
               }
            }

            KuryeDetayActivity.refreshRange(startTime, endTime, startButton, dateFormat, endButton);
            return UnitValue.INSTANCE;
         }
      }
   }
}
