/*
 * Declares a message type whose field table names ItemMessage, and hands one shared default
 * instance to p42.e when the class loads. j maps a request number to a result: 1 gives the byte 1,
 * 3 a ProtobufRawInfo table, 4 a new instance, 5 a builder over the default and 6 the default
 * itself; any other number gives null.
 */
package unnamed;

public final class ListMessage extends p42 implements Message2 {
   private static final ListMessage defaultInstance = new ListMessage();
   private int bitField0;
   private w42 items;

   static {
      p42.e(ListMessage.class, defaultInstance);
   }

   public ListMessage() {
      this.items = ProtobufEmptyLists.EMPTY;
   }

   @Override
   public final Object j(int method, p42 other) {
      // The switch works on method minus one, so method 4 gives index 3 and a new empty
      // ListMessage.
      int index = method - 1;
      Object result;
      if (index != 0) {
         if (index != 2) {
            if (index != 3) {
               if (index != 4) {
                  if (index != 5) {
                     result = null;
                  } else {
                     result = defaultInstance;
                  }
               } else {
                  result = new ListMessageBuilder(defaultInstance);
               }
            } else {
               result = new ListMessage();
            }
         } else {
            Object[] fields = new Object[]{"", ItemMessage.class, ""};
            ListMessage instance = defaultInstance;
            result = new ProtobufRawInfo(instance, "", fields);
         }
      } else {
         byte initialized = 1;
         result = initialized;
      }

      return result;
   }
}
