package com.pribebex.chick.interfaces;

public interface ItemQuestionListner {
    /**
     * Implementations must override itemCLick with this exact casing; Java names are
     * case-sensitive.
     */
    void itemCLick(int position);
}
