/*
 * Gathers string helpers: prefix, suffix and region tests whose boolean flag switches to
 * case-insensitive comparison, a case-insensitive equality that accepts nulls, repetition and
 * replace-all. Several of them call getClass on their first string, so a null there fails at once
 * with NullPointerException.
 */
package unnamed;

public abstract class StringExtKt extends StringBase {
    public static boolean endsWithOptionalIgnoreCase(String str, String str2, boolean z) {
        str.getClass();
        if (!z) {
            return str.endsWith(str2);
        }
        // When str2 is longer than str the offset is negative, and regionMatches then returns
        // false instead of throwing.
        int length = str.length() - str2.length();
        int length2 = str2.length();
        return str.regionMatches(true, length, str2, 0, length2);
    }

    public static boolean equalsIgnoreCaseNullable(String str, String str2) {
        return str == null ? str2 == null : str.equalsIgnoreCase(str2);
    }

    public static final boolean regionMatchesWithCase(String str, int i, String str2, int i2, int i3, boolean z) {
        str.getClass();
        str2.getClass();
        return !z ? str.regionMatches(i, str2, i2, i3) : str.regionMatches(z, i, str2, i2, i3);
    }

    public static String repeatString(int i, String str) {
        if (i < 0) {
            // A negative count goes to Dispatcher.require along with the message, and the method
            // returns null after that call.
            Dispatcher.require(i, 46, "Count 'n' must be non-negative, but was ");
            return null;
        } else if (i == 0) {
            return "";
        } else {
            if (i == 1) {
                return str.toString();
            }
            int length = str.length();
            if (length == 0) {
                return "";
            }
            // A one-character string is filled straight into a char array: repeatString(3, "a")
            // gives "aaa".
            if (length == 1) {
                char charAt = str.charAt(0);
                char[] chars6 = new char[i];
                int i2 = 0;
                while (i2 < i) {
                    chars6[i2] = charAt;
                    i2++;
                }
                return new String(chars6);
            }
            // Capacity equals the final length, and the loop appends str exactly i times:
            // repeatString(3, "ab") gives "ababab".
            StringBuilder sb = new StringBuilder(str.length() * i);
            if (1 <= i) {
                int i3 = 1;
                while (true) {
                    sb.append((CharSequence) str);
                    if (i3 != i) {
                        i3++;
                    } else {
                        return sb.toString();
                    }
                }
            }
            return sb.toString();
        }
    }

    public static String replaceOccurrences(String str, String str2, String str3) {
        str.getClass();
        int i;
        int indexOf = StringUtils2.indexOf(str, str2, 0, false);
        if (indexOf < 0) {
            return str;
        }
        // An empty search string still moves the search forward by one after each match, so the
        // loop ends.
        int length = str2.length();
        if (length < 1) {
            i = 1;
        } else {
            i = length;
        }
        // The initial capacity fits one replacement, and the builder grows for further matches.
        // Example: "12,5" with "," and "." gives capacity 4, appends "12" and ".", finds no later
        // comma, then appends "5" to give "12.5".
        int length2 = (str.length() - str2.length()) + str3.length();
        if (length2 < 0) {
            throw new OutOfMemoryError();
        }
        StringBuilder sb = new StringBuilder(length2);
        int i2 = 0;
        while (true) {
            sb.append(str, i2, indexOf);
            sb.append(str3);
            i2 = indexOf + length;
            // Stops when the last match sat at the end of the string or no later match is found,
            // then copies the tail after the last match.
            if (indexOf < str.length()) {
                indexOf = StringUtils2.indexOf(str, str2, indexOf + i, false);
                if (indexOf > 0) {
                    continue;
                }
            }
            sb.append(str, i2, str.length());
            return sb.toString();
        }
    }

    public static boolean startsWithAt(String str, String str2, int i, boolean z) {
        str.getClass();
        if (!z) {
            return str.startsWith(str2, i);
        }
        // With the flag set, only the str2-length region starting at i is compared, ignoring case.
        return regionMatchesWithCase(str, i, str2, 0, str2.length(), z);
    }

    public static boolean startsWithOptional(String str, String str2, boolean z) {
        str.getClass();
        str2.getClass();
        if (!z) {
            return str.startsWith(str2);
        }
        return regionMatchesWithCase(str, 0, str2, 0, str2.length(), z);
    }
}
