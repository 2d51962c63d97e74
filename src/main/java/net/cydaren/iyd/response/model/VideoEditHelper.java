/*
 * Holds one template material slot during editing and offers static helpers that keep editing
 * state in shared preferences through PreferencesUtils and JsonUtil. Most per-template entries use
 * a key built by keyOfMaterialEditInfo from a VideoEditTYPE suffix plus two ids. A getter reads a
 * value back only when it gets the same type and the same two ids as the save. The convert-success
 * record and the default music each sit under one fixed key, so every save replaces the previous
 * one. Lists of instances are stored as JSON and read back with Gson TypeTokens, and
 * convertToArticleJson and getFirstMaterialThumbnailPath turn such a list into upload section data
 * and a cover path.
 */
package net.cydaren.iyd.response.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.cydaren.iyd.constants.IYDCache;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.StringUtils;

/**
 * 素材编辑过程中，存储各个素材被替换为修改后的素材的中间模型
 *
 */
public class VideoEditHelper {
    //素材修改类型
    private static final int CanEdit = 0;
    private static final int CanntEdit = 1;
    private static final int MediaTypeImage = 1;
    private static final int MediaTypeNone = 0;
    private static final int MediaTypeVideo = 2;

    private long mUid = 0;
    private long topic_info_id = 0;
    private long start_frame;
    private long stop_frame;
    private long media_id = 0;

    /**
     * 0:可编辑;1:不可编辑
     */
    private long isEdit;
    /** 媒体类型，0:未知,1:图片,2:视频,3:录音，4：音频*/
    private long media_type;
    /** 该媒体在视频模板中的位置，从0开始 */
    private long mPos;
    /** 媒体文件的url */
    private String  mUrl;
    /** 该视频截取的那部分视频/或者导入的视频/或者导入的图片的本地路径 */
    private String  mLocalMediaPath;
    /**该模块的封面的视频(用于模块的列表封面展示) */
    private String  mTitlePage;
    /** 当前素材所在的集合中的序号 */
    private int mIndexInMutables = -1;

    /**
     * Cover candidate read by getFirstMaterialThumbnailPath; a blank value there means this slot
     * is passed over.
     */
    private String mThumbnailPath;
    /**
     * Filled from SectionListEntity.mediaType() in VideoModule.getAllMaterialEditInfo; separate
     * from the numeric media_type, which is the value convertToArticleJson sends.
     */
    private MediaInfo.MediaType mMediaType;

    /**
     * Returns -1 until setIndexInMutables has been called.
     */
    public int getIndexInMutables() {
        return mIndexInMutables;
    }

    public void setIndexInMutables(int mIndexInMutables) {
        this.mIndexInMutables = mIndexInMutables;
    }

    /** 是否可编辑 */
    private boolean mCanEdit;
    /** 是否持有素材 */
    private boolean mIsHoldSomething;

    /**
     * Derives the code from mCanEdit, not from the isEdit field: true gives CanEdit (0), false
     * gives CanntEdit (1), matching the 0/1 meaning documented on that field.
     */
    public long isEdit(){
        if (mCanEdit){
           return CanEdit;
       }else {
           return CanntEdit;
       }
    }

    /**
     * Wraps the arguments in one VideoConvertSuccessInfo and stores its JSON under the fixed key
     * publish_video_info, so only the latest conversion is kept; the check, read and clear methods
     * below use the same key.
     */
    public static void saveConvertSuccessInfo(Context context,
                                              long uid,
                                              long topicInfoId,
                                              @NonNull String localPath,
                                              @NonNull  String cover_img,
                                              List<TemplateInfo.SectionListEntity> sectionListEntities){
        VideoConvertSuccessInfo videoConvertSuccessInfo = new VideoConvertSuccessInfo(
                uid,topicInfoId,localPath,cover_img,sectionListEntities
        );
        PreferencesUtils.putString(context, "publish_video_info",
                JsonUtil.toJsonObj(videoConvertSuccessInfo));
    }

    /**
     * Only tests that the stored string is non-blank and does not parse it, so true here does not
     * by itself mean getConvertSuccessInfo will return an object.
     */
    public static boolean isVideoHadConvertSuccess(Context context){
        String videoConvertSuccessInfo = PreferencesUtils.getString(context, "publish_video_info", StringUtils.empty());
        if (StringUtils.isBlank(videoConvertSuccessInfo)) {
            return false;
        }
        return true;
    }

    /**
     * Returns null when nothing was stored or after clearConvertSuccessInfo; otherwise the JSON is
     * mapped back into a VideoConvertSuccessInfo.
     */
    public static VideoConvertSuccessInfo getConvertSuccessInfo(Context context){
        String videoConvertSuccessInfo = PreferencesUtils.getString(context, "publish_video_info", StringUtils.empty());
        if (StringUtils.isBlank(videoConvertSuccessInfo)) {
            return null;
        }
        VideoConvertSuccessInfo infos = JsonUtil.jsonToObj(videoConvertSuccessInfo,VideoConvertSuccessInfo.class);
        return infos;
    }

    /**
     * Clears by writing an empty string rather than removing the key; both readers treat a blank
     * value as absent.
     */
    public static void clearConvertSuccessInfo(Context context){
        PreferencesUtils.putString(context, "publish_video_info", StringUtils.empty());
    }


    /**
     * 跳转发布界面之前 转换高清视频时卡住的时候要使用的默认音乐
     */
    public static void saveDefaultMusicInfo(MusicInfo musicInfo, Context context){
        LogCus.d("保存默认音乐信息");
        // Single global slot: each call replaces the music saved before, whichever template it
        // came from.
        PreferencesUtils.putString(context,"default_music_info_path",
                JsonUtil.toJsonObj(musicInfo));
    }

    /** @see #saveDefaultMusicInfo*/
    public static MusicInfo getDefaultMusicInfo(Context context){
        // Unlike getThisVideosMusicInfo there is no blank check, so the stored string is handed to
        // JsonUtil.jsonToObj as read.
        String musicInfo = PreferencesUtils.getString(context,"default_music_info_path");
        return JsonUtil.jsonToObj(musicInfo,MusicInfo.class);
    }


    /**
     * 将素材编辑类(VideoEditHelper)转换为发布图文模版的 SectionListEntity 类
     * @param previewInfos 素材编辑类
     * @see VideoEditHelper
     * @return SectionListEntity
     */
    public static  List<TemplateInfo.SectionListEntity> convertToArticleJson(List<VideoEditHelper> previewInfos){
        // Null or empty input gives the shared immutable Collections.emptyList(), so callers must
        // not add to the result.
        if (previewInfos == null || previewInfos.size() == 0){
            return Collections.emptyList();
        }
        List<TemplateInfo.SectionListEntity> sectionList  =  new ArrayList<>();
        // One entity per helper in list order; only media type, topic id, uid, edit code, position
        // and media id are copied, so frames, URL and local paths are not carried over.
        for (VideoEditHelper editHelper:previewInfos) {
            TemplateInfo.SectionListEntity articleEntity = new TemplateInfo.SectionListEntity();
            articleEntity.setMedia_type(editHelper.getMedia_type());
            articleEntity.setTopic_info_id(editHelper.getTopic_info_id());
            articleEntity.setUid(editHelper.getUid());
            // For example, a helper with canEdit true gets is_edit 0, one with canEdit false gets
            // 1.
            articleEntity.setIs_edit(editHelper.isEdit());
            articleEntity.setPosition(editHelper.getPos());
            articleEntity.setMedia_id(editHelper.getMedia_id());
            sectionList.add(articleEntity);
        }
        return sectionList;
    }

    public String getTitlePage(){
        return mTitlePage;
    }

    public void setTitlePage(String mTitlePage){
        this.mTitlePage = mTitlePage;
    }

    public long getTopic_info_id() {
        return topic_info_id;
    }

    public void setTopic_info_id(long topic_info_id) {
        this.topic_info_id = topic_info_id;
    }

    public long getUid() {
        return mUid;
    }

    public void setUid(long uid) {
        this.mUid = uid;
    }

    public long getStart_frame() {
        return start_frame;
    }

    public void setStart_frame(long start_frame) {
        this.start_frame = start_frame;
    }

    public long getStop_frame() {
        return stop_frame;
    }

    public void setStop_frame(long stop_frame) {
        this.stop_frame = stop_frame;
    }

    public long getMedia_type() {
        return media_type;
    }

    public void setMedia_type(long media_type) {
        this.media_type = media_type;
    }

    public long getMedia_id() {
        return media_id;
    }

    public void setMedia_id(long media_id) {
        this.media_id = media_id;
    }

    /**
     * @return 优先取第一个用户选择的、缩略图不为空的素材的缩略图作为提交图文参数时的封面；
     *         没有则取第一个不为空的缩略图；都为空时返回空字符串
     */
    public static String getFirstMaterialThumbnailPath(List<VideoEditHelper> previewInfos){

        // Remembers the first non-blank thumbnail in list order, used only when no editable,
        // filled slot has a thumbnail.
        String pathNotBlank = null;

        // previewInfos must not be null, or the for-each throws NullPointerException. Example: [A
        // not editable, thumb a; B editable and filled, blank thumb; C editable and filled, thumb
        // c] returns c at C; without C the loop ends and a is returned.
        for (VideoEditHelper helper:previewInfos) {
            boolean upload = helper.canEdit();
            boolean hasSomething = helper.isHoldSomething();
            String thumbnailPath = helper.getThumbnailPath();
            boolean thumbnailPathIsBlank = StringUtils.isBlank(thumbnailPath);

            // Once pathNotBlank is set this test fails, so later thumbnails never replace the
            // first one.
            if (StringUtils.isBlank(pathNotBlank)) {
                if (!thumbnailPathIsBlank) {
                    pathNotBlank = thumbnailPath;
                }
            }

            // The first helper that is editable, holds material and has a thumbnail wins at once,
            // even if an earlier non-editable slot already set pathNotBlank.
            if (upload && hasSomething) {
                if (!thumbnailPathIsBlank) {
                    LogCus.d("有一个用户选择的素材，可以选作封面;其对应的对象信息为:");
                    return thumbnailPath;
                }
            }
        }

        // Reached only when no editable, filled slot had a thumbnail; an empty list also ends here
        // and yields the empty string.
        if(!StringUtils.isBlank(pathNotBlank)){
            LogCus.d("没有用户选择的素材，那么选第一个截图路径不为空的做封面吧");
            return pathNotBlank;
        }else {
            LogCus.d("我去，所有截图路径都为空，那，返回个空字符串吧");
            return StringUtils.empty();
        }

    }

    public String getThumbnailPath() {
        return mThumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        mThumbnailPath = thumbnailPath;
    }

    public MediaInfo.MediaType getMediaType() {
        return mMediaType;
    }

    public void setMediaType(MediaInfo.MediaType mediaType) {
        mMediaType = mediaType;
    }


    /**
     * Each constant carries the suffix that keyOfMaterialEditInfo puts at the start of a
     * preference key, keeping each kind of stored data under its own key prefix.
     */
    public enum VideoEditTYPE {
        COVER_PAGE_PATH("cover_page_path"),
        /** 用来 保存一个模块的所有素材用的 只保存一份*/
        INITIAL_PREVIEW_MODULE("initial_video_preview_infos"),
        /** 用来保存预览界面的素材 VideoEditHelper 每次修改都保存一次*/
        VIDEO_PREVIEW("video_preview_infos"),
        /** 正在下载 downloadInfo 的模块*/
        DOWNLOADING("downloading_infos"),
        /** 该模块要使用的音乐信息 */
        MUSIC("video_module_music_choice"),
        /** 视频编辑后的产品--本地文件路径 */
        VIDEO_PRODUCT_PATH("video_product_path"),
        /** 视频编辑后的产品--本地文件名称 */
        VIDEO_NAME("video_file_name"),
        /**
         * 每个视频素材的原始信息 之前的类不足够描述一个视频素材的所有描述信息
         */
        ORIGINAL("all_material_edit_info"),

        /** 一个视频模板的所有用户自己导入的视频素材 */
        CUSTOM("material_user_imported"),

        /**
         * 已下载完成的素材的网址集合
         * 使用了新的模型类 MediaInfo --net.cydaren.iyd.response.model.MediaInfo
         */
        MODULE_IMPORTED("material_had_imported"),

        /** 一个视频模版的素材是否已全部下载 */
        MODULE_DOWNLOADED("material_all_downloaded");

        /**
         * Set once by the constructor and read through keySuffix().
         */
        String mKeySuffix;

        VideoEditTYPE(String suffix){
                this.mKeySuffix = suffix;
        }

        public String keySuffix() {
            return mKeySuffix;
        }
    }



    /**
     * 设置最一开始时的模块预览素材信息
     */
    public static void saveInitialVideoPreviewInfos(long topicInfoId, long versionId, ArrayList<VideoEditHelper> previewInfos,Context context ){
        // Null or empty input returns without writing, so a list saved earlier for the same ids
        // stays in place.
        if (previewInfos == null || previewInfos.size() == 0){
            LogCus.d("要保存的预览数组 有问题吧？  previewInfos == null || previewInfos.size() == 0");
            return;
        }
        // Stored without clearNull, unlike saveVideoPreviewInfos, so slots that hold nothing are
        // kept in this initial snapshot.
        String previewInit = JsonUtil.toJsonList(previewInfos);
        PreferencesUtils.putString(context,keyOfMaterialEditInfo(VideoEditTYPE.INITIAL_PREVIEW_MODULE,topicInfoId,versionId), previewInit);
    }

    /**
     * A blank stored value yields an immutable empty list rather than null.
     */
    public static List<VideoEditHelper> getInitialVideoPreviewInfos(long topicInfoId, long versionId, Context context){
        String previewInfosJson = PreferencesUtils.getString(context,keyOfMaterialEditInfo(VideoEditTYPE.INITIAL_PREVIEW_MODULE,topicInfoId,versionId));
        if (StringUtils.isBlank(previewInfosJson)){
            LogCus.d("StringUtils.isBlank(previewInfosJson)");
            return Collections.emptyList();
        }
        // The anonymous TypeToken subclass keeps the generic element type that erasure would drop,
        // so elements come back as VideoEditHelper objects.
        List<VideoEditHelper> listMaterial = JsonUtil.jsonToArrayList(previewInfosJson,
                new TypeToken<List<VideoEditHelper>>() {
                }.getType()
        );
        return listMaterial;
    }

    public static void saveVideoPreviewInfos(long topicInfoId, long versionId,ArrayList<VideoEditHelper> previewInfos, Context context){
        // The emptiness check runs before clearNull, so a list whose slots all hold nothing passes
        // it and is saved after being emptied.
        if (previewInfos == null || previewInfos.size() == 0){
            LogCus.d("要保存的预览数组 有问题吧？  previewInfos == null || previewInfos.size() == 0");
            return;
        }
        String key = keyOfMaterialEditInfo(VideoEditTYPE.VIDEO_PREVIEW,topicInfoId,versionId);
        //保存前去除空的对象
        clearNull(previewInfos);
        String result = JsonUtil.toJsonList(previewInfos);
        PreferencesUtils.putString(context,key, result);
    }

    public static List<VideoEditHelper> getVideoPreviewInfos(long topicInfoId, long versionId, Context context){
        String key = keyOfMaterialEditInfo(VideoEditTYPE.VIDEO_PREVIEW, topicInfoId, versionId);
        String previewInfosJson = PreferencesUtils.getString(context,key);
        if (StringUtils.isBlank(previewInfosJson)){
            LogCus.d("StringUtils.isBlank(previewInfosJson)");
            return Collections.emptyList();
        }
        List<VideoEditHelper> listMaterial = JsonUtil.jsonToArrayList(previewInfosJson,
                new TypeToken<List<VideoEditHelper>>() {
                }.getType()
        );
        return listMaterial;
    }

    /**
     * 设置该模块使用的音乐的信息
     * @param topicInfoId  一个模板的Id
     * @param versionId 每个模板的版本号
     * @param info 用户选择的 本地音乐 或者是 在线音乐
     * @param context 上下文对象
     */
    public static void saveThisVideosMusicPath(long topicInfoId, long versionId, MusicInfo info,Context context){
        // Overwrites any earlier choice for the same template and version; clearVideoMusicInfo and
        // getThisVideosMusicInfo build the same key.
        String basePath = keyOfMaterialEditInfo(VideoEditTYPE.MUSIC, topicInfoId, versionId);
        String path = JsonUtil.toJsonObj(info);
        PreferencesUtils.putString(context, basePath, path);
    }
    /**
     * Writes an empty string, which getThisVideosMusicInfo reads as no music and answers with
     * null.
     */
    public static void clearVideoMusicInfo(long topicInfoId, long versionId, Context context){
        String basePath = keyOfMaterialEditInfo(VideoEditTYPE.MUSIC, topicInfoId, versionId);
        PreferencesUtils.putString(context, basePath, "");
    }

    /**
     * 获取当前视频模板保存的音乐信息
     */
    public static MusicInfo getThisVideosMusicInfo(long topicInfoId, long versionId, Context context){
        String basePath = keyOfMaterialEditInfo(VideoEditTYPE.MUSIC, topicInfoId, versionId);
        String path = PreferencesUtils.getString(context,basePath);
        if (StringUtils.isBlank(path)){
            return null;
        }
        return JsonUtil.jsonToObj(path,MusicInfo.class);
    }


    /**
     * 设置该视频模版生成的视频产品的存储路径
     * @param topicInfoId 该视频模板的第一个视频素材在服务器生成的图文 id
     * @param versionId 每个模板的版本号
     * @param context 上下文对象
     */
    public static void saveThisVideoProductFilePath(long topicInfoId, long versionId,
                                                    Context context,
                                                    String filePath){
        // Stored as a plain string; getThisVideoProductFilePath reads it back only with the same
        // two ids.
        String basePath = keyOfMaterialEditInfo(VideoEditTYPE.VIDEO_PRODUCT_PATH, topicInfoId,versionId);
        PreferencesUtils.putString(context, basePath, filePath);
    }

    /**
     * 获取该视频模版生成的视频产品的存储路径
     * @param topicInfoId 该视频模板的第一个视频素材在服务器生成的图文 id
     * @param versionId 每个模板的版本号
     * @param context 上下文对象
     * @return 该视频模版生成的视频产品的存储路径
     */
    public static String getThisVideoProductFilePath(long topicInfoId, long versionId,
                                                     Context context){
        String basePath = keyOfMaterialEditInfo(VideoEditTYPE.VIDEO_PRODUCT_PATH, topicInfoId,versionId);
        return PreferencesUtils.getString(context,
                basePath);
    }

    /**
     * 保存一个模块的所有原始素材信息(VideoModule#allMaterialEditInfoStr)，以 topicInfoId 和模板 id
     * 为 key，由 getAllOriginalEditInfos 读取
     */
    public static void saveAllOriginalMaterialEditInfo(long topicInfoId, @NonNull VideoModule module,
                                                       @NonNull Context context){
        // The module id fills the versionId slot, so getAllOriginalEditInfos finds this list only
        // when given the same topicInfoId and the module id as its versionId.
        String basePath = keyOfMaterialEditInfo(VideoEditTYPE.ORIGINAL, topicInfoId, module.getId());
        // allMaterialEditInfoStr builds fresh helpers from the template's sections, so the stored
        // list reflects the template, not later edits.
        PreferencesUtils.putString(context, basePath, module.allMaterialEditInfoStr());
    }

    /**
     * 设置视频合成后 视频的文件名称，以 uid 和模板 id 为 key，名称由模板的 hashcode 生成
     * @param context 上下文对象
     * @param module 模板
     */
    public static void saveThisModuleVideoName(long uid,@NonNull VideoModule module, @NonNull
            Context context){
        // The key is built from uid and module id, so getThisModuleVideoName returns this name
        // only when its two id arguments are that uid and that module id.
        long topicId = module.getId();
        String basePath = keyOfMaterialEditInfo(VideoEditTYPE.VIDEO_NAME, uid,topicId);
        // The name comes from module.videonameHashcode() through
        // IYDCache.generateNameFromHashcode, so modules with equal hashed fields get the same
        // name.
        PreferencesUtils.putString(context,
                basePath,
                IYDCache.generateNameFromHashcode(module.videonameHashcode()));
    }

    /**
     * 获取视频产品 封装的名称 (本地文件名)
     * @param topicInfoId 该模块的topicId
     * @param context 上下文对象
     * @return 该本地文件的文件名称  VideoModule#videonameHashcode()  生成视频名称
     */
    @Nullable
    public static String getThisModuleVideoName(long topicInfoId,
                                                long versionId,
                                                @NonNull Context context){
        // Passes the empty string as the default for a value that was never saved.
        String basePath = keyOfMaterialEditInfo(VideoEditTYPE.VIDEO_NAME, topicInfoId,versionId);
        return PreferencesUtils.getString(context,
                basePath
                ,StringUtils.empty());
    }

    /** 以模块为单位 获取该模块的所有组成素材信息 */
    @Nullable
    public static ArrayList<VideoEditHelper> getAllOriginalEditInfos(long topicInfoId,
                                                                     long versionId,
                                                                     Context context){
        String basePath = keyOfMaterialEditInfo(VideoEditTYPE.ORIGINAL, topicInfoId,versionId);
        String string = PreferencesUtils.getString(context, basePath);
        // Returns null here, not an empty list as the other list getters do, so callers must check
        // for null.
        if (StringUtils.isBlank(string)){
            return null;
        }
        ArrayList<VideoEditHelper> helpers = JsonUtil.jsonToArrayList(string,new TypeToken<ArrayList<VideoEditHelper>>(){}.getType());
        return helpers;
    }

    /**
     * 添加模块中 本地原始编辑集合 的 从网络获取对象类
     * @param allOriginal 所有素材
     */
    public static void saveAllDownloadEditInfo(long topicInfoId,
                                               long versionId,
                                               ArrayList<MediaInfo> allOriginal,
                                               Context context){
        // Replaces the whole stored list; nothing is merged with what was saved before.
        String basePath = keyOfMaterialEditInfo(VideoEditTYPE.MODULE_IMPORTED, topicInfoId,versionId);
        String result = JsonUtil.toJsonList(allOriginal);
        PreferencesUtils.putString(context, basePath, result);
    }

    /**
     * 获取模块中已经下载的素材对象
     */
    public static List<MediaInfo> getAllDownloadedEditInfo(long topicInfoId,
                                                           long versionId,
                                                           Context context){
        String basePath = keyOfMaterialEditInfo(VideoEditTYPE.MODULE_IMPORTED, topicInfoId,versionId);
        String string = PreferencesUtils.getString(context, basePath);
        // A blank stored value yields an immutable empty list.
        if (StringUtils.isBlank(string)){
            return Collections.emptyList();
        }
        ArrayList<MediaInfo> result = JsonUtil.jsonToArrayList(string,
                new TypeToken<ArrayList<MediaInfo>>(){}.getType());
        return result;
    }

    /**
     * 保存一个视频模版 全部的素材已经下载成功
     */
    public static void thisVideoMaterialDownloaded(long topicInfoId,
                                                   long versionId,
                                                   Context context){
        String basePath = keyOfMaterialEditInfo(VideoEditTYPE.MODULE_DOWNLOADED, topicInfoId,versionId);
        // Stored as a boolean, unlike the other entries, so it must be read with getBoolean as
        // isThisVideoMaterialDownloaded does.
        PreferencesUtils.putBoolean(context, basePath, true);
    }

    /**
     * 判断一个视频模板的所有素材 是否已经下载成功
     */
    public static boolean isThisVideoMaterialDownloaded(long topicInfoId,
                                                        long versionId,
                                                        Context context){
        String basePath = keyOfMaterialEditInfo(VideoEditTYPE.MODULE_DOWNLOADED, topicInfoId,versionId);
        // Defaults to false when the flag was never saved for these ids.
        return PreferencesUtils.getBoolean(context, basePath, false);
    }

    /**
     * @param type 下载素材的关键信息的存储位置
     * @param topicInfoId 网络接口返回的视频模版id
     * @return 存取下载素材信息的key
     */
    public static String keyOfMaterialEditInfo(VideoEditTYPE type, long topicInfoId,long versionId){
        // Example: MUSIC with topicInfoId 12 and versionId 3 gives video_module_music_choice_12_3.
        // String.valueOf adds nothing, since the concatenation is already a String.
        return String.valueOf( type.keySuffix() + "_" + topicInfoId + "_" + versionId);
    }

    /**
     * 去除当前集合中所有isHoldSomething() = false 的元素
     */
    public static List<VideoEditHelper> clearNull(List<VideoEditHelper> helpers){
        // Matches are collected first and removed afterwards, because removing inside the for-each
        // would throw ConcurrentModificationException on lists such as ArrayList.
        List<VideoEditHelper> removes = new ArrayList<>();
        for (VideoEditHelper helper:helpers) {
            if (!helper.isHoldSomething()){
                removes.add(helper);
            }
        }
        // removeAll relies on equals, which compares mIsHoldSomething, so a helper that holds
        // something never equals a collected one and only empty slots go; helpers must be
        // modifiable when it contains any.
        helpers.removeAll(removes);
        return helpers;
    }


    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getLocalMediaPath() {
        return mLocalMediaPath;
    }

    public void setLocalMediaPath(String localMediaPath){
        mLocalMediaPath = localMediaPath;
    }

    public boolean canEdit() {
        return mCanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        mCanEdit = canEdit;
    }

    public boolean isHoldSomething(){
        return mIsHoldSomething;
    }

    public void setIsHoldSomething(boolean isHoldSomething) {
        mIsHoldSomething = isHoldSomething;
    }

    public long getPos() {
        return mPos;
    }

    public void setPos(long pos) {
        mPos = pos;
    }

    /**
     * Equality uses only mCanEdit, mIsHoldSomething, mUrl and mLocalMediaPath; position, ids,
     * media type and thumbnail are ignored, so two slots with the same media and flags at
     * different positions are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoEditHelper helper = (VideoEditHelper) o;

        if (mCanEdit != helper.mCanEdit) return false;
        if (mIsHoldSomething != helper.mIsHoldSomething) return false;
        if (mUrl != null ? !mUrl.equals(helper.mUrl) : helper.mUrl != null) return false;
        return !(mLocalMediaPath != null ? !mLocalMediaPath.equals(helper.mLocalMediaPath) : helper.mLocalMediaPath != null);

    }

    /**
     * Hashes the same four fields as equals, so equal helpers always share a hash code; a null
     * string contributes 0.
     */
    @Override
    public int hashCode() {
        int result = (mCanEdit ? 1 : 0);
        result = 31 * result + (mIsHoldSomething ? 1 : 0);
        result = 31 * result + (mUrl != null ? mUrl.hashCode() : 0);
        result = 31 * result + (mLocalMediaPath != null ? mLocalMediaPath.hashCode() : 0);
        return result;
    }
}
