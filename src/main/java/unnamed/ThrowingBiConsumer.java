/*
 * Encoder whose encode always throws the exception ExceptionFactory.forValue builds from the
 * value, ignoring target. Loading the class also runs a JsonHelper build over nested Marker
 * wrappers and tags.
 */
package unnamed;

public final class ThrowingBiConsumer implements ValueEncoder
{
   public static final ThrowingBiConsumer INSTANCE = new ThrowingBiConsumer();
   static {
      Class<Marker> markerType = Marker.class;
      ArgHolder holder = new ArgHolder(1);
      JsonHelper.build(
         JsonHelper.wrap(markerType,
            JsonHelper.tag(
               JsonHelper.wrap(markerType,
                  JsonHelper.tag(
                     JsonHelper.wrap(markerType, holder), 2)), 3)));
   }

   @Override
   public final void encode(Object value, Object target) {
      throw ExceptionFactory.forValue(value);
   }
}
