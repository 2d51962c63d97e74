/*
 * Lets the user browse activity material by category inside ChoicePictureActivity. A presenter
 * loads a category grid and the material for a chosen category, then calls back into the show
 * methods here, which fill two adapters. onAttach reads getMaxMaterialNum from the host, onCreate
 * builds the presenter and picture manager and registers with EventBus, and onCreateView binds the
 * views and copies the launch arguments into fields that are later passed to each
 * ActivityMaterialAdapter. onStart loads the initial data until a category has been picked,
 * onDestroy unregisters from EventBus, and onDestroyView clears the bound views.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_GetActivityMaterial;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.manager.GetPictureManager;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Label;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.activitys.ChoicePictureActivity;
import net.cydaren.iyd.views.adapters.ActivityCategoryAdapter;
import net.cydaren.iyd.views.adapters.ActivityMaterialAdapter;
import net.cydaren.iyd.views.iview.View_ActivityPhotoFragment;

public class ActivityPhotoFragment extends Fragment implements View_ActivityPhotoFragment {
    /**
     * Callers must put the launch arguments under these keys. A missing int key reads as 0, a
     * missing boolean as false and a missing string as null.
     */
    public static final String TAG_ACTIVITY_ID = "tag_activity_id";
    public static final String TAG_TOPIC_ID = "tag_topic_id";
    public static final String TAG_RACE_NAME = "tag_race_name";
    public static final String TAG_FLAG_ID = "tag_flag_id";
    public static final String TAG_ORDER_ID = "tag_order_id";
    public static final String TAG_FROM_WHICH_STORY = "from_which_story_tag";
    public static final String TAG_IS_EDIT = "tag_is_edit";
    @InjectView(R.id.activity_category_id)
    GridView activityCategoryId;
    @InjectView(R.id.activity_material_id)
    ExpandableListView activityMaterialId;
    @InjectView(R.id.progressBarId)
    ProgressBar progressBarId;
    private int maxMaterialNum;
    Presenter_GetActivityMaterial presenter;
    private Activity activity;
    private HashMap<Integer, ImageView> imageViews;
    ActivityCategoryAdapter categoryAdapter;
    private ActivityMaterialAdapter materialAdapter;
    private int activityId;
    private int topicId;
    private String raceName;
    private int fromWhichStory;
    int userUid;
    private GetPictureManager pictureManager;
    private ArrayList<CreateStoryInfo> storyInfoList;
    private ArrayList<Race> raceList;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The host must be a ChoicePictureActivity; any other host makes this cast throw a
        // ClassCastException.
        maxMaterialNum = ((ChoicePictureActivity)this.activity).getMaxMaterialNum();
    }

    /**
     * A value of -1 means no category has been tapped yet. The grid click handler sets it, and
     * after that onStart no longer repeats the initial load.
     */
    int selectedTagId = -1;
    private int flagId = -1;
    private int orderId;
    private boolean isEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and picture manager are created once per fragment instance, before any
        // view exists.
        if (presenter == null) {
            presenter = new Presenter_GetActivityMaterial(this, activity);
            pictureManager =new GetPictureManager();
        }
        // This registration is paired with the unregister in onDestroy, and it relies on the
        // public onEvent method below as the subscriber.
        EventBus.getDefault().register(this);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing attachToRoot false leaves adding the view to the fragment manager, while the
        // container still supplies the layout params.
        View view = inflater.inflate(R.layout.fragment_activity_photo, container, false);
        ButterKnife.inject(this, view);
        imageViews = new HashMap<>();
        storyInfoList = new ArrayList<>();
        raceList = new ArrayList<>();
        // getArguments() must not be null, because every field below is read from it unguarded.
        Bundle arguments = getArguments();
        activityId = arguments.getInt(TAG_ACTIVITY_ID);
        topicId=arguments.getInt(TAG_TOPIC_ID);
        raceName=arguments.getString(TAG_RACE_NAME);
        fromWhichStory = arguments.getInt(TAG_FROM_WHICH_STORY);
        userUid= (int) LoginManager.getUserUid();
        flagId= arguments.getInt(TAG_FLAG_ID);
        orderId=arguments.getInt(TAG_ORDER_ID);
        isEdit=arguments.getBoolean(TAG_IS_EDIT);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
    @Override
    public void onStart() {
        super.onStart();
        if(selectedTagId==-1){
            // Requests material for tag id 0 and the full category list.
            presenter.getActivityMaterialByLabel(0,userUid);
            presenter.getActivityCategory(userUid);
        }

    }

    @Override
    public void showActivityCategoryList(final ArrayList<Label> list) {
        // After onDestroyView the grid is null, so a late callback returns here without touching
        // any view.
        if (activityCategoryId == null) {
            return;
        }
        if (list != null && list.size() > 0) {
            categoryAdapter = new ActivityCategoryAdapter(getActivity());
            categoryAdapter.fillData(list);
            activityCategoryId.setAdapter(categoryAdapter);
            // The listener captures the same final list the adapter was filled from, so position
            // maps straight to its Label.
            activityCategoryId.setOnItemClickListener(new AdapterView.OnItemClickListener(){

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Loads the tapped category's material, moves the highlighted selection to
                    // that position and records the tag id, so a later onStart skips the initial
                    // load.
                    presenter.getActivityMaterialByLabel(list.get(position).getTag_id(),userUid);
                    categoryAdapter.clearSelection(position);
                    categoryAdapter.notifyDataSetChanged();
                    selectedTagId = (int) list.get(position).getTag_id();
                }
            });
        }
    }

    @Override
    public void showActivityMaterialList(ArrayList<Race> list) {
        if (activityMaterialId == null) {
            return;
        }
        // The null-or-empty case and the non-empty case below are exclusive: the first hides the
        // list and shows a toast, the second shows the list.
        if (list == null||list.size()==0){
            activityMaterialId.setVisibility(View.GONE);
            ToastUtils.show(getActivity(), "\u6682\u65e0\u6570\u636e");
        }
        if (list != null && list.size() > 0) {
            activityMaterialId.setVisibility(View.VISIBLE);
            raceList = list;
            // A new adapter is built for every result, carrying the launch values read in
            // onCreateView.
            materialAdapter = new ActivityMaterialAdapter(getActivity(),list,activityId,topicId,raceName,fromWhichStory,flagId,orderId,isEdit);
            materialAdapter.fillData(list);
            activityMaterialId.setAdapter(materialAdapter);
            // getCount is read before any group is expanded, while every group of the fresh
            // adapter is still collapsed, so it equals the group count. For example, with three
            // groups the loop expands groups 0 to 2.
            int count = activityMaterialId.getCount();
            for (int i = 0; i < count; i++) {
                activityMaterialId.expandGroup(i);
            }
        }
    }

    @Override
    public void showAllActivityMaterialList(ArrayList<CreateStoryInfo> list) {

    }



    @Override
    public void showButton() {

    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void showProgressbar() {
        // Null once onDestroyView has reset the bindings, and presenter callbacks can arrive after
        // that.
        if(progressBarId!=null){
            progressBarId.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if(progressBarId!=null){
            progressBarId.setVisibility(View.GONE);
        }
    }
    @Override
    public void showToast(String toast) {

    }

    // token失效：只重新获取 token，不重发请求
    @Override
    public void refreshToken(int status) {
        new Presenter_Token(activity).refreshToken();
    }
    // EventBus subscriber; the event is ignored here.
    public void onEvent(Boolean hasClickBack) {

    }

    @Override

    public void onDestroy() {
        super.onDestroy();
        // Without this call EventBus would keep a reference to the destroyed fragment and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound fields, which is why the show and progress methods check their
        // views for null.
        ButterKnife.reset(this);
    }
}
