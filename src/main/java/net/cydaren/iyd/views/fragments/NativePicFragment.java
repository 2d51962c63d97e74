/*
 * Shows every local image in a selectable grid for picking story material inside
 * ChoicePictureActivity. onCreateView lists image files through PictureUtil, wraps each path in a
 * CreateStoryInfo, sorts them and hands them to ImgsAdapter. Taps on the grid go to
 * NativePicItemClickListener, which reads and writes allPictures, selectedList, storyList,
 * photoList, nativeList and maxMaterialNum here, so these package-private fields are the shared
 * state. The fragment is registered on the default EventBus from onCreate to onDestroy, and a
 * MsgNativeMaterialEveBus event replaces nativeList.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.MsgNativeMaterialEveBus;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.FileTraversal;
import net.cydaren.iyd.utils.PictureUtil;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.activitys.ChoicePictureActivity;
import net.cydaren.iyd.views.adapters.ImgsAdapter;

/**
 * 本地图片界面
 */
public class NativePicFragment extends Fragment {

    private View rootView;
    private GridView gridView;
    private PictureUtil pictureUtil;
    private ImgsAdapter adapter;
    private Activity activity;
    /**
     * Grid data in display order; the adapter position indexes this list directly.
     */
    List<CreateStoryInfo> allPictures;
    private HashMap<Integer, ImageView> thumbnailViews;
    /**
     * Pictures picked in this grid; the whole list is sent with every add or remove event.
     */
    ArrayList<CreateStoryInfo> selectedList;
    ArrayList<CreateStoryInfo> storyList;
    ArrayList<CreateStoryInfo> photoList;
    ArrayList<CreateStoryInfo> nativeList;
    private List<FileTraversal> localFiles;
    /**
     * Selection cap read from the host; the click listener compares it with the stored selections.
     */
    int maxMaterialNum;
    private int userId;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The host must be a ChoicePictureActivity, or this cast throws ClassCastException.
        maxMaterialNum = ((ChoicePictureActivity) this.activity).getMaxMaterialNum();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy ties event delivery to the fragment's
        // whole life, not just to its view.
        EventBus.getDefault().register(NativePicFragment.this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.layout_photo, null);
        // The fragment needs an arguments bundle; a missing u_id key reads as 0.
        userId = getArguments().getInt("u_id");
        gridView = (GridView) rootView.findViewById(R.id.gv_activity);
        selectedList = new ArrayList<CreateStoryInfo>();
        pictureUtil = new PictureUtil(getActivity());

        // 浏览图片
        localFiles = pictureUtil.LocalImgFileList();

        allPictures = new ArrayList<CreateStoryInfo>();

        // Every path in every FileTraversal's filecontent becomes one grid entry.
        for (FileTraversal f : localFiles) {

            for (String content : f.filecontent) {
                CreateStoryInfo csi = new CreateStoryInfo();
                csi.setTitle_page(content);

                //处理图片倾斜问题
                csi.setPictureExif(ChangePicDegree.getPictureExif(content, activity));
                // createTime is the file's last-modified time in milliseconds, or 0 when the file
                // cannot be read, as File.lastModified returns.
                File file = new File(content);
                long lastModified = file.lastModified();
                csi.setCreateTime(new Date(lastModified).getTime());
                csi.setLocalPath(content);
                csi.setThumbnailPath(content);

                // Local pictures are media type 1, have no media or topic id yet, and carry the
                // current user id.
                csi.setMedia_type(1);
                csi.setMedia_id(0);
                csi.setTopic_info_id(0);
                csi.setUid(userId);
                allPictures.add(csi);
            }
        }
        // The order comes from CreateStoryInfo's natural ordering.
        Collections.sort(allPictures);
        // Only the first entry is checked: if its file name equals the yangtu_picture_name string,
        // it is dropped before display.
        if (!allPictures.isEmpty() && ChangePicDegree.getFileName(allPictures.get(0).getTitle_page()).equals(ResourceUtils.getString(R.string.yangtu_picture_name))) {
            allPictures.remove(allPictures.get(0));
        }
        // itemClickListener is set when the fragment is constructed, so it is ready here.
        adapter = new ImgsAdapter(getActivity(), allPictures, itemClickListener);
        gridView.setAdapter(adapter);
        thumbnailViews = new HashMap<Integer, ImageView>();

        return rootView;
    }

    public void tobreak(View v) {
        getActivity().finish();
    }

    public void onEvent(Boolean b) {
    }

    /**
     * Holds this fragment so the click listener can reach the shared fields.
     */
    ImgsAdapter.OnItemClickClass itemClickListener = new NativePicItemClickListener(NativePicFragment.this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(NativePicFragment.this);
    }

    /**
     * EventBus calls this on the main thread, and it replaces nativeList with the list from the
     * event.
     */
    public void onEventMainThread(MsgNativeMaterialEveBus s) {
        nativeList = s.path;
    }

}
