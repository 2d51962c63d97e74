/*
 * A Volley POST request whose body is a multipart entity and whose result is the response body as
 * a string. The constructor sets the builder mode, then adds an optional main part named "file"
 * followed by the form fields. addFileBody and addStringBody append further parts until the
 * request is sent. getBody builds the entity from every part added so far, and getBodyContentType
 * reads that same entity, so getBody must run first.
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

public class MultipartRequest extends Request<String> {

    /**
     * Counts the extra parts of this request, so their names run extra_file0, extra_file1, and so
     * on within each request. Separate from the counter in MultipartRequestJsonObj.
     */
    public int ExtraFileCount=0;

    /**
     * Fallback charset when the response headers name none.
     */
    protected static final String PROTOCOL_CHARSET = "utf-8";

    /**
     * Selects the content type of a file part: PNG sends image/png, MP4 sends video/mp4.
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


    private final Response.Listener<String> responseListener;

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
    public MultipartRequest(String requestUrl, Response.ErrorListener errorListener, Response.Listener<String> listener, File file, FileType fileType, Map<String, String> formFields) {
        super(Request.Method.POST, requestUrl, errorListener);
        responseListener = listener;
        this.file = file;
        this.fileType = fileType;
        this.formFields = formFields;
        entityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        // Constructor parts go in first, so parts added later through addFileBody or addStringBody
        // follow them in the body.
        addParts();
    }


    /**
     *
     * @param requestUrl
     * @param errorListener
     * @param listener
     * @param formFields
     */
    public MultipartRequest(String requestUrl, Response.ErrorListener errorListener, Response.Listener<String> listener,Map<String, String> formFields) {
        // Leaves file and fileType null, so addFilePart only logs, and the body holds the form
        // fields plus any parts added later.
        super(Request.Method.POST, requestUrl, errorListener);
        responseListener = listener;
        this.formFields = formFields;
        entityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        addParts();
    }

    /**
     * Returns the name for the current count, then increments: the first call gives "extra_file0",
     * the second "extra_file1".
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
            // A non-null file with a null fileType throws NullPointerException here, as any switch
            // on a null enum does.
            switch (fileType){
                case PNG:
                    // Each extra part gets a new counter-based name and keeps the file's own name
                    // as its file name.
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
            LogCus.w("文件为空");
        }
    }

    public void addStringBody(String key,String value){
        // A blank key or value adds no part.
        if(StringUtils.isBlank(key) || StringUtils.isBlank(value)){
            return;
        }
        if(entityBuilder==null) return;
        try {
            // Strings go in as binary parts of their UTF-8 bytes, the same way addFormFields sends
            // the form map.
            entityBuilder.addBinaryBody(key,value.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }



    /**
     * Field initializers run before the constructor body, so the builder exists when the
     * constructors call setMode and addParts.
     */
    MultipartEntityBuilder entityBuilder = MultipartEntityBuilder.create();
    /**
     * Assigned only in getBody; getBodyContentType reads it.
     */
    HttpEntity entity ;

    private void addParts() {

        // The main file part, if any, precedes the form fields.
        addFilePart(entityBuilder, fileType,file);
        addFormFields(entityBuilder,formFields);

    }

    private void addFilePart(MultipartEntityBuilder entityBuilder,FileType type,File file) {
        if(null != file){

            // The same null rule applies as in addFileBody: a file with a null type throws. The
            // part name here is always "file".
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
        // A null or empty map adds nothing.
        if (formFields== null ) {
            return;
        }
        if (formFields.size() == 0) {
            return;
        }
        for (Map.Entry<String, String> entry : formFields.entrySet()) {
            try {
                // Each map value must be non-null, or getBytes throws NullPointerException, which
                // escapes the constructor.
                entityBuilder.addBinaryBody(entry.getKey(), entry.getValue().getBytes("utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getBodyContentType() {
        // The multipart content type carries the boundary of the entity built in getBody, so it is
        // read from that entity. Before getBody runs, entity is null.
        return entity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            // Each call builds a fresh entity holding every part added so far and replaces the
            // stored one.
            entity = entityBuilder.build();
            entity.writeTo(bos);
        } catch (IOException e) {
            e.printStackTrace();
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
        }
        return bos.toByteArray();
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The charset comes from the Content-Type header, else utf-8.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));

            LogCus.d(parsed);
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
        // Attaches the request's own cache entry rather than one parsed from the response headers.
        return Response.success(parsed, getCacheEntry());
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Returns the base headers as they are, without the mutable copy MultipartRequestJsonObj
        // makes. An override that puts into this result depends on the base map accepting writes.
        return super.getHeaders();
    }


    @Override
    protected void deliverResponse(String response) {
        // Hands the decoded string to the listener given at construction.
        responseListener.onResponse(response);
    }
}
