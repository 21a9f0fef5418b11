/*
 * Makes a new builder from the text and treats null as empty, so a null text gives an empty
 * builder instead of failing.
 */
package unnamed;

/**
 * A StringBuilder that starts with the given text.
 */
public class StringBuilderFactory {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text == null ? "" : text);
    }
}
