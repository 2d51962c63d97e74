/*
 * Stand-in for httpclientandroidlib's entity.ContentType (not served): a MIME type such as
 * "image/png", written as the Content-Type of a multipart part.
 */
package ch.boye.httpclientandroidlib.entity;

/**
 * A MIME type.
 */
public final class ContentType {

    private final String mMimeType;

    private ContentType(String mimeType) {
        mMimeType = mimeType;
    }

    public static ContentType create(String mimeType) {
        // This stub does no check, whereas the library's create lower-cases the type and throws
        // IllegalArgumentException for a blank type or one with reserved characters.
        return new ContentType(mimeType);
    }

    @Override
    public String toString() {
        return mMimeType;
    }
}
