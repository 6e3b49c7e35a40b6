/*
 * Creates a StringBuilder that starts with the given text.
 */
package util;

public class StrUtil {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
