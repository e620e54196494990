/*
 * Single-method callback that hands its implementer a View to act on.
 */
package com.pribebex.chick.interfaces;

import android.view.View;

public interface AppStop {
    void appStop(View view);
}
