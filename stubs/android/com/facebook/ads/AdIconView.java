// Stand-in for the Facebook Audience Network SDK's AdIconView: no ad network here, every load fails.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdIconView extends FrameLayout {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
