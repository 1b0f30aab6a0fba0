/*
 * Keeps a view shifted by a chosen top and left offset relative to where layout last placed it.
 * onViewLayout records the laid-out position and reapplies the offsets. The setters store new
 * offsets and move the view at once.
 */
package app.appbar;

import androidx.core.view.ViewCompat;

import android.view.View;

public class ViewOffsetHelper {

    public final View view;
    public int layoutTop;
    public int layoutLeft;
    public int offsetTop;
    public int offsetLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * This must run after each layout pass, because layout puts the view back at its laid-out
     * position and the offset would otherwise be lost.
     */
    public void onViewLayout() {

        this.layoutTop = this.view.getTop();
        this.layoutLeft = this.view.getLeft();
        applyOffsets();
    }

    // Moves the view so that its distance from the last layout position equals the requested offsets.
    private void applyOffsets() {

        // The view moves only by the gap between the requested and current offset. For example,
        // layoutTop 100, current top 110 and offsetTop 30 give a shift of 20, landing at 130.
        ViewCompat.offsetTopAndBottom(this.view, this.offsetTop - (this.view.getTop() - this.layoutTop));
        ViewCompat.offsetLeftAndRight(this.view, this.offsetLeft - (this.view.getLeft() - this.layoutLeft));
    }

    public boolean setOffsetLeft(int offsetLeft) {
        // Returns true only when the stored offset changed; an equal value leaves the view
        // unmoved.
        if (this.offsetLeft != offsetLeft) {
            this.offsetLeft = offsetLeft;
            applyOffsets();
            return true;
        }
        return false;
    }

    public boolean setOffsetTop(int offsetTop) {
        if (this.offsetTop != offsetTop) {
            this.offsetTop = offsetTop;
            applyOffsets();
            return true;
        }
        return false;
    }

    public int getOffsetLeft() {
        return this.offsetLeft;
    }

    public int getOffsetTop() {
        return this.offsetTop;
    }

    public int getLayoutLeft() {
        return layoutLeft;
    }

    public int getLayoutTop() {
        return layoutTop;
    }
}
