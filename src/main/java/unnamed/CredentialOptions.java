/*
 * Holds a list of credential options and refuses an empty list by calling CompletionCallback.fail
 * and then throwing.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class CredentialOptions {
   public final List options;

   public CredentialOptions(List options) {
      this.options = options;
      if (((Collection)options).isEmpty()) {
         CompletionCallback.fail("credentialOptions should not be empty");
         throw null;
      } else {
         // With more than one option, each element is cast to CredentialChoice as the loop reads
         // it, so an element of another type raises ClassCastException.
         if (options.size() > 1) {
            Iterable iterable = (Iterable)options;
            // the options are only walked through, no further checks are made
            if (!(iterable instanceof Collection) || !((Collection)iterable).isEmpty()) {
               for (CredentialChoice option : (Iterable<CredentialChoice>)iterable) {
               }
            }

            for (CredentialChoice option : (List<CredentialChoice>)this.options) {
            }
         }

      }
   }
}
