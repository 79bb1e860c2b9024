package ui;

/**
 * The host of the frame pages: the configure screen, told when a page is done.
 */
public interface ConfigListener {
    /**
     * Called by a frame page when it is done.
     */
    void onConfigDone();
}
