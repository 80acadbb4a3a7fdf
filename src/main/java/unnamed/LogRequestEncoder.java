/*
 * Serializes a MetricsRequest into a DataEncoder as four named fields, each tagged with a field
 * number from 1 to 4. The static block builds the four descriptors once at class load. encode then
 * casts its two arguments and adds window, log source metrics, global metrics and app namespace in
 * tag order. The shared INSTANCE is the encoder to use.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class LogRequestEncoder implements Encoder {
    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
    public static final FieldDescriptor WINDOW_DESCRIPTOR;
    public static final FieldDescriptor LOG_SOURCE_METRICS_DESCRIPTOR;
    public static final FieldDescriptor GLOBAL_METRICS_DESCRIPTOR;
    public static final FieldDescriptor APP_NAMESPACE_DESCRIPTOR;

    static {
        // Each descriptor's properties come from a map whose key is ProtoField.class and whose
        // value holds the field number; each name string and its number must stay paired as
        // written here.
        HashMap hashMap = ExceptionFactory.singletonHashMap(ProtoField.class, new ProtoFieldImpl(1));
        WINDOW_DESCRIPTOR = new FieldDescriptor("window", ExceptionFactory.toProperties(hashMap));
        HashMap hashMap2 = ExceptionFactory.singletonHashMap(ProtoField.class, new ProtoFieldImpl(2));
        LOG_SOURCE_METRICS_DESCRIPTOR = new FieldDescriptor("logSourceMetrics", ExceptionFactory.toProperties(hashMap2));
        HashMap hashMap3 = ExceptionFactory.singletonHashMap(ProtoField.class, new ProtoFieldImpl(3));
        GLOBAL_METRICS_DESCRIPTOR = new FieldDescriptor("globalMetrics", ExceptionFactory.toProperties(hashMap3));
        HashMap hashMap4 = ExceptionFactory.singletonHashMap(ProtoField.class, new ProtoFieldImpl(4));
        APP_NAMESPACE_DESCRIPTOR = new FieldDescriptor("appNamespace", ExceptionFactory.toProperties(hashMap4));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both casts throw ClassCastException when the encoder is handed other types.
        MetricsRequest request = (MetricsRequest) obj;
        DataEncoder dataEncoder = (DataEncoder) obj2;
        dataEncoder.add(WINDOW_DESCRIPTOR, request.window);
        dataEncoder.add(LOG_SOURCE_METRICS_DESCRIPTOR, request.logSourceMetrics);
        dataEncoder.add(GLOBAL_METRICS_DESCRIPTOR, request.globalMetrics);
        dataEncoder.add(APP_NAMESPACE_DESCRIPTOR, request.appNamespace);
    }
}
