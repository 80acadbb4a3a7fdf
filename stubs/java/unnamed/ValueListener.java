// Stand-in for part of the realtime tree-database client (Firebase's, under the built app's short names); see Api.
package unnamed;

/**
 * Receives the value of a tree-database node (see Api): once for a read, after every change while
 * observing. The built app names it Callback, a name the recovered code also uses for functions.
 */
public interface ValueListener {
    void onData(DataSnapshot snapshot);

    /** A read the server refused; listeners that show the error override this. */
    default void onError(DataError error) {
    }
}
