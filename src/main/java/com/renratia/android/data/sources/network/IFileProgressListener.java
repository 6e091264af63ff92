/*
 * Single-method callback that receives a progress count as a long.
 */
package com.renratia.android.data.sources.network;

public interface IFileProgressListener {

    void updateProgress(long progress);

}
