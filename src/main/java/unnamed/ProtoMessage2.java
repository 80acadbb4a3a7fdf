/*
 * Declares a message type with a name, a weight and a list of values, and registers its default
 * instance through p42.e in the static block. j maps a request number to a result: 1 gives the
 * byte 1, 3 a field table, 4 a new instance, 5 a builder and 6 the default instance; any other
 * number gives null.
 */
package unnamed;

public final class ProtoMessage2 extends p42 implements Message2 {
   private static final ProtoMessage2 defaultInstance;
   private int bitField0;
   private String name;
   private w42 values;
   private double weight;

   static {
      ProtoMessage2 instance = new ProtoMessage2();
      defaultInstance = instance;
      p42.e(ProtoMessage2.class, instance);
   }

   public ProtoMessage2() {
      this.name = "";
      // New instances start with a weight of 1.0 rather than 0 and with the shared empty list.
      this.weight = 1.0D;
      this.values = ProtobufEmptyLists.EMPTY;
   }

   @Override
   public final Object j(int method, p42 other) {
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
                  result = new ProtoMessage2Builder(defaultInstance);
               }
            } else {
               result = new ProtoMessage2();
            }
         } else {
            Object[] fields = new Object[]{"", "", "", ""};
            ProtoMessage2 instance = defaultInstance;
            result = new ProtobufRawInfo(instance, "", fields);
         }
      } else {
         byte initialized = 1;
         result = initialized;
      }

      return result;
   }
}
