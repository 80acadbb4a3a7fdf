package com.ixnolia.yonetici;

/** The number coercion under the name StockRecipeCallback uses; AppUtils holds it. */
public final class NumberUtils {
    private NumberUtils() {
    }

    public static double toDouble(Object value) {
        return AppUtils.toDouble(value);
    }
}
