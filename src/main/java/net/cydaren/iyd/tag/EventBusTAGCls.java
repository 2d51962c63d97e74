/*
 * Defines small nested payload classes that carry data about media downloads, encoding, uploads,
 * races, claims, tags and comments between parts of the app. Several have no fields and are told
 * apart only by their type. Each nested class is static, so creating one never needs an instance
 * of the outer class. The outer class and some nested classes log a line from a static
 * initializer, which runs once when that particular class is first initialized. Initializing a
 * nested class does not initialize the outer one.
 */
package net.cydaren.iyd.tag;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.LogCus;

public class EventBusTAGCls {
    static {
        // Runs once, when EventBusTAGCls itself is first initialized, not when any nested class is
        // used.
        LogCus.d("TAGClsclass>> EventBusTAGCls");
    }

    /**
     * FaceDetectShareDownloadSuccess   下载是否成功的标签
     */
    public static class FaceDetectShareDownloadSuccess {
        /**
         * The constructor keeps the caller's list itself rather than a copy, so later changes to
         * that list show through this field; null is stored as given.
         */
        public List<String> fileNameList;

        static {
            // Logs once, on the first initialization of this class.
            LogCus.d("TAGClsclass>> FaceDetectShareDownloadSuccess");
        }

        public FaceDetectShareDownloadSuccess(List<String> fileNameList) {
            this.fileNameList = fileNameList;
        }

    }

    /**
     * 多媒体对象的objKey的More（视频和图片）
     */
    public static class MediaObjectObjPathTAG {

        private String objPath;

        /**
         * Leaves objPath null until setObjPath is called.
         */
        public MediaObjectObjPathTAG() {
        }

        public MediaObjectObjPathTAG(String objPath) {
            this.objPath = objPath;
        }

        public String getObjPath() {
            return objPath;
        }

        public void setObjPath(String objPath) {
            this.objPath = objPath;
        }
    }

    /**
     * 多媒体对象
     */
    public static class EncodeComplatedTAG {

        private int activityId;//上传动态的激活的id
        private int videoModuleId;//上传视频的模块的activityId
        private String objPath;//视频objKey
        /**
         * Defaults to true; only the two-argument constructor or setNeedEncode can make it false.
         */
        private boolean needEncode = true;
        private String videoPath;//视频的本地地址

        /**
         * Sets only the module id: activityId stays 0, objPath and videoPath stay null, and
         * needEncode stays true.
         */
        public EncodeComplatedTAG(int videoModuleId) {
            this.videoModuleId = videoModuleId;
        }

        /**
         * Sets only the local path; for example new EncodeComplatedTAG("/v.mp4") has videoModuleId
         * 0, activityId 0 and needEncode true.
         */
        public EncodeComplatedTAG(String videoPath) {
            this.videoPath = videoPath;
        }


        public EncodeComplatedTAG(boolean needEncode, int videoModuleId) {
            this.videoModuleId = videoModuleId;
            this.needEncode = needEncode;
        }

        public boolean needEncode() {
            return needEncode;
        }

        public void setNeedEncode(boolean needEncode) {
            this.needEncode = needEncode;
        }

        public String getObjPath() {
            return objPath;
        }

        public void setObjPath(String objPath) {
            this.objPath = objPath;
        }

        /**
         * Reads activityId, which no constructor sets, so it is 0 until setAcitivytId is called.
         */
        public int getAcitivytId() {
            return activityId;
        }

        public int getVideoModuleId() {
            return videoModuleId;
        }

        public void setAcitivytId(int acitivytId) {
            this.activityId = acitivytId;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }
    }

    /**
     * 该条动态的全部图片下载完成
     */
    public static class AllDownloadCompletedTAG {
        private boolean downloadCompleted = false;
        /**
         * index stays 0 for the first two constructors, and activityId stays 0 for the no-argument
         * one.
         */
        private int index;
        private int activityId;

        public AllDownloadCompletedTAG() {
        }

        public AllDownloadCompletedTAG(int activityId) {
            this.activityId = activityId;
        }

        public AllDownloadCompletedTAG(int activityId, int index) {
            this.activityId = activityId;
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }
    }

    /**
     * 下载进度
     */
    public static class DownloadProgressTag {

        /**
         * Both values come only through the constructor or the setters and are passed on as given,
         * with no check that current is at most total.
         */
        private long total;
        private long current;

        public long getmTotal() {
            return total;
        }

        public void setmTotal(long total) {
            this.total = total;
        }

        public long getmCurrent() {
            return current;
        }

        public void setmCurrent(long current) {
            this.current = current;
        }

        /**
         * Arguments go total first, then current.
         */
        public DownloadProgressTag(long mTotal, long mCurrent) {
            this.total = mTotal;
            this.current = mCurrent;
        }
    }

    /**
     * 开始下载
     */
    public static class DownloadBeginTag {
        /**
         * There are no setters, so both values are fixed once built; the no-argument constructor
         * leaves both at 0.
         */
        private int itemCount;
        private int index;

        public DownloadBeginTag() {
        }

        public DownloadBeginTag(int itemCount, int index) {
            this.itemCount = itemCount;
            this.index = index;
        }

        public int getItemCount() {
            return itemCount;
        }

        public int getIndex() {
            return index;
        }

    }

    /**
     * 停止下载的标签
     */
    public static class DownloadStopTAG {

    }

    /**
     * 选择的图片或者视频保存结束
     */

    public static class MediaObjecSavedTag {

        /**
         * Set by the constructor and replaceable later through setObjPath.
         */
        private String objPath;

        public MediaObjecSavedTag(String objPath) {
            this.objPath = objPath;
        }

        public String getObjPath() {
            return objPath;
        }

        public void setObjPath(String objPath) {
            this.objPath = objPath;
        }

    }

    /**
     * 选择的图片下载完成
     */
    public static class ChoicePicDownloadSuccessTag {

        /**
         * Holds the caller's list itself; ChoosePicDownloadSuccessTag below has the same shape, so
         * only the type tells the two apart.
         */
        private ArrayList<CreateStoryInfo> storyInfos;

        public ArrayList<CreateStoryInfo> getStoryInfos() {
            return storyInfos;
        }

        public void setStoryInfos(ArrayList<CreateStoryInfo> storyInfos) {
            this.storyInfos = storyInfos;
        }

        public ChoicePicDownloadSuccessTag(ArrayList<CreateStoryInfo> storyInfos) {
            this.storyInfos = storyInfos;
        }

    }

    /**
     * 选择图片完成
     */
    public static class ChoosePicDownloadSuccessTag {

        /**
         * Same shape as ChoicePicDownloadSuccessTag above; the receiver can tell them apart only
         * by class.
         */
        private ArrayList<CreateStoryInfo> storyInfos;

        public ArrayList<CreateStoryInfo> getStoryInfos() {
            return storyInfos;
        }

        public void setStoryInfos(ArrayList<CreateStoryInfo> storyInfos) {
            this.storyInfos = storyInfos;
        }

        public ChoosePicDownloadSuccessTag(ArrayList<CreateStoryInfo> storyInfos) {
            this.storyInfos = storyInfos;
        }

    }

    /**
     * 视频是否可以发布
     */

    public static class VideoCanPublish {

        /**
         * Set by the constructor; setCanPublish can change it after construction.
         */
        private boolean canPublish;

        public VideoCanPublish(boolean canPublish) {
            this.canPublish = canPublish;
        }

        public boolean isCanPublish() {
            return canPublish;
        }

        public void setCanPublish(boolean canPublish) {
            this.canPublish = canPublish;
        }

    }

    /**
     * 编辑页创建行程线路时，通知行程线路编辑界面预览完整视频
     */
    public static class PreviewVideoTAG {

    }

    /**
     * 编辑页创建行程线路时，通知行程线路编辑界面预览开始预览
     */
    public static class PreviewInitialVideoTAG {

    }

    /**
     * 是否需要重置"我要参赛"标签
     */
    public static class NeedResetTabTAG {
        /**
         * Package-private, so code in this package can read or change it directly as well as
         * through needReset.
         */
        boolean reset;

        public NeedResetTabTAG(boolean reset) {
            this.reset = reset;
        }

        public boolean needReset() {
            return reset;
        }
    }

    /**
     * 从活动详情页面进入的发布已完成（无内容）
     */
    public static class FromRaceDetailPage {
    }

    /**
     * 选中的赛事名称
     */
    public static class AffiliationRaceCheckedTag {
        /**
         * Stored as given, null included; checkedRace returns this same object.
         */
        Race race;

        public AffiliationRaceCheckedTag(Race race) {
            this.race = race;
        }

        public Race checkedRace() {
            return race;
        }

    }

    /**
     * 更改claim状态，数据变化          int claimStatus, long infoId
     */
    public static class ChangeClaimStatusTag {
        /**
         * Both defaults are overwritten by the only constructor.
         */
        int claimStatus = 0;
        long infoId = 0;

        public ChangeClaimStatusTag(boolean status, long id) {
            // Maps the flag to an int: new ChangeClaimStatusTag(true, 42L) gives getClaimStatus()
            // 1 and getInfoId() 42, while false gives 0.
            this.claimStatus = status ? 1 : 0;
            this.infoId = id;
        }

        public long getInfoId() {
            return infoId;
        }

        public int getClaimStatus() {
            return claimStatus;
        }
    }

    /**
     * 图注：添加标签完毕。
     **/
    public static class AddPhotoTagSuccessTag {

        /**
         * Both fields are public and set once by the constructor, which takes the tag name first
         * and the topic id second.
         */
        public String tagHadAdded; //已添加的标签名称
        public int topicId; //所属的topicId

        static {
            LogCus.d("TAGClsclass>> AddPhotoTagSuccessTag");
        }

        public AddPhotoTagSuccessTag(String tag, int topId) {
            this.topicId = topId;
            this.tagHadAdded = tag;
        }

    }

    /**
     * 获取评论成功
     **/
    public static class AddCommentTag {

        /**
         * Public fields, both long, set by the constructor in the order count then topic id.
         */
        public long mCommentCount;
        public long mTopicId;

        static {
            LogCus.d("TAGClsclass>> AddCommentTag");
        }

        public AddCommentTag(long mCommentCount,long topid) {
            this.mCommentCount = mCommentCount;
            this.mTopicId = topid;
        }

    }

    /**
     * 添加的赛事成功了，返回成功的赛事
     **/
    public static class AddRaceAlbumSuccessTag {

        /**
         * Public and set by the constructor; null is stored as given.
         */
        public Race mRace;

        static {
            LogCus.d("TAGClsclass>> AddRaceAlbumSuccessTag");
        }

        public AddRaceAlbumSuccessTag(Race mRace) {
            this.mRace = mRace;
        }

    }

    /**
     * AddRaceRealOperation 用户加入赛事
     **/
    public static class RunAddRaceOperationTag {

        /**
         * Two public string fields declared together; the constructor takes the race name first
         * and the cover image path second.
         */
        public String mRaceName,mCoverImgLocalPath;

        static {
            LogCus.d("TAGClsclass>> RunAddRaceOperationTag");
        }

        public RunAddRaceOperationTag(String mRaceName, String mCoverImgLocalPath) {
            this.mRaceName = mRaceName;
            this.mCoverImgLocalPath = mCoverImgLocalPath;
        }

    }

    /**
     * AddRaceRealOperation 用户加入赛事成功
     **/
    public static class AddRaceRealOperationSucTag {
        static {
            // Has no fields, so the type alone is the payload; this initializer logs on the
            // class's first use.
            LogCus.d("TAGClsclass>> AddRaceRealOperationSucTag");
        }
    }
}
