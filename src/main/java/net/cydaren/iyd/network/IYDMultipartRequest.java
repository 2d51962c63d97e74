/*
 * A multipart upload request in two shapes. One sends a video as an MP4 part and adds a thumbnail
 * as a PNG part; the other sends a single file with whatever type the caller names. Text params
 * pass to MultipartRequest unchanged.
 */
package net.cydaren.iyd.network;

import com.android.volley.Response;

import java.io.File;
import java.util.Map;

public class IYDMultipartRequest extends MultipartRequest {


    public IYDMultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<String> listener, File videoFile, File thumbFile, Map<String, String> params) {
        super(url, errorListener, listener, videoFile, MultipartRequest.FileType.MP4, params);
        // The thumbnail is added after super has set up the video part, as a second file body
        // typed PNG.
        addFileBody(MultipartRequest.FileType.PNG, thumbFile);
    }

    public IYDMultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<String> listener, File videoFile, MultipartRequest.FileType fileType, Map<String, String> params) {
        super(url, errorListener, listener, videoFile, fileType, params);
    }

}
