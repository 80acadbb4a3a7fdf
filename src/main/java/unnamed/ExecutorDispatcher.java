/*
 * Runs task-completion work on a given Executor and relays outcomes into a second ApiTask.
 * dispatch wraps the source task in a DispatchRunnable tagged 13 or 14 according to mode. The
 * success, failure and cancel callbacks forward each outcome to the held task.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher implements TaskSource , SuccessListener , FailureListener , CancelListener {

   public final byte mode;
   public final Executor executor;
   public final ResultHandler resultHandler;
   public final ApiTask task;


   public ExecutorDispatcher(Executor executor, ResultHandler resultHandler, ApiTask task, byte mode) {
      this.mode = mode;
      this.executor = executor;
      this.resultHandler = resultHandler;
      this.task = task;
   }

   @Override
   public final void dispatch(ApiTask source) {
      byte mode = this.mode;
      Executor executor = this.executor;
      // Any non-zero mode selects tag 14; only 0 selects 13.
      if(mode != 0) {
         executor.execute(new DispatchRunnable(this, source, (byte)14));
      } else {
         executor.execute(new DispatchRunnable(this, source, (byte)13));
      }
   }

   @Override
   public void onCanceled() {
      this.task.markCanceled();
   }

   @Override
   public void onFailure(Exception e) {
      this.task.setException(e);
   }

   @Override
   public void onSuccess(Object result) {
      this.task.setResult(result);
   }
}
