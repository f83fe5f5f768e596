package app.text;

import android.widget.EditText;
import android.widget.TextView;

/**
 * Text helpers of the forms: the trimmed text of an input, whether a label is empty, and the
 * builders that join the parts of an address or a message. Several names stand for the same
 * helper, because the screens call it under each of them.
 */
public class LogMessageBuilder {

    /**
     * The input's text without surrounding spaces.
     */
    public static String textOf(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static String getText(EditText editText) {
        return textOf(editText);
    }

    public static String getTextValue(EditText editText) {
        return textOf(editText);
    }

    /**
     * True when the label shows nothing but spaces.
     */
    public static boolean isTextEmpty(TextView textView) {
        return textView.getText() == null || textView.getText().toString().trim().length() == 0;
    }

    public static boolean isEmpty(TextView textView) {
        return isTextEmpty(textView);
    }

    /**
     * A builder that starts with the text; the caller appends the rest.
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder asBuilder(String text) {
        return newBuilder(text);
    }

    public static StringBuilder toBuilder(String text) {
        return newBuilder(text);
    }

    public static StringBuilder builderOf(String text) {
        return newBuilder(text);
    }

    public static StringBuilder withSeparator(String text, String separator) {
        return newBuilder(text).append(separator);
    }

    /**
     * The text followed by the separator, e.g. "Ward 1" and ", " give "Ward 1, ".
     */
    public static String join(String text, String separator) {
        return withSeparator(text, separator).toString();
    }

    /**
     * Appends the text and the separator to the builder and returns all it holds.
     */
    public static String appendTo(StringBuilder builder, String text, String separator) {
        return builder.append(text).append(separator).toString();
    }

    public static String concat(StringBuilder builder, String text, String separator) {
        return appendTo(builder, text, separator);
    }
}
