/*
 * Drives the create-story screen: it downloads chosen media one at a time into the material cache
 * and captures thumbnails, compresses local photos on a worker thread, uploads images as one
 * multipart request, and sends story save or edit requests. `downloadFiles` must run before
 * `downloadNext`, because it sets the shared `downloadInfos`, `sourceType` and `downloadHandler`
 * that each download step reads. `compressImgFiles` rewrites each item's `title_page` and
 * `fileName`, and `uploadImgList` then uses them as the file to send and as its metadata key. The
 * upload response is turned into `mediaInfoMap` and handed to the view, while `allPicturesInfo`
 * builds the article JSON for save and edit.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.os.Environment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.constants.IYDCache;
import net.cydaren.iyd.network.MultipartRequest;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.MsgNativeMaterialUploadProgressTag2;
import net.cydaren.iyd.response.model.MsgNativeMaterialUploadProgressTag3;
import net.cydaren.iyd.tag.EventBusTAGCls.ChoicePicDownloadSuccessTag;
import net.cydaren.iyd.tag.EventBusTAGCls.ChoosePicDownloadSuccessTag;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.DownloadUtil;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.MediaUtils;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.iview.View_ChoicePictureActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements `DownloadImgsHandler.DownloadNextListener` so that the handler created in
 * `downloadFiles` can call `downloadNext` back for each step of a download run.
 */
public class Presenter_CreateStoryActivity implements DownloadImgsHandler.DownloadNextListener,IRequestPresenter {
    /**
     * `activity` is used as the context for toasts and for clearing the saved image URL list;
     * `pictureView` stays null when the one-argument constructor is used.
     */
    Activity activity;
    View_ChoicePictureActivity pictureView;
    /**
     * A new handler is made on every `downloadFiles` call; download callbacks post `NEXT` to it to
     * move on to the next item.
     */
    DownloadImgsHandler downloadHandler;

    /**
     * Holds the caller's list itself, so the local and thumbnail paths set during downloading are
     * visible in the posted completion event.
     */
    private ArrayList<CreateStoryInfo> downloadInfos;

    /**
     * Leaves `pictureView` null, which only suits callers that avoid `downloadFiles` and download
     * completion, since those call the view without a null check.
     */
    public Presenter_CreateStoryActivity(Activity activity) {
        this.activity = activity;
    }

    public Presenter_CreateStoryActivity(Activity activity, View_ChoicePictureActivity pictureView) {
        this.activity = activity;
        this.pictureView = pictureView;
    }

    @Override
    public void downloadSingle(int pos) {

    }

    /**
     * One step of the download chain: a negative `pos` is only logged, `pos` at or past the list
     * size ends the run, and any other `pos` starts one download whose callback asks the handler
     * for the next step; with three items, steps 0 to 2 download and step 3 finishes.
     */
    @Override
    public void downloadNext(int pos) {
        if (pos < 0) {
            LogCus.d("XXX， index小于0  index>>>" + pos);
        } else if (pos >= downloadInfos.size()) {
            LogCus.d("下载完成了啊");
            // The completion event is chosen by the type given to `downloadFiles`; a type matching
            // neither constant posts no event, but the dialog is still hidden.
            if (sourceType == fromChoicePicture) {
                EventBus.getDefault().post(new ChoosePicDownloadSuccessTag(downloadInfos));
            }
            if (sourceType == fromChoiceMaterial) {
                EventBus.getDefault().post(new ChoicePicDownloadSuccessTag(downloadInfos));
            }
            //隐藏dialog
            pictureView.hideLoadingDialog();
        } else {
            LogCus.d("正在下载第" + pos + "个");
            final CreateStoryInfo info = downloadInfos.get(pos);
            final String url = info.getUrl();
            // The target path is the material cache directory plus a name derived from the URL,
            // and it is stored on the item before the download starts, so the item keeps it even
            // when the download fails.
            String basePath = IYDCache.getIYDCacheDirThisType(IYDCache.DirType.MATERIAL);
            String fileName = IYDCache.generateNameWithSuffixFromUrl(url);
            String filenameWithPath = basePath + File.separator + fileName;
            info.setLocalPath(filenameWithPath);

            LogCus.d("downloadNext", "url>>>>" + url);
            LogCus.d("downloadNext", "fileName>>>>" + fileName);
            LogCus.d("downloadNext", "filename with path>>>>" + filenameWithPath);
            LogCus.d("文件保存到 >>>" + filenameWithPath);


            // Success and failure both send `NEXT`, so one failed file does not stop the rest; a
            // failed item simply gets no thumbnail path.
            DownloadUtil.download(url, filenameWithPath, false, false, new RequestCallBack<File>() {
                        @Override
                        public void onSuccess(ResponseInfo<File> responseInfo) {
                            LogCus.d("完成下载，文件保存地址" + responseInfo.result.getPath());
                            // The thumbnail goes into the image cache as a PNG named from the same
                            // URL, and it is captured from the downloaded file using the item's
                            // media type.
                            String imgTargetPath = IYDCache.getFileNameWithPath(IYDCache.DirType.IMAGE, url, IYDCache.FileType.PNG);
                            LogCus.d("imgTargetPath>>>" + imgTargetPath);
                            info.setThumbnailPath(imgTargetPath);
                            LogCus.obj(info);
                            MediaUtils.captureThumbnail(imgTargetPath, responseInfo.result.getPath(), info.mediaType());
                            //下载下一张
                            downloadHandler.sendEmptyMessage(DownloadImgsHandler.NEXT);
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            LogCus.d("下载失败");
                            error.printStackTrace();
                            LogCus.d(msg);
                            //下载下一张
                            downloadHandler.sendEmptyMessage(DownloadImgsHandler.NEXT);
                        }
                    }

            );
        }
    }

    /**
     * Stays -1 until `downloadFiles` sets it; `downloadNext` compares it with the two constants
     * below to pick the completion event.
     */
    private int sourceType = -1;
    public static int fromChoicePicture = 131313;
    public static int fromChoiceMaterial = 121212;


    /**
     * Starts a sequential download run: it shows the loading dialog, stores the list and source
     * type, creates a fresh handler and sends the first `NEXT`; the list must not be null, because
     * each step reads its size.
     */
    public void downloadFiles(ArrayList<CreateStoryInfo> list, int sourceType) {
        pictureView.showLoadingDialog();
        downloadInfos = list;
        this.sourceType = sourceType;
        downloadHandler = new DownloadImgsHandler(this);
        downloadHandler.sendEmptyMessage(DownloadImgsHandler.NEXT);
    }

    public interface OnFilesDownloadedListener {
        void allFilesDownload();
    }

    /**
     * Called on the compression thread, not the main thread, with the same item objects that were
     * passed in.
     */
    public interface OnImgFilesCompressCompletedListener {
        void onImgFilesCompressCompleted(List<CreateStoryInfo> infos);
    }

    /**
     * 在子线程中压缩图片到 DCIM 目录（文件名按当前时间生成），完成后回调 listener
     *
     * @param infos
     * @param listener
     */
    public void compressImgFiles(final List<CreateStoryInfo> infos, final OnImgFilesCompressCompletedListener listener) {
        // A null or empty list returns without starting a thread or calling the listener, so a
        // caller waiting on the callback gets none.
        if (infos == null || infos.size() == 0) {
            return;
        }
        // The listener is checked only after the empty check, so a null listener with an empty
        // list does not throw.
        if (listener == null) {
            throw new IllegalArgumentException("压缩成功之后的回调接口未设置!");
        }

        // Compression is blocking file work, so it runs on its own thread, and the listener fires
        // there once every item is done.
        Thread compressThread = new Thread(new Runnable() {
            @Override
            public void run() {
                LogCus.d("文件压缩开始 compressImgFiles");
                // Posts the upload-progress event with `true` before any file is compressed.
                EventBus.getDefault().post(new MsgNativeMaterialUploadProgressTag2(true));
                if (pictureView != null) {
                    pictureView.showLoadingDialog();
                }
                ArrayList<CreateStoryInfo> compressInfos = new ArrayList<CreateStoryInfo>(infos.size());
                for (CreateStoryInfo info : infos) {
                    String suffix = ImageUtils.Suffix.JPG.str();
                    // The target name is the current time in `DateUtil.FORMAT_MEDIA_TYPE` plus the
                    // JPG suffix, stored in the public DCIM directory.
                    final String fileName = DateUtil.getNow(DateUtil.FORMAT_MEDIA_TYPE) + suffix;
                    File sdCardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    File targetFile = new File(sdCardDir, fileName);
                    // Reads the source from `title_page`, then points `title_page` at the
                    // compressed copy and records its name; the upload later sends that file and
                    // uses the name as its metadata key.
                    ImageUtils.compressImgFileSyncAndRotateToPortrait(info.getTitle_page(), targetFile, 300);
                    info.setTitle_page(targetFile.getAbsolutePath());
                    info.setFileName(fileName);
                    compressInfos.add(info);
                }
                LogCus.d("文件压缩完成 compressImgFiles");
                listener.onImgFilesCompressCompleted(compressInfos);
            }
        });

        compressThread.start();
    }

    /**
     * Sends every item's `title_page` file in one multipart request, in list order, because the
     * success listener pairs result entries with items by position.
     */
    public void uploadImgList(List<CreateStoryInfo> list) {
        int count = list.size();
        String url = RestApi.URL.Multimedia.UploadImg;

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pictureView != null) {
                    pictureView.hideLoadingDialog();
                }
                error.printStackTrace();
                LogCus.d("error" + error);
            }
        };

        Response.Listener<String> successListener = new UploadListListener(count, list);

        // The `metaInfo` header is a JSON object from file name to EXIF data; for example, items
        // named a.jpg and b.jpg give keys "a.jpg" and "b.jpg", and a repeated name keeps only the
        // last item's EXIF.
        Map<String, Object> tempMap = new HashMap<>();
        Gson gson = new Gson();
        for (CreateStoryInfo info : list) {
            tempMap.put(info.getFileName(), info.getPictureExif());
        }
        String metaInfo = gson.toJson(tempMap);
        LogCus.d("metaInfo>>>>>>>>>>>>>>>" + metaInfo);
        Map<String, String> headers = new HashMap<>();
        headers.put("metaInfo", metaInfo);

        MultipartRequest request = new MultipartRequest(url, errorListener, successListener, headers);
        for (CreateStoryInfo info : list) {
            File file = new File(info.getTitle_page());
            request.addFileBody(MultipartRequest.FileType.PNG,file);
        }
        // Queued under the tag "tagNativePictures"; if the network is lost, the dialog is hidden
        // and the given message is shown as a toast.
        RESTClient.addQueue(request, "tagNativePictures", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String date) {
                if (pictureView != null) {
                    pictureView.hideLoadingDialog();
                }
                ToastUtils.show(activity, date);
            }
        });
    }

    /**
     * 根据活动选择图片
     */
    public void uploadImgList(List<CreateStoryInfo> list, int activity_id) {
        //使用eventbus传递显示dialog指令
        EventBus.getDefault().post(new MsgNativeMaterialUploadProgressTag3(true));
        // Works like the one-argument overload, except that it first posts the `Tag3` progress
        // event and also sends `activity_id` as a header.
        int count = list.size();
        String url = RestApi.URL.Multimedia.UploadImg;

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pictureView != null) {
                    pictureView.hideLoadingDialog();
                }
                error.printStackTrace();
                LogCus.d("error" + error);
            }
        };

        Response.Listener<String> successListener = new UploadListListener(count, list);

        Map<String, Object> tempMap = new HashMap<>();
        Gson gson = new Gson();
        for (CreateStoryInfo info : list) {
            tempMap.put(info.getFileName(), info.getPictureExif());
        }
        String metaInfo = gson.toJson(tempMap);
        LogCus.d("metaInfo>>>>>>>>>>>>>>>" + metaInfo);
        Map<String, String> headers = new HashMap<>();
        headers.put("metaInfo", metaInfo);
        // The activity id is sent as a decimal string header next to `metaInfo`.
        headers.put("activity_id", String.valueOf(activity_id));

        MultipartRequest request = new MultipartRequest(url, errorListener, successListener, headers);
        for (CreateStoryInfo info : list) {
            File file = new File(info.getTitle_page());
            request.addFileBody(MultipartRequest.FileType.PNG,file);
        }
        RESTClient.addQueue(request, "tagNativePictures", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String date) {
                if (pictureView != null) {
                    pictureView.hideLoadingDialog();
                }
                ToastUtils.show(activity, date);
            }
        });
    }

    /**
     * Keeps the uploaded list and its size so that each entry of the server's result can be
     * matched back to its local file.
     */
    class UploadListListener implements Response.Listener<String> {
        int count;
        List<CreateStoryInfo> infos;


        public UploadListListener(int count, List<CreateStoryInfo> infos) {
            this.count = count;
            this.infos = infos;
        }

        @Override
        public void onResponse(String response) {
            handleResponse(response);
        }

        /**
         * If the response is not valid JSON or has no "result" object, nothing is passed to the
         * view and the dialog stays open.
         */
        public void handleResponse(String response) {
            LogCus.d("Presenter_PublishUGCActivity" + "  >>>>  onResponse");
            LogCus.json(response);

            JSONObject jo = null;
            try {
                jo = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (jo != null && jo.has("result")) {
                try {
                    final JSONObject resultJson = jo.getJSONObject("result");
                    // A new map replaces the previous one on every response, keyed by the result
                    // keys, which are parsed below as media ids.
                    mediaInfoMap = new HashMap<>();
                    Iterator<String> it = resultJson.keys();
                    int index = 0;

                    // The nth key in the iteration order is paired with the nth uploaded item;
                    // keys beyond `count` produce entries without a local path.
                    while (it.hasNext()) {
                        String key = String.valueOf(it.next());
                        String value = (String) resultJson.get(key);
                        CreateStoryInfo info = new CreateStoryInfo();

                        // The n-th result entry belongs to the n-th uploaded file.
                        if (index < count) {
                            info.setLocalPath(infos.get(index++).getTitle_page());
                        }
                        // The returned value serves as both the page image and the URL, and topic
                        // info id 0 and media type 1 are fixed for every entry.
                        info.setTitle_page(value);
                        info.setUrl(value);
                        info.setMedia_id(Integer.parseInt(key));
                        info.setTopic_info_id(0);
                        info.setMedia_type(1);
                        mediaInfoMap.put(key, info);
                    }

                    // The view receives the whole map, keyed by media id string.
                    pictureView.getUploadUrl(mediaInfoMap);
                    if (pictureView != null) {
                        pictureView.hideLoadingDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Written only by `UploadListListener`, so it holds the result of the latest upload response
     * from either overload.
     */
    Map<String, CreateStoryInfo> mediaInfoMap;

    @Override
    public void cancleRequest() {
    }

    /**
     * Creates a story: the article is the JSON from `allPicturesInfo`, `uid`, `activity_id` and
     * `music_id` go in as strings, `model`, `type` and `music_type` are fixed at 1, and a
     * successful response clears the image URL list saved in shared preferences.
     */
    public void saveStory(Map<String, String> map,ArrayList<CreateStoryInfo> listAllPictureInfo, int activity_id, int uid, int music_id) {

            String url = RestApi.URL.Story.GenerateStory;

        Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    LogCus.d("error" + error);
                    ToastUtils.show(activity, "网络异常，请稍后再试");
                }
            };

            Response.Listener<String> successListener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogCus.d("Presenter_CreateStoryActivity" + "  >>>>  onResponse");
                    LogCus.json(response);
                    SaveListToSP.clearImgUrlListInSP(activity);
                }
            };

        String picAll = null;
        LogCus.d("++++++++++++++++++"+listAllPictureInfo.size()+"&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&"+listAllPictureInfo.toString());
            picAll = allPicturesInfo(map,listAllPictureInfo);
            System.out.println(picAll);

            Map<String, String> tempMap = new HashMap<>();
            tempMap.put("uid", String.valueOf(uid));
            // Keys absent from `map` are put as null values.
            tempMap.put("title", map.get("main_title"));
            tempMap.put("subtitle", map.get("sub_title"));
            tempMap.put("article", picAll);
            tempMap.put("model", String.valueOf(1));
            tempMap.put("type",String.valueOf(1));
            tempMap.put("activity_id",String.valueOf(activity_id));
            tempMap.put("music_id", String.valueOf(music_id));
            tempMap.put("music_type", String.valueOf(1));

            MultipartRequest multiPartRequest = new MultipartRequest(url, errorListener, successListener, tempMap);
            // Save and edit share the tag "tagSaveStory"; on network loss, only the given message
            // is shown.
            RESTClient.addQueue(multiPartRequest, "tagSaveStory", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String date) {
                ToastUtils.show(activity, date);
            }
        });
    }

    /**
     * Updates a story with the same flow as `saveStory`, but sends the story `id` instead of
     * `uid`, adds `status` 1, sends no `activity_id`, and uses a different error toast.
     */
    public void editStory(Map<String, String> map,ArrayList<CreateStoryInfo> listAllPictureInfo, int story_id, int music_id){
        String url = RestApi.URL.Story.UpdateStory;

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                LogCus.d("error" + error);
                ToastUtils.show(activity, "网络不稳定，请稍后再试");
            }
        };

        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogCus.d("Presenter_CreateStoryActivity" + "  >>>>  onResponse");
                LogCus.json(response);
                SaveListToSP.clearImgUrlListInSP(activity);
            }
        };

        String picAll = null;
        LogCus.d("++++++++++++++++++"+listAllPictureInfo.size()+"&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&"+listAllPictureInfo.toString());
        picAll = allPicturesInfo(map,listAllPictureInfo);
        System.out.println(picAll);

        Map<String, String> tempMap = new HashMap<>();
        tempMap.put("id", String.valueOf(story_id));
        tempMap.put("title", map.get("main_title"));
        tempMap.put("subtitle", map.get("sub_title"));
        tempMap.put("article", picAll);
        tempMap.put("model", String.valueOf(1));
        tempMap.put("type",String.valueOf(1));
        tempMap.put("status",String.valueOf(1));
        tempMap.put("music_id", String.valueOf(music_id));
        tempMap.put("music_type", String.valueOf(1));

        MultipartRequest multiPartRequest = new MultipartRequest(url, errorListener, successListener, tempMap);
        RESTClient.addQueue(multiPartRequest, "tagSaveStory", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String date) {
                ToastUtils.show(activity, date);
            }
        });
    }

    /**
     * Returns null for a blank path, and otherwise a `File` for that path without checking that it
     * exists.
     */
    public File getThumnailFile(String path){
        if(!StringUtils.isBlank(path)){
            File thumnail= new File(path);
            return  thumnail;
        }
        return null;
    }

    /**
     * Builds the article JSON by copying only selected fields into fresh `CreateStoryInfo`
     * objects, so paths set during download or compression are not copied.
     */
    public static String allPicturesInfo(Map<String, String> map,ArrayList<CreateStoryInfo> listAllPictureInfo){
        String picAll = null;
        Gson gson = new Gson();
        List<CreateStoryInfo> allPictureInfo = new ArrayList<>();
        for(int i = 0;i<listAllPictureInfo.size();i++){
            CreateStoryInfo info = new CreateStoryInfo();
            info.setMedia_id(listAllPictureInfo.get(i).getMedia_id());
            info.setTopic_info_id(listAllPictureInfo.get(i).getTopic_info_id());
            info.setUid(listAllPictureInfo.get(i).getUid());
            // Positions are 1-based: the first picture, at index 0, gets position 1.
            info.setPosition(i + 1);
            info.setUrl(listAllPictureInfo.get(i).getUrl());
            info.setTitle_page(listAllPictureInfo.get(i).getTitle_page());
            // Texts are tied to fixed indexes: 1, 2, 5, 9, 10 and 13 get `text_1` through
            // `text_6`, so the sixth picture (i = 5) gets `text_3`, every other picture gets an
            // empty string, and a list shorter than 14 leaves the later texts unused.
            if(i == 1){
                info.setContent(map.get("text_1"));
            }else if(i == 2){
                info.setContent(map.get("text_2"));
            }else if(i == 5){
                info.setContent(map.get("text_3"));
            }else if(i == 9){
                info.setContent(map.get("text_4"));
            }else if(i == 10){
                info.setContent(map.get("text_5"));
            }else if(i == 13){
                info.setContent(map.get("text_6"));
            }else{
                info.setContent("");
            }
            // Start and stop frames are always empty, and `is_edit` is always 0, for every
            // picture.
            info.setStart_frame("");
            info.setStop_frame("");
            info.setMedia_type(listAllPictureInfo.get(i).getMedia_type());
            info.setIs_edit(0);
            allPictureInfo.add(info);
        }

        // Serialized as a JSON array in list order; an empty list gives "[]".
        picAll = gson.toJson(allPictureInfo);
        return picAll;
    }
}
