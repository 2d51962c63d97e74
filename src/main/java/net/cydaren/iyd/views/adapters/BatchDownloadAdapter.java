/*
 * Shows a list of story items, each as a cover image with a checkbox and a play icon, and forwards
 * taps on items to a caller-supplied listener. fillData must run before the list asks for its
 * count, since storyInfos stays null until then. Item views are built once per position and kept
 * in viewList, and each checkbox starts checked when its story id is in mediaIds, which the
 * constructor loads through SaveListToSP. ImgClallBackLisner writes loaded bitmaps into the
 * bitmaps array by position, and OnPhotoClick passes the tapped view, position and checkbox to
 * OnItemClickClass.
 */
package net.cydaren.iyd.views.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.ImgCallBack;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.ViewsUtil;

/**
 * 批量下载的适配器
 */
public class BatchDownloadAdapter extends BaseAdapter {
    private Context context;

    ArrayList<CreateStoryInfo> storyInfos;

    /**
     * One slot per story, indexed by position; fillData replaces it with an empty array of the new
     * size.
     */
    public Bitmap[] bitmaps;

    /**
     * Static, so every adapter instance shares it, and each constructor replaces it with the list
     * read from its own context.
     */
    private static ArrayList<Integer> mediaIds;

    /**
     * Stays -1 until setIndex is called or getView builds a new view.
     */
    private int selectedIndex = -1;

    OnItemClickClass itemClickListener;

    /**
     * Index is the list position; positions with no view built yet hold null.
     */
    private List<View> viewList;

    public BatchDownloadAdapter(Context c, OnItemClickClass itemClickListener) {
        this.context = c;
        this.itemClickListener = itemClickListener;
        viewList = new ArrayList<View>();
        mediaIds=SaveListToSP.getSpInfoToMediaId(c);
    }

    @Override
    public int getCount() {
        return storyInfos.size();
    }

    @Override
    public Object getItem(int arg0) {
        return storyInfos.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The position serves as the id, so ids change when fillData supplies a new list.
        return arg0;
    }

    public void setIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        ViewHolder viewHolder = null;
        String tempUrl;
        CreateStoryInfo storyInfo = storyInfos.get(position);
        // Views are cached by position in viewList and convertView is never used. selectedIndex
        // records the last position built, and a position reuses its stored view once one has
        // been built for it, whatever order the positions arrive in.
        if (position < viewList.size() && viewList.get(position) != null) {
            viewHolder = (ViewHolder) viewList.get(position).getTag();
            v = viewList.get(position);
        } else {
            selectedIndex = position;
            v = LayoutInflater.from(context).inflate(R.layout.item_six_material, null);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
            // Pads with nulls so set(position) is in range; with size 2 and position 5, this adds
            // indexes 2 through 5, then index 5 gets the view.
            while (viewList.size() <= position) {
                viewList.add(null);
            }
            viewList.set(position, v);
        }

        tempUrl = storyInfo.getUrl_lq();

        // The play icon starts hidden on every call, because a cached view may have shown it for
        // earlier data.
        viewHolder.playButtonId.setVisibility(View.GONE);
        // With no low-quality URL the item shows the default cover and gets no checkbox update and
        // no click listener.
        if (null == tempUrl) {
            viewHolder.imageView1.setImageResource(R.mipmap.default_race_cover);
        } else {
            if (storyInfo.getMedia_type() == 2) {
                viewHolder.playButtonId.setVisibility(View.VISIBLE);
            }
            ViewsUtil.showNetworkImg(viewHolder.imageView1, tempUrl,R.mipmap.default_race_cover,R.mipmap.default_race_cover);
            //填充数据
            if (mediaIds != null && mediaIds.size() > 0) {
                for (Integer id : mediaIds) {
                    if (id.equals(storyInfo.getId())) {
                        viewHolder.checkBox1.setChecked(true);
                    }
                }
            }
            //事件处理
            v.setOnClickListener(new OnPhotoClick(this,position,viewHolder.checkBox1));
        }

        return v;
    }


    public void fillData(ArrayList<CreateStoryInfo> storyInfos) {
        this.storyInfos = storyInfos;
        // Views built for earlier data would keep their checks, so new data builds fresh ones.
        viewList.clear();
        this.notifyDataSetChanged();

        // Allocated after notifyDataSetChanged, so the array holds only nulls until callbacks fill
        // it.
        bitmaps = new Bitmap[this.storyInfos.size()];
    }


    static class ViewHolder {

        @InjectView(R.id.imageView1)
        ImageView imageView1;
        @InjectView(R.id.checkBox1)
        CheckBox checkBox1;
        @InjectView(R.id.playButtonId)
        ImageView playButtonId;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * Stores the loaded bitmap at its position, then shows it rotated by the degree read from that
     * story's title page.
     */
    public static class ImgClallBackLisner implements ImgCallBack {
        int position;
        final BatchDownloadAdapter adapter;

        public ImgClallBackLisner(BatchDownloadAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void resultImgCall(ImageView iv, Bitmap bmp) {
            adapter.bitmaps[position] = bmp;
            iv.setImageBitmap(ChangePicDegree.rotaingImageView(ChangePicDegree.readPictureDegree(adapter.storyInfos.get(position).getTitle_page()), bmp));//设置旋转后图片

        }
    }

    //点击选择按钮
    static class OnPhotoClick implements View.OnClickListener {
        int position;
        CheckBox checkBox;
        final BatchDownloadAdapter adapter;
        public OnPhotoClick(BatchDownloadAdapter adapter, int position, CheckBox checkBox) {
            this.adapter = adapter;
            this.position = position;
            this.checkBox=checkBox;
        }

        @Override
        public void onClick(View arg0) {
            // Taps are forwarded only when data and a listener are both set; a
            // FileNotFoundException from the listener is printed and not rethrown.
            if (null != adapter.storyInfos && null != adapter.itemClickListener) {
                try {
                    adapter.itemClickListener.OnItemClick(arg0, position,checkBox);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 点击
     */
    public interface OnItemClickClass {
        void OnItemClick(View v, int Position, CheckBox checkBox) throws FileNotFoundException;
    }
}
