/* Stand-in for cwac-camera (not served): one picture request. */
package com.commonsware.cwac.camera;

/**
 * A request for one picture; the picture goes to this transaction's host.
 */
public class PictureTransaction {

    final CameraHost host;

    public PictureTransaction(CameraHost host) {
        this.host = host;
    }
}
