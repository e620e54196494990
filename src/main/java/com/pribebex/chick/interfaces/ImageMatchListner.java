/*
 * Callback that receives a position and an int type code in one call.
 */
package com.pribebex.chick.interfaces;

public interface ImageMatchListner {
    void imageClick(int position, int type);
}
