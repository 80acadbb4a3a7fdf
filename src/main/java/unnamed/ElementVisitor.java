/*
 * Callback contract over DataSnapshot values: read and write may throw IOException, and visitRoot
 * receives a DataError.
 */
package unnamed;

import java.io.IOException;

public interface ElementVisitor {
    void read(DataSnapshot dataSnapshot) throws IOException;

    void visitChild(DataSnapshot dataSnapshot);

    void visitRoot(DataError dataError);

    void write(DataSnapshot dataSnapshot) throws IOException;
}
