/*
 * Masks a password field by showing maskChar for each character and the NUL character for each
 * space. The masked sequence reads the source text on every call.
 */
package app.util;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class MaskingPasswordTransformation extends PasswordTransformationMethod {

    final char maskChar;

    public MaskingPasswordTransformation(char maskChar) {
        this.maskChar = maskChar;
    }


    public CharSequence getTransformation(CharSequence source,View view) {
        return new MaskedCharSequence(source);
    }

    private class MaskedCharSequence implements CharSequence {
        private final CharSequence original;

        public MaskedCharSequence(CharSequence original) {
            this.original = original;
        }


        public char charAt(int index) {
            return original.charAt(index) == ' ' ? 0 : maskChar;
        }

        public int length() {
            // The length matches the source so that cursor and selection positions stay valid.
            return original.length();
        }


        public CharSequence subSequence(int start, int end) {
            return original.subSequence(start, end);
        }
    }
}
