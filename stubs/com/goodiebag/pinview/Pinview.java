// Stand-in for the Pinview library's Pinview (a PIN entry view): the app only declares a field of
// this type, so it is an empty view that a layout could still inflate.
package com.goodiebag.pinview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An empty view that draws no PIN boxes and takes no input, unlike the library's Pinview.
 */
public class Pinview extends View {

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
