package unnamed;

import java.util.regex.Matcher;

/** The built app's name for Kotlin's regex find step: the first match of the matcher's pattern in input from an index, or null. */
public final class ku2 {
    public static kotlin.text.MatchResult a(Matcher matcher, int from, CharSequence input) {
        return new kotlin.text.Regex(matcher.pattern()).find(input, from);
    }
}
