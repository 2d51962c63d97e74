/*
 * Lets the user pick photos for a jigsaw from a list passed in through the launching Intent, and
 * shows them in a two-column staggered grid. initData reads the extras, and initRecyclerView hands
 * the photos to SelectPictresaAdapter. The adapter reports each change of selection through
 * OnDataChangedListener, which refreshes selectedPhotos, selectedCount and the start button.
 * onViewClicked then acts on that state: cancel clears the adapter's selection, start logs a
 * statistics event and opens the jigsaw screen, and confirm returns the selection to the caller as
 * an activity result. initData must run before initRecyclerView, since the adapter is built from
 * the fields it sets.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PhotoWrapper;
import net.cydaren.iyd.utils.ModuleWrapper;
import net.cydaren.iyd.utils.SpacesItemDecoration;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.SelectPictresaAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;

/**
 * 拼图选照片页面
 */
public class SelectPicturesActivity extends BaseActivity {

    /**
     * Intent extra keys read in initData; H_URL is the key under which the PhotoWrapper holding
     * the photo list arrives.
     */
    public static final String TITLE = "title";
    public static final String H_URL = "h_url";
    public static final String ACTIVITY_ID = "acitvity_id";
    public static final String TYPE = "type";
    public static final String SELECT_SIZE ="selectSize" ;

    @InjectView(R.id.left_tv)
    ImageView leftTv;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.cancel_tv)
    TextView cancelTv;
    @InjectView(R.id.start_photo_tv)
    TextView startPhotoTv;
    @InjectView(R.id.cancel_rela)
    RelativeLayout cancelRela;
    @InjectView(R.id.right_bank_card)
    TextView rightBankCard;


    private SelectPictresaAdapter adapter;
    private List<Photo> photos;
    private List<Photo> selectedPhotos;          //选择的照片
    private String title;
    private long activityId;
    private int type;
    private int selectSize;
    /**
     * Size of the last selection the adapter reported; a value of 0 blocks the jump to the jigsaw
     * screen.
     */
    private int selectedCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pictures);
        ButterKnife.inject(this);
        initData();
        initRecyclerView();
    }

    private void initData() {
        PhotoWrapper photoWrapper = (PhotoWrapper) getIntent().getSerializableExtra(H_URL);
        // Without the wrapper it returns before any field is set, leaving photos and
        // selectedPhotos null and the title unset.
        if(photoWrapper==null)return;
        photos = photoWrapper.getmPhotos();
        selectedPhotos = new ArrayList<Photo>();
        title = getIntent().getStringExtra(TITLE);
        // Missing extras fall back to 0 for the activity id, type and selection size.
        activityId = getIntent().getLongExtra(ACTIVITY_ID, 0);
        type = getIntent().getIntExtra(TYPE, 0);
        selectSize = getIntent().getIntExtra(SELECT_SIZE, 0);
        tvTitle.setText(title);

        if(cancelRela!=null){
            cancelRela.setVisibility(View.VISIBLE);
        }

    }

    private void initRecyclerView() {
        adapter = new SelectPictresaAdapter(R.layout.item_select_pictures, photos, this, selectSize, 0, activityId);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, spans are reassigned by hand in the scroll listener below.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerview.setLayoutManager(layoutManager);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(6);
        recyclerview.addItemDecoration(itemDecoration);
        recyclerview.setHasFixedSize(false);
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setAdapter(adapter);
        adapter.setNewData(photos);
        adapter.fillData(photos);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚动状态改变时重新分配瀑布流的列
                layoutManager.invalidateSpanAssignments();
            }
        });
        adapter.setDataChangedListener(new SelectPictresaAdapter.OnDataChangedListener() {
            @Override
            public void onDataChanged(List<Photo> photoList, String title, int selectCount) {
                // Clears and refills the list rather than replacing it, so selectedPhotos stays
                // the same instance.
                selectedPhotos.clear();
                selectedPhotos.addAll(photoList);
                selectedCount = photoList.size();
                // The label always shows the count, so three picks give 开始拼图(3). With none picked
                // the button takes the ededed background and aaaa text color, otherwise the f8e11c
                // background.
                if (photoList.size() <= 0) {
                    startPhotoTv.setText("开始拼图(" + photoList.size() + ")");
                    startPhotoTv.setBackgroundResource(R.drawable.back_ededed20_shape);
                    startPhotoTv.setTextColor(getResources().getColor(R.color.aaaa));
                } else {
                    startPhotoTv.setText("开始拼图(" + photoList.size() + ")");
                    startPhotoTv.setBackgroundResource(R.drawable.back_f8e11c_button_shape20);
                    startPhotoTv.setTextColor(getResources().getColor(R.color.white_black));
                }
            }
        });

    }

    @OnClick({R.id.left_tv, R.id.cancel_tv, R.id.start_photo_tv,R.id.right_bank_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                finish();
                break;
            case R.id.cancel_tv:
                adapter.clearAllSelected();
                break;
            case R.id.start_photo_tv:
                // Joins media ids with commas and no trailing comma: ids 11, 12, 13 give 11,12,13,
                // and an empty selection gives an empty string.
                StringBuffer buffer = new StringBuffer();
                for (int i=0;i<selectedPhotos.size();i++){
                    if(i==selectedPhotos.size()-1){
                        buffer.append(selectedPhotos.get(i).getMedia_id());
                    }else{
                        buffer.append(selectedPhotos.get(i).getMedia_id());
                        buffer.append(",");
                    }
                }



                Map<String,String>map=new HashMap<>();
                map.put("activity_id",""+activityId);
                map.put("picture_sum",""+selectedCount);
                map.put("media_id_list",""+buffer.toString().trim());
                // The event is sent before the empty check, so a tap with nothing selected is
                // logged too, with picture_sum 0.
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this,"bp4232","bp423",StatisticsUtils.getSelfparams(map),"0"));

                if(selectedCount==0){
                    ToastUtils.show(this,"请先选择照片");
                }else{
                    ToggleAcitivyUtil.toJigsawPuzzleActivity(this, title, selectedPhotos, activityId);
                }

                break;

            case R.id.right_bank_card:  //确定
                // Copies into a new list so that the list put in the result is not the one the
                // adapter listener keeps clearing and refilling.
                List<Photo> selectedCopy = new ArrayList<>();
                for (Photo photo : selectedPhotos) {
                    selectedCopy.add(photo);
                }
                // Reuses the launching Intent, so the caller gets its original extras back along
                // with photolist.
                Intent intent = getIntent();
                intent.putExtra("photolist",new ModuleWrapper(selectedCopy));
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
