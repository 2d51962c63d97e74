/*
 * Holds a URL and two long size values with plain accessors and no logic. Both sizes read 0 when
 * unset.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class OriginPhotoPresentBean implements Serializable {

    private long no_watermark_size;
    private String url;
    private long hd_nowatersize;

    public long getNo_watermark_size() {
        return no_watermark_size;
    }

    public void setNo_watermark_size(long no_watermark_size) {
        this.no_watermark_size = no_watermark_size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getHd_nowatersize() {
        return hd_nowatersize;
    }

    public void setHd_nowatersize(long hd_nowatersize) {
        this.hd_nowatersize = hd_nowatersize;
    }
}
