/*
 * Binary search over an ascending prefix of int or long arrays, plus shared empty arrays.
 */
package unnamed;

public abstract class SearchUtils {
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Searches the first size elements and returns a matching index, or ~insertion point when the
     * value is absent. For example, {10,20,30} with value 25 ends with lo at 2, giving -3. The
     * unsigned shift keeps mid correct even if lo + hi overflows.
     */
    public static final int binarySearchLongs(long[] array, int size, long value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            long midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }

    public static final int binarySearchInts(int size, int value, int[] array) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int i = array[mid];
            if (i < value) {
                lo = mid + 1;
            } else if (i > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
