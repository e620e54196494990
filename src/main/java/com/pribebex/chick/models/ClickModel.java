/*
 * Plain holder that pairs a visibility flag with an int image value.
 */
package com.pribebex.chick.models;

public class ClickModel {
    public boolean isVisible;
    public int image;
}
