package app.update;

import java.util.HashMap;

public class UpdateRequestParams
	extends HashMap<String, String>
{
    public final PackageUpdater updater;
    
    public UpdateRequestParams(final PackageUpdater updater) {
        this.updater = updater;
    }
}
