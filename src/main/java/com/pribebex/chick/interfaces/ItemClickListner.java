/*
 * Single-method callback that receives the int position of a click.
 */
package com.pribebex.chick.interfaces;

public interface ItemClickListner {
    void click(int position);
}
