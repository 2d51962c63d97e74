/*
 * Stand-in for httpclientandroidlib's Header (not served): a name/value pair, used here for the
 * Content-Type of a built multipart entity.
 */
package ch.boye.httpclientandroidlib;

/**
 * One HTTP header.
 */
public interface Header {

    /**
     * The library's Header also declares getName and getElements.
     */
    String getValue();
}
