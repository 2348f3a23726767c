/*
 * Arranges child views left to right and wraps them into rows, with an option to center the first
 * row. onMeasure measures children only until the first one that no longer fits. It records the
 * tallest of those, plus its vertical spacing, in lineHeight and sets contentOverflowing. onLayout
 * then places every visible child, stepping by lineHeight between rows and counting rows into
 * numLines. pruneAndAdd hides children to make room before it appends a view.
 */
package dk.lanvenor.app.features.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out children in rows from left to right, optionally centered horizontally.
 * */
public class FlowLayout extends ViewGroup {

    /**
     * Row step used by onLayout; onMeasure sets it to the tallest measured child height plus its
     * vertical spacing, so it is 0 before the first measure pass.
     */
    private int lineHeight;
    /**
     * Row count from the last onLayout; each layout resets it to 1, so an empty layout still
     * reports one line.
     */
    private int numLines = 1;
    /**
     * Once setCenterHorizontally sets this, nothing in this class clears it.
     */
    private boolean centerHorizontally = false;
    /**
     * Written by onMeasure: true when a child did not fit in the first row. It keeps its previous
     * value when no child is visible.
     */
    public boolean contentOverflowing = false;

    /**
     * Spacing is added after every child, including the last in a row. The inherited width and
     * height are fixed at 0, and this layout's measuring never reads them.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        public int horizontalSpacing;
        public int verticalSpacing;

        /**
         * @param horizontalSpacing Pixels between items, horizontally
         * @param verticalSpacing Pixels between items, vertically
         */
        public LayoutParams(int horizontalSpacing, int verticalSpacing) {
            super(0, 0);
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(1, 1);
    }

    /**
     * Any foreign params are discarded along with their sizes and replaced by 1-pixel spacing.
     * Because checkLayoutParams rejects non-FlowLayout params, addView routes them here, so the
     * casts in onMeasure and onLayout succeed.
     */
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(1, 1);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof FlowLayout.LayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int count = getChildCount();
        int height = lineHeight;
        int width = (right - left);
        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();
        numLines = 1;

        // Example: with a width of 300 and two visible children 80 wide with spacing 10, the total
        // is 180, trailing spacing included, and the start is (300 - 180) / 2 = 60. A total wider
        // than the view falls back to the left padding.
        if (centerHorizontally) {
            int itemsCumulativeWidth = 0;
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                FlowLayout.LayoutParams lp = (FlowLayout.LayoutParams) child.getLayoutParams();
                itemsCumulativeWidth += child.getMeasuredWidth() + lp.horizontalSpacing;
            }
            xpos = Math.max(getPaddingLeft(), (width - itemsCumulativeWidth)/2);
        }

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childw = child.getMeasuredWidth();
            int childh = child.getMeasuredHeight();
            FlowLayout.LayoutParams lp = (FlowLayout.LayoutParams) child.getLayoutParams();

            // Wraps against the view width minus the right padding.
            if (xpos + childw > width - getPaddingRight()) {
                // Wrapped rows start at the left padding, not at the centered offset.
                xpos = getPaddingLeft();
                // Every row steps by the same lineHeight from the last measure pass, whatever the
                // children in that row measure.
                ypos += height;
                numLines++;
            }
            child.layout(xpos, ypos, xpos + childw, ypos + childh);
            xpos += childw + lp.horizontalSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is removed here, and it is added back for the measured width.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        int height = 0;

        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();

        int childHeightMeasureSpec;
        // Children get an AT_MOST height only when this view does; under EXACTLY as well as
        // UNSPECIFIED they are measured unconstrained.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
        } else {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            FlowLayout.LayoutParams lp = (FlowLayout.LayoutParams) child.getLayoutParams();
            child.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST), childHeightMeasureSpec);
            int childw = child.getMeasuredWidth();
            int childh = child.getMeasuredHeight();

            // The child that overflows is still measured and counted here before the break below.
            height = Math.max(height, childh + lp.verticalSpacing);

            // The break ends the pass at the first child that does not fit. Later children are not
            // measured in this pass and keep their earlier measured sizes.
            if (xpos + childw > widthSize) {
                contentOverflowing = true;
                break;
            } else {
                contentOverflowing = false;
            }

            xpos += childw + lp.horizontalSpacing;
        }

        lineHeight = height;

        // Example: AT_MOST 100 with 10 pixels of padding at top and bottom gives a heightSize of
        // 80. A row height of 30 gives a ypos of 40 and a measured height of 50, while a row
        // height of 90 is capped at a ypos of 90.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            ypos += height;

        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            // The height is capped at the full size given; EXACTLY always uses that full size.
            if (ypos + height < heightSize + getPaddingTop()) {
                ypos += height;
            } else {
                ypos = heightSize + getPaddingTop();
            }
        } else {
            ypos = heightSize + getPaddingTop();
        }

        // The measured height covers the padding plus a single row, whatever numLines ends up
        // as.
        setMeasuredDimension(widthSize + getPaddingLeft() + getPaddingRight(), ypos + getPaddingBottom());
    }

    /**
     * Meaningful only after a layout pass, since onLayout computes it.
     */
    public int getNumLines() {
        return numLines;
    }

    /**
     * Call this once children are added to FlowLayout to graphically center align the items
     * horizontally from the view root.
     * */
    public void setCenterHorizontally() {
        centerHorizontally = true;
        // Requests a new measure and layout so that the centered start takes effect.
        requestLayout();
    }

    /**
     * Append view. Hides existing children that would overflow once the new view is added.
     * */
    public void pruneAndAdd(View elementToAdd) {
        final int count = getChildCount();
        // getWidth is 0 before this view has been laid out. That makes the limit below negative,
        // so every visible child is hidden.
        int availableWidth = getWidth();
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // UNSPECIFIED ignores the screen sizes passed in, so the new view reports its natural
        // width.
        elementToAdd.measure(MeasureSpec.makeMeasureSpec(width,MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED));
        int elementToAddWidth = elementToAdd.getMeasuredWidth();
        int xpos = getPaddingLeft();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();

            // Example: with a width of 300, a new view 100 wide, no padding and children 90 wide
            // with spacing 10, the limit is 200. The children end at 100, 200 and 300, so only the
            // third is hidden.
            if (xpos + childWidth + lp.horizontalSpacing > availableWidth - elementToAddWidth) {
                // Additional element will overflow so hide child
                child.setVisibility(GONE);
            }

            // xpos advances even past a child that was just hidden, so later children are tested
            // as if it still took space.
            xpos += childWidth + lp.horizontalSpacing;
        }

        // The new view is appended after the hiding pass, so it is never tested itself.
        addView(elementToAdd);
    }
}
