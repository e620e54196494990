/*
 * Plain holder of an int value plus a visibility flag.
 */
package com.pribebex.chick.models;

public class NumerModel {
    public int value;
    public boolean isVisible;
}
