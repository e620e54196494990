/*
 * Plain mutable holder for a color's name, int code and selection flag.
 */
package com.pribebex.chick.models;

public class ColorModel {
    public boolean isSelected;
    public String colorName;
    public int colorCode;
}
