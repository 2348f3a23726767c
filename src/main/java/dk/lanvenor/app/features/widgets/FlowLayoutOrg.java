package dk.lanvenor.app.features.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The FlowLayout that the zone lists of the purchase detail, refund and ticket screens use; it keeps
 * whether all zones are shown. Unlike FlowLayout it measures and lays out every row, since its
 * callers add every zone.
 */
public class FlowLayoutOrg extends FlowLayout {

    /**
     * Whether all zones are shown; the screens that show the first few set it when tapped.
     */
    public boolean shallExpand = false;

    public FlowLayoutOrg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(
                width - getPaddingLeft() - getPaddingRight(), MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(width, resolveSize(placeRows(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        placeRows(right - left, true);
    }

    /**
     * Places the visible children left to right, wrapping before the right padding, and returns
     * the height their rows take, padding included. Each row is as high as its tallest child plus
     * that child's vertical spacing.
     */
    private int placeRows(int width, boolean layout) {
        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            FlowLayout.LayoutParams lp = (FlowLayout.LayoutParams) child.getLayoutParams();
            int childw = child.getMeasuredWidth();
            int childh = child.getMeasuredHeight();
            if (xpos > getPaddingLeft() && xpos + childw > width - getPaddingRight()) {
                xpos = getPaddingLeft();
                ypos += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(xpos, ypos, xpos + childw, ypos + childh);
            }
            xpos += childw + lp.horizontalSpacing;
            rowHeight = Math.max(rowHeight, childh + lp.verticalSpacing);
        }
        return ypos + rowHeight + getPaddingBottom();
    }
}
