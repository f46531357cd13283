package text;

import android.text.method.ReplacementTransformationMethod;

/**
 * Display-only text transformations: the field keeps what was typed, the screen shows the
 * transformed text.
 */
public final class TextTransformations {
    private static final LowerCaseTransformation LOWER_CASE = new LowerCaseTransformation();

    private TextTransformations() {
    }

    public static LowerCaseTransformation lowerCaseMethod() {
        return LOWER_CASE;
    }

    /** Shows the letters A to Z as a to z. */
    public static class LowerCaseTransformation extends ReplacementTransformationMethod {
        private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
        private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();

        @Override
        protected char[] getOriginal() {
            return UPPER;
        }

        @Override
        protected char[] getReplacement() {
            return LOWER;
        }
    }
}
