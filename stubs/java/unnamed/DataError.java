// Stand-in for part of the realtime tree-database client (Firebase's, under the built app's short names); see Api.
package unnamed;

/** Why the server refused a tree-database read (for example, no permission). */
public final class DataError {
    public final String message;

    public DataError(String message) {
        this.message = message;
    }
}
