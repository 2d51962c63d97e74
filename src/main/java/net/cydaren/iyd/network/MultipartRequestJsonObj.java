/*
 * Builds a multipart POST for Volley and parses the reply into a JSONObject. Construction sets the
 * builder mode and adds an optional part named "file" and then the form fields; addFileBody and
 * addStringBody can append more parts afterwards. getBody turns all parts added so far into an
 * entity and keeps it, and getBodyContentType reads the content type from that kept entity. The
 * two stay in step only when getBody runs first. getHeaders returns a copy that subclasses, such
 * as the one in VersionManager, can add to.
 */
package net.cydaren.iyd.network;

import ch.boye.httpclientandroidlib.HttpEntity;
import ch.boye.httpclientandroidlib.entity.ContentType;
import ch.boye.httpclientandroidlib.entity.mime.HttpMultipartMode;
import ch.boye.httpclientandroidlib.entity.mime.MultipartEntityBuilder;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MultipartRequestJsonObj extends Request<JSONObject> {

    /**
     * Own counter, independent of MultipartRequest's; counts the extra parts of this request, so
     * names run extra_file0, extra_file1, and so on within each request.
     */
    public int ExtraFileCount=0;

    /**
     * Default charset for decoding the reply when its headers name none.
     */
    protected static final String PROTOCOL_CHARSET = "utf-8";

    /**
     * Values of this enum are not interchangeable with MultipartRequest.FileType; the switch on
     * the constant picks image/png or video/mp4.
     */
    public enum FileType {
        PNG(1),
        MP4(2);
        final int mType;

        FileType(int type) {
            this.mType = type;
        }

        public int type() {
            return mType;
        }

    }


    /**
     * Receives the parsed JSON and is invoked from deliverResponse.
     */
    private final Response.Listener<JSONObject> responseListener;

    //需要上传的文件
    private File file;

    //需要上传文件的类型
    private FileType fileType;

    //data
    private final Map<String, String> formFields;

    /**
     * 多功能下
     * @param requestUrl
     * @param errorListener
     * @param listener
     * @param file
     * @param fileType
     * @param formFields
     */
    public MultipartRequestJsonObj(String requestUrl, Response.ErrorListener errorListener, Response.Listener<JSONObject> listener, File file, FileType fileType, Map<String, String> formFields) {
        super(Request.Method.POST, requestUrl, errorListener);
        responseListener = listener;
        this.file = file;
        this.fileType = fileType;
        this.formFields = formFields;
        entityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        addParts();
    }


    /**
     *
     * @param requestUrl
     * @param errorListener
     * @param listener
     * @param formFields
     */
    public MultipartRequestJsonObj(String requestUrl, Response.ErrorListener errorListener, Response.Listener<JSONObject> listener,Map<String, String> formFields) {
        // No file or type is set, so the main file part is skipped; VersionManager uses this form
        // with only text fields.
        super(Request.Method.POST, requestUrl, errorListener);
        responseListener = listener;
        this.formFields = formFields;
        entityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        // Runs after the field initializer has created entityBuilder, so constructor parts precede
        // any added through addFileBody or addStringBody.
        addParts();
    }

    /**
     * The counter is read, then bumped: two extra files become "extra_file0" and "extra_file1" in
     * this request.
     */
    private String nextExtraFileName(){
        String fileName = "extra_file";
        fileName += ExtraFileCount;
        ExtraFileCount++;
        return fileName;
    }

    public void addFileBody(FileType fileType,File file){
        if(entityBuilder==null) return;
        if(null != file){
            // fileType must be non-null whenever file is, because a null enum in a switch throws
            // NullPointerException.
            switch (fileType){
                case PNG:
                    entityBuilder.addBinaryBody(nextExtraFileName(), file, ContentType.create("image/png"), file.getName());
                    LogCus.d("添加图片");
                    break;
                case MP4:
                    entityBuilder.addBinaryBody(nextExtraFileName(), file, ContentType.create("video/mp4"), file.getName());
                    LogCus.d("添加视频");
                    break;
                default:

                    break;
            }

        }
        else{
            LogCus.d("文件为空");
        }
    }

    public void addStringBody(String key,String value){
        // Skips blank keys and blank values without any log.
        if(StringUtils.isBlank(key) || StringUtils.isBlank(value)){
            return;
        }
        if(entityBuilder==null) return;
        try {
            // The value is sent as UTF-8 bytes in a binary part.
            entityBuilder.addBinaryBody(key,value.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }



    MultipartEntityBuilder entityBuilder = MultipartEntityBuilder.create();
    /**
     * Null until getBody first runs.
     */
    HttpEntity entity ;

    private void addParts() {

        // Order in the body: main file part, then form fields, then later extra parts.
        addFilePart(entityBuilder, fileType,file);
        addFormFields(entityBuilder,formFields);

    }

    private void addFilePart(MultipartEntityBuilder entityBuilder,FileType type,File file) {
        if(null != file){

            switch (type){
                case PNG:
                    entityBuilder.addBinaryBody("file", file, ContentType.create("image/png"), file.getName());
                    break;
                case MP4:
                    entityBuilder.addBinaryBody("file", file, ContentType.create("video/mp4"), file.getName());
                    break;
                default:
                    break;
            }

        }
        else
            LogCus.d("文件为空");

    }

    private void addFormFields(MultipartEntityBuilder entityBuilder,Map<String, String> formFields) {
        if (entityBuilder == null) {
            return;
        }
        // Null or empty form maps add no part.
        if (formFields== null ) {
            return;
        }
        if (formFields.size() == 0) {
            return;
        }
        for (Map.Entry<String, String> entry : formFields.entrySet()) {
            try {
                // A null value in the map throws NullPointerException from getBytes, which escapes
                // the constructor.
                entityBuilder.addBinaryBody(entry.getKey(), entry.getValue().getBytes("utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getBodyContentType() {
        // Reads the boundary-bearing content type of the entity built in getBody; called before
        // getBody, it hits a null entity.
        return entity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            // Rebuilt on each call from all parts added so far; keeping the built entity keeps the
            // content type and the bytes in step.
            entity = entityBuilder.build();
            entity.writeTo(bos);
        } catch (IOException e) {
            // After a write failure, the partial or empty buffer is still sent as the body.
            e.printStackTrace();
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
        }
        return bos.toByteArray();
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {


        try {
            // Decodes with the charset named in the Content-Type header, utf-8 if none.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            // Cache metadata comes from the response headers, unlike MultipartRequest, which
            // reuses the request's cache entry.
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            // A reply that is not a JSON object goes to the error listener as a ParseError.
            return Response.error(new ParseError(je));
        }
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A copy that callers may add to (VersionManager and the settings add channel-name).
        return new java.util.HashMap<String, String>(super.getHeaders());
    }


    @Override
    protected void deliverResponse(JSONObject response) {
        // Delivers the parsed object to the listener from the constructor.
        responseListener.onResponse(response);
    }
}
