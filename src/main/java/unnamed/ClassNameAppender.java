/*
 * Appends a class's full name to a builder and returns its text.
 */
package unnamed;

public final class ClassNameAppender {
    public static String appendClassName(Class clazz, StringBuilder builder) {
        builder.append(clazz.getName());
        return builder.toString();
    }
}
