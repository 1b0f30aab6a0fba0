/*
 * Rebuilds AppBarLayout behavior saved state from a parcel for Android's Parcelable machinery, and
 * makes typed arrays for bulk creation. Both createFromParcel overloads end in the same
 * two-argument constructor.
 */
package app.appbar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarSavedStateCreator implements Parcelable.ClassLoaderCreator<AppBarLayout.BaseBehavior.SavedState> {

    @Override
    public AppBarLayout.BaseBehavior.SavedState[] newArray(int size) {
        return new AppBarLayout.BaseBehavior.SavedState[size];
    }

    @Override
    public AppBarLayout.BaseBehavior.SavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new AppBarLayout.BaseBehavior.SavedState(parcel, classLoader);
    }

    @Override
    public AppBarLayout.BaseBehavior.SavedState createFromParcel(Parcel parcel) {
        // No class loader is supplied on this path, so null is passed to the same constructor the
        // loader-aware overload uses.
        return new AppBarLayout.BaseBehavior.SavedState(parcel, null);
    }
}
