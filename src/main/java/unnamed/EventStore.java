package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** The transport event store (datatransport's SQLite event store): its database, clock and transactions. */
public final class EventStore {
    public Clock clock;

    public SQLiteDatabase getDatabase() {
        throw new UnsupportedOperationException("gap");
    }

    /** Runs work on the database in one transaction and returns its result. */
    public Object inTransaction(Object work) {
        throw new UnsupportedOperationException("gap");
    }
}
