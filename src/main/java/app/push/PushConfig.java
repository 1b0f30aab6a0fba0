/*
 * Holds the permission string for the push service inside a nested holder class.
 */
package app.push;

public final class PushConfig {

    public static final class GetuiPermission {
        public static final String PERMISSION = "getui.permission.GetuiService.com.example.store";
    }
}
