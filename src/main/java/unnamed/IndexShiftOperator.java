/*
 * Renumbers column indexes after the column at removedIndex is deleted. Kind 0 takes a key and an
 * Integer index and returns the index moved down by one when it lies above removedIndex. Any other
 * kind takes a map keyed by Number indexes, drops the entry at removedIndex, shifts higher keys
 * down by one and keeps entry order. Both kinds cast the first argument to String.
 */
package unnamed;

import com.ixnolia.yonetici.MesaiPlaniActivity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class IndexShiftOperator implements BiFunction {
    public final byte kind;
    public final int removedIndex;

    public IndexShiftOperator(int i, byte b) {
        this.kind = b;
        this.removedIndex = i;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        byte b = this.kind;
        int i = this.removedIndex;
        String str = (String) obj;
        switch (b) {
            case 0:
                Integer num = (Integer) obj2;
                int i2 = MesaiPlaniActivity.columnCount;
                int intValue = num.intValue();
                // With removedIndex 2: 1 stays 1, 2 stays 2, 3 becomes 2.
                return intValue > i ? intValue - 1 : intValue;
            default:
                Map map = (Map) obj2;
                int i3 = MesaiPlaniActivity.columnCount;
                // Filtering before renumbering keeps a shifted key from colliding with the dropped
                // one. With removedIndex 1, {0:a, 1:b, 2:c} gives {0:a, 1:c}.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    if (((Number) entry.getKey()).intValue() != i) {
                        linkedHashMap.put(entry.getKey(), entry.getValue());
                    }
                }
                LinkedHashMap linkedHashMap2 = new LinkedHashMap(MathUtil.capacityFor(linkedHashMap.size()));
                Iterator it2 = linkedHashMap.entrySet().iterator();
                while (it2.hasNext()) {
                    Map.Entry entry2 = (Map.Entry) it2.next();
                    int intValue2 = ((Number) entry2.getKey()).intValue();
                    linkedHashMap2.put(Integer.valueOf(intValue2 > i ? intValue2 - 1 : intValue2), entry2.getValue());
                }
                return new LinkedHashMap(linkedHashMap2);
        }
    }
}
