/*
 * Serializable message bundling a download-start flag with a selected definition value and an id,
 * all set together by the constructor and read from public fields.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class NetworkDownloadStartEveBus implements Serializable {
    public boolean downloadStart;
    public long selectedDefinition;
    public long id;

    public NetworkDownloadStartEveBus(boolean downloadStart, long selectedDefinition, long id) {
        this.downloadStart = downloadStart;
        this.selectedDefinition = selectedDefinition;
        this.id = id;
    }
}
