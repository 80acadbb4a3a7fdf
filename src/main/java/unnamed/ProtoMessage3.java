/*
 * Declares a message type with a bit field, a payload starting as x32.d and a float ratio; the
 * static block creates the single shared default instance and registers it through e.
 */
package unnamed;

public final class ProtoMessage3 extends p42 implements o52 {
   private static final ProtoMessage3 DEFAULT_INSTANCE;
   private int bitField0_;
   private x32 payload = x32.d;
   private float ratio;

   static {
      ProtoMessage3 instance = new ProtoMessage3();
      DEFAULT_INSTANCE = instance;
      e(ProtoMessage3.class, instance);
   }

   @Override
   public final Object j(int method, p42 argument) {
      // Dispatches on method - 1: e.g. method 4 gives case 3, a new empty instance; method 2 and
      // methods 7 and up return null.
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 2:
            return new z52(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
         case 3:
            return new ProtoMessage3();
         case 4:
            return new kr1(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }
}
