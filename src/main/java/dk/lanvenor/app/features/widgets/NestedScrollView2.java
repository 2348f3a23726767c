package dk.lanvenor.app.features.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The MaxHeightScrollView under the name that the layouts and their bindings use.
 */
public class NestedScrollView2 extends MaxHeightScrollView {

    public NestedScrollView2(Context context) {
        super(context);
    }

    public NestedScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
