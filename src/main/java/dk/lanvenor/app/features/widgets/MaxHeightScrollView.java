/*
 * A NestedScrollView whose height can be capped. When it is inflated from XML outside the layout
 * editor, init reads the cap from the first MaxHeightScrollView attribute and falls back to screen
 * height minus action bar height minus 48dp. onMeasure then forces an AT_MOST spec of that size,
 * and a cap of zero or less leaves measuring unchanged.
 */
package dk.lanvenor.app.features.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.widget.NestedScrollView;

import dk.lanvenor.app.R;

public class MaxHeightScrollView extends NestedScrollView {

    private int maxHeight;

    /**
     * Constructor for inflating in Java
     *
     * @param context
     */
    public MaxHeightScrollView(Context context) {
        // maxHeight stays 0 here, so a view built this way is never capped.
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor preview no cap is read, so the view measures as a plain
        // NestedScrollView.
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // default 48dp
            final int PADDING_BOTTOM = (int) (48 * context.getResources().getDisplayMetrics().density);

            final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);

            final int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            final TypedValue tv = new TypedValue();
            int actionBarHeight = 0;
            if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            else
                actionBarHeight = (int)(56 * getResources().getDisplayMetrics().density);
            // Example: with a 1920px screen at density 3, the bar is 168px and the padding 144px,
            // giving 1608px. A very short screen can go negative, which onMeasure treats as no
            // cap.
            final int defaultMaxHeight = screenHeight - actionBarHeight - PADDING_BOTTOM;

            // Index 0 is the first attribute of the styleable; the computed default applies only
            // when the layout omits it.
            this.maxHeight = styledAttrs
                    .getDimensionPixelSize(0, defaultMaxHeight);

            // Returns the TypedArray to the framework; the array must not be read after this.
            styledAttrs.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When maxHeight is set, replaces the parent's height spec outright, so height is capped
        // at maxHeight whatever limit the parent passed.
        if (maxHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
