/*
 * Wraps a single public boolean flag, set by the constructor and still writable afterwards.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class MsgNetworkEveBusDownloadTag implements Serializable {

    public boolean downloadTag;

    public MsgNetworkEveBusDownloadTag(boolean downloadTag) {
        this.downloadTag = downloadTag;
    }
}
