/*
 * Callback that receives an int position through its one download method.
 */
package com.pribebex.chick.interfaces;

public interface DownloadListner {
    void download(int position);
}
