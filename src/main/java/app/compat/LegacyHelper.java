/*
 * Deprecated shim that forwards both its static and instance calls unchanged to BaseHelper.
 */
package app.compat;

import core.BaseHelper;

@Deprecated
public class LegacyHelper extends BaseHelper {
    @Deprecated
    public static void prepareArgs(String[] args) {
        BaseHelper.prepareArgs(args);
    }

    @Deprecated
    @Override
    public String transform(String input) {
        return super.transform(input);
    }
}
