package dk.lanvenor.app.features.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The FlowLayout that the zone lists of the purchase detail, refund and ticket screens use; it keeps
 * whether all zones are shown.
 */
public class FlowLayoutOrg extends FlowLayout {

    /**
     * Whether all zones are shown; the screens that show the first few set it when tapped.
     */
    public boolean shallExpand = false;

    public FlowLayoutOrg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
