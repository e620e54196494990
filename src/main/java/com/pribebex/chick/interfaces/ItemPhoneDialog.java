/*
 * Single-method callback that passes a phone String to its implementer.
 */
package com.pribebex.chick.interfaces;

public interface ItemPhoneDialog {
    void itemDialogClick(String phone);
}
