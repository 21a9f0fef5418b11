/*
 * Appends the separator and the last part to the caller's builder in place and returns the whole
 * text, so the builder keeps the added text.
 */
package unnamed;

/**
 * Ends the text built so far with a separator and a last part.
 */
public class JsStatementJoiner {

    public static String join(StringBuilder builder, String separator, String last) {
        return builder.append(separator).append(last).toString();
    }
}
