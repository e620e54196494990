/*
 * Single-method callback that reports an item position through itemClick.
 */
package com.pribebex.chick.interfaces;

public interface ItemQuestionListner {
    void itemClick(int position);
}
