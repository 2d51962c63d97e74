/*
 * Base class for the publish-screen presenters, typed by the publish info each one builds. The
 * constructor registers the instance with EventBus, so race selections arrive in onEventMainThread
 * and are stored in mCheckedRace, which subclasses read when preparing. Subclasses fill their
 * fields in acquireData and render them in show. In prepareForPublish they build mPublishInfo and
 * call the view's readyToPublish, then they send it in publish.
 */
package net.cydaren.iyd.presenters.publish;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.IPublishInfo;
import net.cydaren.iyd.response.model.PictureExif;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.UGCMedia;
import net.cydaren.iyd.tag.EventBusTAGCls.AddRaceRealOperationSucTag;
import net.cydaren.iyd.tag.EventBusTAGCls.AffiliationRaceCheckedTag;
import net.cydaren.iyd.tag.EventBusTAGCls.RunAddRaceOperationTag;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.views.iview.View_PublishWork;

public abstract class APresenter_Publish<T extends IPublishInfo> {
    protected Activity mActivity;
    protected View_PublishWork mView;
    protected T mPublishInfo;
    protected Race mCheckedRace;
    /**
     * Counts publish attempts. Subclasses refuse to publish again while it is above zero, and the
     * image presenter resets it to zero after a failed upload.
     */
    protected int mPublishTime = 0;
    protected long uid = LoginManager.getUserThirdPartyUid(); //当前用户id

    public APresenter_Publish(Activity mActivity, View_PublishWork mView) {
        EventBus.getDefault().register(this);
        this.mActivity = mActivity;
        this.mView = mView;
    }

    public abstract void acquireData(Bundle bundle);

    public abstract void show();

    public abstract void publish();

    // 发布预加载方法
    public abstract void prepareForPublish();

    ///////////////////////////////////////////////////////////////////////////
    // EventBus 监听 关联赛事方法
    ///////////////////////////////////////////////////////////////////////////
    private static int currentTagIndex = 0;

    /**
     * Stores every selected race, even one that is not ready. Only a race that reports it is ready
     * for publish posts AddRaceRealOperationSucTag. currentTagIndex only feeds the log and is
     * static, so all instances share it.
     */
    public void onEventMainThread(final AffiliationRaceCheckedTag checkedTag) {
        mCheckedRace = checkedTag.checkedRace();
        LogCus.d("选择了...");
        LogCus.obj(mCheckedRace);
        if (mCheckedRace.isReadyForPublish()) {
            LogCus.d("mCurrentTagIndex>>>" + currentTagIndex++);
            EventBus.getDefault().post(new AddRaceRealOperationSucTag());
        }
    }

    /**
     * 是否需要往后台添加赛事
     */
    protected boolean needRunAddRaceOperation() {
        // Returns true only when a virtual race is selected, after posting RunAddRaceOperationTag
        // with its title and poster. Callers then skip building their publish info.
        boolean runAddRaceOperation = false;
        if (mCheckedRace != null && mCheckedRace.isVirtual()) {
            EventBus.getDefault().post(new RunAddRaceOperationTag(mCheckedRace.getTitle(), mCheckedRace.getPoster()));
            runAddRaceOperation = true;
        }
        return runAddRaceOperation;
    }

    /**
     * 将图片信息打包为json字符串
     */
    public String packageMediaInfo(UGCMedia media) {
        PictureExif pictureExif = null ;
        // Uses the EXIF data the media already holds, and reads it from the file at the media path
        // only when that data is absent.
        if(media.getmPicExif() != null){
            pictureExif = media.getmPicExif();
        }else{
            pictureExif = ChangePicDegree.getPictureExif(media.getMediaPath(), mActivity);
        }
        Gson gson = new Gson();
        return gson.toJson(pictureExif);
    }
}
