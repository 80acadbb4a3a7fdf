/*
 * Turns one Event into a pending upload and hands it to the scheduler's executor. The request
 * context copies the name and data from requestHeader and takes its origin from the event. The
 * event gets empty metadata, two clock readings, the session id as its name, and a payload that
 * mapper converts to bytes and the encoder wraps.
 */
package unnamed;

import java.util.HashMap;

public final class EventUploader {
    public final KeyProvider requestHeader;
    public final String sessionId;
    public final Encoder2 encoder;
    public final Config mapper;
    public final ClientPair clients;

    public EventUploader(KeyProvider kOptions, String sessionId, Encoder2 encoder, Config mapper, ClientPair clients) {
        this.requestHeader = kOptions;
        this.sessionId = sessionId;
        this.encoder = encoder;
        this.mapper = mapper;
        this.clients = clients;
    }

    public final void uploadEvent(Event logSystemInternal) {
        CompletionCallback dispatchCallback = new CompletionCallback((byte) 18);
        ClientPair clients = this.clients;
        ExecutorPair scheduler = clients.scheduler;
        Origin source = logSystemInternal.origin;
        RequestBuilder contextBuilder = KeyProvider.builder();
        KeyProvider header = this.requestHeader;
        contextBuilder.setName(header.name);
        contextBuilder.origin = source;
        contextBuilder.data = header.data;
        KeyProvider context = contextBuilder.build();

        EventBuilder builder = new EventBuilder((byte) 1);
        builder.metadata = new HashMap<>();
        // timestamp comes from the event clock and extra from the uptime clock; both are read
        // before the payload is mapped.
        builder.timestamp = clients.eventClock.time();
        builder.extra = clients.uptimeClock.time();
        builder.name = this.sessionId;
        Object obj = logSystemInternal.payload;
        // mapper must return a byte[]; any other result throws ClassCastException here.
        byte[] payloadBytes = (byte[]) mapper.apply(obj);
        Encoder2 payloadEncoder = this.encoder;
        builder.payload = new EncodedPayload(payloadEncoder, payloadBytes);
        builder.code = null;
        PendingEvent pendingEvent = builder.build();

        // The upload runs as an UploadTask on the executor, with a fresh kind-18
        // CompletionCallback.
        scheduler.executor.execute(new UploadTask(scheduler, context, dispatchCallback, pendingEvent));
    }
}
