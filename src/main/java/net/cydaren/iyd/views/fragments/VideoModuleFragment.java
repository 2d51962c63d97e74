/*
 * Lets the user pick a video template for one activity from a row of radio buttons, and prepares
 * the chosen one. The presenter is asked for templates in onCreateView and answers through
 * showVideoModule, which renders the buttons once until the next onStop. Each change of the
 * checked button notifies the host through ToggleChoice and runs processModule. processModule
 * saves edit info, then reports an already encoded video, starts the download service, or posts a
 * preview event. The fragment stays registered on the default EventBus from onCreate to onDestroy,
 * and its host activity must implement ToggleChoice.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_VideoModuleFragment;
import net.cydaren.iyd.response.model.MediaInfo;
import net.cydaren.iyd.response.model.VideoEditHelper;
import net.cydaren.iyd.response.model.VideoModule;
import net.cydaren.iyd.service.VideoUpAndDownService;
import net.cydaren.iyd.tag.EventBusTAGCls.EncodeComplatedTAG;
import net.cydaren.iyd.tag.EventBusTAGCls.PreviewVideoTAG;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.iview.View_VideoModuleFrag;

public class VideoModuleFragment extends Fragment implements View_VideoModuleFrag {

    @InjectView(R.id.rb_container)
    RadioGroup rgModuleContainer;
    Activity activity;
    /**
     * Set to false when an EncodeComplatedTAG arrives and back to true in onDestroy.
     */
    private boolean awaitingEncode = true;
    Presenter_VideoModuleFragment presenter;
    ArrayList<VideoModule> videoModules;
    /**
     * Stops renderModules from adding buttons again; onStop resets it.
     */
    boolean modulesShown = false;
    /**
     * -1 means no id was passed, and onCreateView then skips the template fetch.
     */
    int activityId = -1;// 活动的id
    ToggleChoice toggleChoice;
    /**
     * Stores activityId under "activity_id_tag", which onCreate reads back with -1 as the default.
     */
    public static Fragment instance(int activityId) {
        VideoModuleFragment fragment = new VideoModuleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("activity_id_tag", activityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The host activity must implement VideoModuleFragment.ToggleChoice, otherwise this cast
        // throws ClassCastException.
        toggleChoice= (ToggleChoice)activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            activityId = getArguments().getInt("activity_id_tag", -1);
        }

        // Paired with the unregister in onDestroy; while registered, EncodeComplatedTAG events
        // reach onEventMainThread.
        EventBus.getDefault().register(this);
        presenter = new Presenter_VideoModuleFragment(activity, this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        awaitingEncode = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.view_rb_container, container, false);
        ButterKnife.inject(this, view);
        // Templates are requested each time the view is created; the result comes back through
        // showVideoModule.
        if (activityId != -1) {
            presenter.fetchVideoTemplatesData(activityId);
        } else {
            LogCus.d("有错吧 mActivityId == -1");
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the list kept from an earlier showVideoModule; if none is stored yet, renderModules
        // returns without doing anything.
        renderModules(videoModules);
        // The listener is bound after renderModules, so the default check made here does not run
        // processModule. The default check made later through showVideoModule does run it.
        bindRadioListener();

    }


    void bindRadioListener() {
        rgModuleContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                LogCus.d("check id" + checkedId);
                // The host is told before the lookup, so it also receives ids that match no
                // module.
                toggleChoice.onChoiceToggled(checkedId);
                VideoModule videoModule = findModuleById(checkedId);
                if (videoModule == null) {
                    LogCus.d("没有对应的 模板");
                } else {
                    processModule(videoModule, activity, activityId);
                }
            }
        });
    }

    void processModule(VideoModule videoModule, Activity activity, int mActivityId) {

        if (videoModule == null) {
            LogCus.w("videoModule == null");
            return;
        }
        // The long id is cast to int, the same value addModuleButton uses as the button id.
        int id = (int) videoModule.getId();
        LogCus.d("video module id>>>" + id);
        LogCus.d("activity id>>>" + mActivityId);

        // Edit info and the video name are saved before the branch below, whichever path is taken.
        VideoEditHelper.saveAllOriginalMaterialEditInfo(mActivityId, videoModule, this.activity);
        VideoEditHelper.saveThisModuleVideoName(mActivityId, videoModule, this.activity);

        ArrayList<MediaInfo> massTask = videoModule.getAllNeedDownloadMaterial();


        //如果【该模块】视频经过转码合成，那么则显示出来
        String fileAbsolutePath = VideoEditHelper.getThisVideoProductFilePath(activityId, id, this.activity);
        // A blank path or a missing file both count as not yet encoded.
        boolean isEncodeComplated = !StringUtils.isBlank(fileAbsolutePath) && new File
                (fileAbsolutePath).exists();
        //判断是否需要下载素材
        //文件存在，那么以前下载并合成过视频，那么直接显示就可以了
        if (isEncodeComplated) {
            LogCus.d("文件存在，那么以前下载并合成过视频，那么直接显示就可以了");
            // Also delivered to this fragment's own onEventMainThread, which clears
            // awaitingEncode.
            EventBus.getDefault().post(new EncodeComplatedTAG(id));
        }
        //文件不存在，且有需要下载的素材，则开启视频下载任务
        else if (massTask != null && massTask.size() != 0) {
            LogCus.d("需要下载");
            VideoUpAndDownService.startActionDownload(activity, videoModule.getAllNeedDownloadMaterial(), mActivityId, "", id, videoModule);
        }
        //没有需要下载的素材，那么发送转码完成的消息
        else {
            LogCus.d("没有要下载的素材，那么发送转码完成的消息");
            EventBus.getDefault().post(new PreviewVideoTAG());
        }

    }

    /**
     * Called by EventBus on the main thread for every EncodeComplatedTAG posted while this
     * fragment is registered.
     */
    public void onEventMainThread(EncodeComplatedTAG data) {
        awaitingEncode = false;
    }


    /**
     * Linear search; returns null when the list is null or no module has this id.
     */
    private VideoModule findModuleById(int id) {
        if (videoModules != null) {
            for (int i = 0; i < videoModules.size(); i++) {

                VideoModule videoModule = videoModules.get(i);
                if (videoModule.getId() == id) {
                    return videoModule;
                }
            }
        }
        return null;

    }

    @Override
    public void onStop() {
        super.onStop();
        modulesShown = false;
    }

    private void renderModules(ArrayList<VideoModule> videoModules) {
        if (!modulesShown) {
            // 0 means no default selection; it is set only when the module at index 0 is not null.
            int default_selected_id = 0;
            if (videoModules == null || videoModules.size() == 0) {
                LogCus.d("videoModules == null || videoModules.size() == 0");
                return;
            }
            if (rgModuleContainer == null) {
                LogCus.d("rgModuleContainer == null");
                return;
            }
            this.videoModules = videoModules;
            // Posts the whole module list on the default EventBus for other subscribers.
            EventBus.getDefault().post(this.videoModules);
            modulesShown = true;
            // Copies the container's layout params, then sets width 100dp and height MATCH_PARENT;
            // each button gets its own copy of these.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(rgModuleContainer.getLayoutParams());
            params.width = (int) ViewsUtil.dpToPx(100, activity);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            for (int i = 0; i < videoModules.size(); i++) {
                VideoModule module = videoModules.get(i);
                if (module == null) {
                    continue;
                }
                if (i == 0) {
                    default_selected_id = (int) module.getId();
                }
                addModuleButton(rgModuleContainer, params, module);
            }
            // Checking by id fires the change listener if it is already bound.
            if (default_selected_id != 0)
                rgModuleContainer.check(default_selected_id);
        }
    }

    void addModuleButton(RadioGroup group, ViewGroup.LayoutParams params, VideoModule module) {
        String name = module.getTemplateName();
        // Modules with a blank template name get no button and so cannot be selected.
        if (!StringUtils.isBlank(name)) {
            RadioButton btn = new RadioButton(activity);
            // The module id becomes the button id, so checkedId maps back to the module in
            // findModuleById.
            btn.setId((int) module.getId());
            btn.setText(name);
            btn.setGravity(Gravity.CENTER);
            // Removes the radio indicator so only the selector background shows state.
            btn.setButtonDrawable(null);
            btn.setBackgroundDrawable(ImageUtils.resourceToDrawable(R.drawable.blue_empty_selector));
            btn.setTextColor(getResources().getColor(R.color.white_full));
            RadioGroup.LayoutParams rblparams = new RadioGroup.LayoutParams(params);
            // 1dp right margin separates adjacent buttons.
            rblparams.setMargins(0, 0, (int) ViewsUtil.dpToPx(1, activity), 0);
            btn.setLayoutParams(rblparams);
            group.addView(btn, rblparams);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void showToast(String strMsg) {
        ToastUtils.show(activity, strMsg);
    }

    @Override
    public void showVideoModule(ArrayList<VideoModule> videoModules) {

        // Presenter callback with the fetched templates.
        renderModules(videoModules);
    }

    /**
     * Implemented by the host activity; it receives each checked radio id.
     */
    public interface ToggleChoice {
        void onChoiceToggled(int i);
    }
}
