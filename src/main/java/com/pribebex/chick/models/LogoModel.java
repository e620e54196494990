/*
 * Plain holder that pairs a String value with a selection flag.
 */
package com.pribebex.chick.models;

public class LogoModel {
    public boolean isSelected;
    public String value;
}
