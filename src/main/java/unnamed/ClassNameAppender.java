package unnamed;

public final class ClassNameAppender {
    /**
     * Mutates the given builder and returns its whole content, not just the name.
     */
    public static String appendClassName(Class closeable, StringBuilder builder) {
        builder.append(closeable.getName());
        return builder.toString();
    }
}
