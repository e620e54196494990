/*
 * Plain holder of an int number with clickable and enabled flags.
 */
package com.pribebex.chick.models;

public class ColorPuzzleModel {
    public int number;
    public boolean isClickable;
    public boolean isEnable;
}
