/*
 * Single-method callback that delivers a View to the implementer and can be written as a lambda.
 */
package com.pribebex.chick.interfaces;

import android.view.View;

public interface DialogUpdate {
    void dialogUpdate(View view);
}
