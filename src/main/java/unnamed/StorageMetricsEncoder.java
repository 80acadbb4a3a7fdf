/*
 * Encodes a Wrapper3 value by adding its source under the "storageMetrics" field, tagged 1, to the
 * DataEncoder passed as context; INSTANCE serves as the shared encoder.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class StorageMetricsEncoder implements ValueEncoder {
   public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
   public static final FieldSpec storageMetricsDescriptor;

   static {
      HashMap properties = ExceptionFactory.mapOf(FieldTag.class, new TagValue(1));
      storageMetricsDescriptor = new FieldSpec("storageMetrics", ExceptionFactory.freeze(properties));
   }

   @Override
   public final void encode(Object value, Object context) throws IOException {
      Wrapper3 wrapper = (Wrapper3) value;
      ((DataEncoder) context).add(storageMetricsDescriptor, wrapper.source);
   }
}
