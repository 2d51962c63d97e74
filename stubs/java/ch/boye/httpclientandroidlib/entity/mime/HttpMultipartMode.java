/*
 * Stand-in for httpclientandroidlib's entity.mime.HttpMultipartMode (not served). Only the mode
 * the code uses: browser compatible, i.e. each part carries Content-Disposition, and file parts
 * also their Content-Type.
 */
package ch.boye.httpclientandroidlib.entity.mime;

/**
 * How part headers are written.
 */
public enum HttpMultipartMode {
    BROWSER_COMPATIBLE
}
