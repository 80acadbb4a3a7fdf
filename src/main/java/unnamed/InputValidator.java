package unnamed;

/** Checks of what the user typed on the sign-in form. */
public final class InputValidator {
    private InputValidator() {
    }

    /**
     * A Turkish mobile number as the form asks for it: 11 digits starting with 05, spaces, dashes
     * and parentheses allowed between them.
     */
    public static boolean isPhone(String text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
            } else if (c != ' ' && c != '-' && c != '(' && c != ')') {
                return false;
            }
        }
        return digits.length() == 11 && digits.charAt(0) == '0' && digits.charAt(1) == '5';
    }
}
