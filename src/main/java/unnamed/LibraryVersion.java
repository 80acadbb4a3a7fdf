/*
 * Holds a library name and a version as a value: two instances are equal when both strings are
 * equal, and hashCode mixes the two hashes with the multiplier 1000003.
 */
package unnamed;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String str, String str2) {
        this.libraryName = str;
        if (str2 != null) {
            this.version = str2;
            return;
        }
        // A null version is reported, and then throw null raises NullPointerException, so no
        // instance is built without a version.
        Preconditions.reportNull("Null version");
        throw null;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion autoValue_libraryVersion = (LibraryVersion) obj;
        return this.libraryName.equals(autoValue_libraryVersion.libraryName) && this.version.equals(autoValue_libraryVersion.version);
    }

    public final int hashCode() {
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return ExceptionFactory.finish(sb, this.version, "}");
    }
}
