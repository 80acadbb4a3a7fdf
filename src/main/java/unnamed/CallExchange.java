/*
 * Drives one request/response exchange over a pooled connection obtained from ConnectionFinder,
 * and turns I/O failures into connection state. openStreams marks the transmitter's exchange as
 * started, exits its timeout, clears the socket read timeout and wraps the connection's source and
 * sink; readResponseHeaders asks the finder for the response and attaches this exchange to it. Any
 * IOException seen by readResponseHeaders or passed to finishExchange goes through trackFailure
 * first, which sets failed, notifies the listener and, under the connection's lock, may stop the
 * connection from taking new exchanges. finishExchange then hands completion to the transmitter.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;

/**
 * One request/response exchange on a connection; failures are recorded on that connection.
 */
public final class CallExchange {
    public final CallTransmitter transmitter;
    public final ConnectionFinder exchangeFinder;
    /**
     * Looked up once at construction; the methods below call findConnection again instead of
     * reading this field.
     */
    public final PooledConnection connection;
    /**
     * Set by trackFailure and never cleared in this class.
     */
    public boolean failed;
    public final ExchangeListener eventListener;

    public CallExchange(CallTransmitter transmitter,
                        ExchangeListener eventListener,
                        ConnectionFinder exchangeFinder) {
        this.transmitter = transmitter;

        this.eventListener = eventListener;
        this.exchangeFinder = exchangeFinder;
        this.connection = exchangeFinder.findConnection();
    }

    /**
     * The failure is recorded before the transmitter hears that the exchange is done, so
     * connection state already reflects the error when exchangeDone runs; the transmitter's result
     * is returned unchanged.
     */
    public final IOException finishExchange(boolean reqDone,
                                            boolean resDone,
                                            IOException exception) {
        if (exception != null) {
            trackFailure(exception);
        }

        return transmitter.exchangeDone(this, resDone, reqDone, exception);
    }

    /**
     * Works once per transmitter: the first call sets exchangeStarted, exits the timeout and
     * returns streams over the connection, while a later call goes to StateChecks.check and
     * returns null.
     */
    public final ExchangeStreams openStreams() throws SocketException {
        CallTransmitter transmitter = this.transmitter;

        if (!transmitter.exchangeStarted) {
            transmitter.exchangeStarted = true;
            transmitter.timeout.exit();

            PooledConnection find = exchangeFinder.findConnection();
            // These getClass() calls only force a NullPointerException when the connection,
            // socket, source or sink is missing, before the socket timeout is touched.
            find.getClass();

            Socket socket = find.socket;
            socket.getClass();

            SocketSource source = find.source;
            source.getClass();

            SocketSink sink = find.sink;
            sink.getClass();

            // A value of zero turns off the blocking-read timeout, so reads on the returned
            // streams wait without limit.
            socket.setSoTimeout(0);
            find.noteStreamsOpened();

            return new ExchangeStreams(source, sink, this);
        } else {
            StateChecks.check("Check failed.");
            return null;
        }
    }

    /**
     * The flag is passed to findResponse unchanged; a non-null response gets this exchange set on
     * it, and null is returned as is.
     */
    public final PendingResponse readResponseHeaders(boolean z) {
        try {
            IOException e;
            try {
                // findResponse may throw IOException without declaring it
                if (false) {
                    throw (IOException) null;
                }
                PendingResponse findResponse = exchangeFinder.findResponse(z);
                if (findResponse != null) {
                    findResponse.exchange = this;
                }
                return findResponse;
            } catch (IOException caught) {
                e = caught;
                // The failure is tracked before rethrowing, so the connection is marked even
                // though the caller still sees the original exception.
                trackFailure(e);
                throw e;
            }
        } catch (Throwable thrown) {
            // Rethrows any Throwable, checked or not, without wrapping it, so the caller receives
            // the same exception object.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * failed and the listener are updated before the connection's lock is taken; every change to
     * the connection's counters and noNewExchanges happens inside the synchronized block.
     */
    public final void trackFailure(IOException exception) {
        this.failed = true;
        eventListener.requestFailed(exception);
        PooledConnection realConnection = exchangeFinder.findConnection();
        CallTransmitter transmitter = this.transmitter;

        synchronized (realConnection) {
            if (exception instanceof StreamResetError) {
                if (((StreamResetError) exception).errorCode == 8) {
                    // this code marks the connection only from the second occurrence on
                    int i = realConnection.routeFailureCount + 1;
                    realConnection.routeFailureCount = i;
                    if (i > 1) {
                        realConnection.noNewExchanges = true;
                        realConnection.refusedStreamCount++;
                    }
                } else {
                    // Any code other than 8 marks the connection at once unless it is 9 and
                    // retryOnConnectionFailure is on; for example code 9 with retries off sets
                    // noNewExchanges and raises refusedStreamCount by one.
                    if (((StreamResetError) exception).errorCode != 9 || !transmitter.retryOnConnectionFailure) {
                        realConnection.noNewExchanges = true;
                        realConnection.refusedStreamCount++;
                    }
                }
            } else {
                // For other I/O errors, a connection whose allocations is null, or any
                // ConnectionShutdownError, stops taking new exchanges; the route failure is
                // recorded in the pool and refusedStreamCount raised only when allocationLimit is
                // zero.
                boolean z = realConnection.allocations != null;
                if (!z || (exception instanceof ConnectionShutdownError)) {
                    realConnection.noNewExchanges = true;
                    if (realConnection.allocationLimit == 0) {
                        PooledConnection.recordFailure(transmitter.connectionPool,
                                realConnection.route, exception);
                        realConnection.refusedStreamCount++;
                    }
                }
            }
        }
    }

    /**
     * The unchecked cast to T lets a checked exception escape without a throws clause; the
     * RuntimeException return type exists only so callers can write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
