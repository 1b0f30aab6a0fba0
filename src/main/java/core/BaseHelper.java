/*
 * Trimming helpers: one trims an array of arguments in place, the other returns the trimmed
 * string.
 */
package core;

public class BaseHelper {
    // Trims each argument in place.
    public static void prepareArgs(String[] args) {
        for (int i = 0; i < args.length; i++) {
            args[i] = args[i].trim();
        }
    }

    public String transform(String input) {
        return input.trim();
    }
}
