/*
 * Stateless singleton Encoder whose reject throws whatever ExceptionFactory.create builds for the
 * value; loading the class also runs a JsonHelper.register call.
 */
package unnamed;

public final class ThrowingAcceptor implements Encoder {

   public static final ThrowingAcceptor INSTANCE = new ThrowingAcceptor();


   static {
      JsonHelper.register(JsonHelper.attach(Marker.class, JsonHelper.tagged(JsonHelper.attach(Marker.class, JsonHelper.tagged(JsonHelper.attach(Marker.class, new ArgHolder(1)), 2)), 3)));
   }

   @Override
   public final void reject(Object value, Object context) {
      throw ExceptionFactory.create(value);
   }
}
