/*
 * A ScrollView whose scrolling can be switched off. While mScrollable is false, it neither
 * intercepts child touches nor accepts a fresh touch-down, and setScrollingEnabled flips the flag
 * at any time.
 */
package dk.lanvenor.app.features.widgets;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class LockableScrollView extends ScrollView {

    private boolean mScrollable = true;

    public LockableScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only the down event is gated; moves and ups of a gesture that was already claimed
            // still reach super.
            return mScrollable && super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When locked, this never steals touches, so children keep receiving them.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    public boolean isScrollable() {
        return mScrollable;
    }

    public void setScrollingEnabled(boolean enabled) {
        mScrollable = enabled;
    }

}
