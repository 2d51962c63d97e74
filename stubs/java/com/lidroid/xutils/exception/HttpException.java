/*
 * Stand-in for xUtils 2's exception.HttpException (not served): why a request failed (an I/O
 * error, or a reply outside 2xx).
 */
package com.lidroid.xutils.exception;

/**
 * A failed request.
 */
public class HttpException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Only a message or a cause is kept, whereas xUtils 2's HttpException also carries an
     * exception code.
     */
    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
