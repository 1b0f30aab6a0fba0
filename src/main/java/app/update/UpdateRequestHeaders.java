/*
 * A header map from name to value that also keeps a PackageUpdater reference.
 */
package app.update;

import java.util.HashMap;

public class UpdateRequestHeaders
	extends HashMap<String, String>
{
    public final PackageUpdater updater;
    
    public UpdateRequestHeaders(final PackageUpdater updater) {
        this.updater = updater;
    }
}
