/*
 * Stand-in for httpclientandroidlib's HttpEntity (not served): a request body that can write
 * itself and tells its Content-Type.
 */
package ch.boye.httpclientandroidlib;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A body to send.
 */
public interface HttpEntity {

    /**
     * The library's HttpEntity also declares getContentLength, getContent and isRepeatable.
     */
    Header getContentType();

    void writeTo(OutputStream out) throws IOException;
}
