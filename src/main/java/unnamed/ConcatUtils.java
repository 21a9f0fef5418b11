/*
 * Joins a string with any object's text; null gives "null".
 */
package unnamed;

public final class ConcatUtils {
    public static String concatStrings(String str, Object obj) {
        return str + obj;
    }
}
