/** The WhatsApp order's cart: the items added and the search terms still waiting for a product. */
package unnamed;

import java.util.Collection;

public class PendingCart {
    public Collection items;
    public Collection pendingTerms;
}
