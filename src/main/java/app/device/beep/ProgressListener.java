/*
 * Callback that receives progress as a single int value.
 */
package app.device.beep;

public interface ProgressListener {
    void onProgress(int progress);
}
