// Stand-in for the ScratchCardLayout library's ScratchCardUtils: dp to pixel conversion.
package in.codeshuffle.scratchcardlayout.util;

import android.content.Context;
import android.util.TypedValue;

public class ScratchCardUtils {

    public static float dipToPx(Context context, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }
}
