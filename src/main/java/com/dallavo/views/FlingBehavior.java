/*
 * Customises how an AppBarLayout reacts to nested flings. onNestedPreScroll records whether the
 * last pre-scroll moved down (dy > 0), and onNestedFling forces the fling's vertical sign to agree
 * with that flag. For RecyclerView targets flinging upward, it then marks the fling as consumed
 * when the first visible item lies beyond a fixed adapter position, before handing off to the
 * default behavior.
 */
package com.dallavo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public final class FlingBehavior extends AppBarLayout.Behavior {

    /**
     * Adapter position beyond which an upward fling is passed on as already consumed.
     */
    private static final int TOP_CHILD_FLING_THRESHOLD = 15;
    /**
     * Set on every pre-scroll; true when the last dy was positive.
     */
    private boolean isPositive;

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX,
                                 float velocityY, boolean consumed) {
        // When the target is a RecyclerView we check if the first visible view is further to the top that
        // the predefined threshold.
        if ((velocityY > 0 && !isPositive) || (velocityY < 0 && isPositive)) {
            // Example: isPositive true and velocityY -500 becomes 500, so the sign always follows
            // the last pre-scroll direction.
            velocityY = velocityY * -1;
        }
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            // Example: a first visible item at position 20 gives consumed true, and one at
            // position 3 gives false, whatever value was passed in.
            consumed = childAdapterPosition > TOP_CHILD_FLING_THRESHOLD;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        isPositive = dy > 0;
    }
}
