/*
 * Runs as an IntentService that scans local album photos, picks recent ones carrying both
 * capture-time and GPS EXIF data, and passes them to a presenter to fetch recommendations.
 * onCreate builds the presenter and reads the photo folder list once per service instance. Each
 * handled intent resets both lists, collects candidates, and calls fetchRecommendData only when at
 * least one was found. The presenter answers through showRecommendData, which matches the returned
 * local ids against the candidates' modification-time strings, groups the matching files into one
 * story per recommendation, and posts the stories on EventBus.
 */
package net.cydaren.iyd.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.cydaren.iyd.presenters.Presenter_RecommendPicService;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PictureExif;
import net.cydaren.iyd.response.model.RecommendPhotoEveBus;
import net.cydaren.iyd.response.model.RecommendPhotoInfo;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.FileTraversal;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.PictureUtil;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.iview.View_RecommendPicService;

/**
 * 智能推荐服务，负责读取相册照片，筛选后拉取推荐数据
 */
public class IntelligentRecommendService extends IntentService implements View_RecommendPicService{

    /**
     * Created in onCreate with this service as its view, so results come back through the
     * View_RecommendPicService methods below.
     */
    private Presenter_RecommendPicService presenter;

    /**
     * Read only in onCreate, so photos added later are not seen by intents this same instance
     * handles.
     */
    private List<FileTraversal> fileList;
    /**
     * Filled by collectRecommendPhotos and read again in showRecommendData to map returned ids
     * back to file paths.
     */
    private ArrayList<CreateStoryInfo> candidateStories;
    /**
     * Gets one entry for each recommendation that matched at least one candidate photo.
     */
    private ArrayList<CreateStoryInfo> storyList;
    private PictureUtil pictureUtil;

    public IntelligentRecommendService() {
        super("IntelligentRecommendService");
    }

    /**
     * The intent carries no extras; onHandleIntent only checks that it is not null.
     */
    public static void startRecommendService(Context context) {
        Intent intent = new Intent(context, IntelligentRecommendService.class);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (presenter == null)
        {
            presenter = new Presenter_RecommendPicService(this);
        }
        pictureUtil = new PictureUtil(this);
        //读取本地相册照片
        fileList = pictureUtil.LocalImgFileList();
        // These lists are created anew for each intent handled, so one intent does not add to
        // the lists of another.
        candidateStories = new ArrayList<>();
        storyList = new ArrayList<>();

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Nothing is done for a null intent.
        if (intent == null) {
            return;
        }
        candidateStories = new ArrayList<>();
        storyList = new ArrayList<>();
        collectRecommendPhotos();
        //拉取推荐服务照片数据，上传
        if (candidateStories != null && candidateStories.size() > 0) {
            presenter.fetchRecommendData(candidateStories);
        }
    }

    //收集本地照片，构建创建故事信息
    private void collectRecommendPhotos() {
        for (FileTraversal file :fileList) {
            for (String filePath : file.filecontent) {
                File picFile = new File(filePath);
                // The same number as lastModified(), in milliseconds; for a missing file it is 0,
                // which then fails the seven-day check.
                long longLastModifyTime = new Date(picFile.lastModified()).getTime();

                //过滤已推荐上传过的记录
                List<String> picLocalIdisList = SaveListToSP.getRecommAndUploadPicInfo(this);
                // Already handled photos are matched by their modification time as a string, the
                // same value used as their local id below.
                if (picLocalIdisList != null && picLocalIdisList.size()>0 && picLocalIdisList.contains(String.valueOf(longLastModifyTime))) {
                    continue;
                }
                //最近7天内创建的照片
                Calendar upTime = Calendar.getInstance();
                // Calendar is lenient by default, so a date such as the 3rd minus 7 rolls back
                // into the previous month.
                upTime.set(Calendar.DATE,upTime.get(Calendar.DATE) - 7);//设置时间为7天之前的时间
                long weekAgoTime = upTime.getTime().getTime();

                // The size check runs before the add, so once 30 candidates exist one more can
                // still join, giving at most 31.
                if (candidateStories.size() <= 30 && weekAgoTime < longLastModifyTime ){//候选数量不超过30时继续收集
                    //获取每张照片信息
                    CreateStoryInfo createStoryInfo = new CreateStoryInfo();
                    createStoryInfo.setLocalTime(String.valueOf(longLastModifyTime));
                    createStoryInfo.setTitle_page(filePath);
                    PictureExif picExif = ChangePicDegree.getRecommendPicExif(filePath,this);
                    picExif.setLocalId(String.valueOf(longLastModifyTime));
                    createStoryInfo.setPictureExif(picExif);
                    //若照片的EXIF中GPS和SHOOTD_TIME信息不为空的照片上传推荐
                    if (picExif.getDateTimeOriginal() != null && picExif.getGPSLatitude() != null) {
                        candidateStories.add(createStoryInfo);
                    }
                }
            }

        }
    }

    //获取到推荐直播id和title信息
    @Override
    public void showRecommendData(ArrayList<RecommendPhotoInfo> info) {
        if (info != null && info.size() > 0) {
            for (RecommendPhotoInfo recommendPhotoInfo : info ) {
                //创建故事信息，根据localid筛选推荐直播对应的照片加入 photos 集合
                ArrayList<Photo> photos = new ArrayList<>();
                CreateStoryInfo storyInfo = new CreateStoryInfo();
                if (recommendPhotoInfo.getLocalIdList() != null && recommendPhotoInfo.getLocalIdList().size() > 0) {
                    for (String localId: recommendPhotoInfo.getLocalIdList()){
                        for (CreateStoryInfo picInfo :candidateStories) {
                            // Every candidate whose time string equals the id is added, so two
                            // photos with the same modification time both join the story.
                            if (localId.equals(picInfo.getLocalTime())) {
                                Photo photo = new Photo();
                                photo.setLocalId(localId);
                                photo.setLocal_url(picInfo.getTitle_page());
                                photos.add(photo);
                            }
                        }
                    }
                }
                //如果筛选所得photos集合大于零，对应创建故事信息
                if (photos.size() > 0) {
                    storyInfo.setActivity_id(recommendPhotoInfo.getActivity_id());
                    storyInfo.setTitle(recommendPhotoInfo.getTitle());
                    storyInfo.setField(recommendPhotoInfo.getField());
                    storyInfo.setAlbum_start_time(recommendPhotoInfo.getAlbum_start_time());
                    storyInfo.setPhotos(photos);
                    storyList.add(storyInfo);
                }
            }
        }
        //通过EventBus发送推荐结果
        if (storyList != null && storyList.size() > 0) {
            RecommendPhotoEveBus eveBus = new RecommendPhotoEveBus(storyList);
            EventBus.getDefault().post(eveBus);
        }
        LogCus.d("@@@@@@+"+String.valueOf(storyList.size())+"+@@@@@@@@@@@@@@");
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this,msg);
    }

    /**
     * Left empty: a no-data notice from the presenter causes no action.
     */
    @Override
    public void noData() {

    }

    /**
     * Left empty: token refresh requests from the presenter are ignored.
     */
    @Override
    public void refreshToken(int i) {

    }

}
