package unnamed;

import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Handles messages posted to the given looper: what 1 carries a Pair of a callback and the
 * result it is handed, what 2 carries a BasePendingResult to complete with Status.j, anything
 * else is only logged.
 */
public final class ResultHandler extends BaseHandler {
  public ResultHandler(Looper mainLooper, byte b) {
    super(mainLooper, b);
  }

  @Override
  public final void handleMessage(Message message) {
    switch (message.what) {
      case 1:
        Pair pair = (Pair) message.obj;
        ResultValue resultValue = (ResultValue) pair.second;
        try {
          ((ResultCallback) pair.first).onResult(resultValue);
        } catch (RuntimeException runtimeException) {
          ResultHolder holder = BasePendingResult.j;
          throw runtimeException;
        }
        return;
      case 2:
        BasePendingResult basicPendingResult = (BasePendingResult) message.obj;
        Status status = Status.j;
        basicPendingResult.c(status);
        return;
      default:
        Exception exception = new Exception();
        // A fresh Exception is passed so the log records a stack trace; unknown messages are
        // dropped.
        Log.wtf("BasePendingResult", JsonHelper.withNumber(message.what, "Don't know how to handle message: "), exception);
        return;
    }
  }
}
