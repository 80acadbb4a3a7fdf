package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Kotlin's collection extensions (joinToString, plus, take, ...) as the recovered files call them. */
public final class ListOps {
    /** The items of the first collection followed by those of the second. */
    public static ArrayList plus(Collection first, Iterable second) {
        ArrayList result = new ArrayList(first);
        for (Object item : second) {
            result.add(item);
        }
        return result;
    }

    public static ArrayList concat(Collection first, Iterable second) {
        return plus(first, second);
    }

    public static boolean contains(Iterable items, Object item) {
        if (items instanceof Collection) {
            return ((Collection) items).contains(item);
        }
        for (Object each : items) {
            if (java.util.Objects.equals(each, item)) {
                return true;
            }
        }
        return false;
    }

    /** The first item; an empty list throws, as Kotlin's first() does. */
    public static Object first(List items) {
        if (items.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return items.get(0);
    }

    public static Object getOrNull(int index, List items) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /**
     * Joins the items with the separator. The formatter, when given, turns each item into its
     * text; the last int is Kotlin's default-argument mask and changes nothing here.
     */
    public static String join(Iterable items, CharSequence separator, Callback3 formatter, int defaults) {
        StringBuilder text = new StringBuilder();
        int count = 0;
        for (Object item : items) {
            if (++count > 1) {
                text.append(separator);
            }
            Object shown = formatter != null ? formatter.invoke(item) : item;
            if (shown instanceof CharSequence) {
                text.append((CharSequence) shown);
            } else if (shown instanceof Character) {
                text.append(((Character) shown).charValue());
            } else {
                text.append(String.valueOf(shown));
            }
        }
        return text.toString();
    }

    public static List sortedWith(Iterable items, Comparator comparator) {
        ArrayList sorted = toList(items);
        sorted.sort(comparator);
        return sorted;
    }

    /** At most the first count items. */
    public static List take(Iterable items, int count) {
        ArrayList taken = new ArrayList();
        Iterator iterator = items.iterator();
        while (taken.size() < count && iterator.hasNext()) {
            taken.add(iterator.next());
        }
        return taken;
    }

    /** At most the last count items, in their order. */
    public static List takeLast(int count, List items) {
        int size = items.size();
        return new ArrayList(items.subList(Math.max(0, size - count), size));
    }

    public static ArrayList toList(Iterable items) {
        ArrayList copy = new ArrayList();
        for (Object item : items) {
            copy.add(item);
        }
        return copy;
    }

    /** The distinct items in their first order. */
    public static Set toSet(Iterable items) {
        LinkedHashSet set = new LinkedHashSet();
        for (Object item : items) {
            set.add(item);
        }
        return set;
    }
}
