/*
 * Shows a list of image folders in a popup as wide as the screen and 70% as tall, and reports
 * which folder the user taps. The constructor sizes the window, inflates its layout and sets touch
 * handling. It then builds the ListView adapter over the given folder list and wires item clicks.
 * Rows and the click callback read the same list, so a list position maps straight to the folder
 * handed to OnDirSelectListener. Each row shows a placeholder, then has ImageLoader fetch the
 * folder's first image.
 */
package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.entity.FolderModel;
import net.cydaren.iyd.utils.ImageLoader;

// Dirs in pop out windows.
public class DirsPopWindow extends PopupWindow {
    private View contentView;
    private ListView dirList;
    private List<FolderModel> folders;

    private int width;
    private int height;

    public void setOnDirSelectListener(OnDirSelectListener listener){
        this.listener = listener;
    }

    public OnDirSelectListener listener;

    public DirsPopWindow(Context context, List<FolderModel> folders){
        // Must run before setWidth and setHeight below, which read the fields it fills.
        initWindowSize(context);
        this.contentView = LayoutInflater.from(context).inflate(R.layout.sideworks_popwindow
                , null);
        // Stored before initListView, whose adapter and click handler both read this list.
        this.folders = folders;
        setContentView(contentView);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // Gives the popup a non-null, empty background to go with the outside-touch settings
        // above.
        setBackgroundDrawable(new BitmapDrawable());

        setTouchInterceptor(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                // Touches outside the window close it and are consumed; any other event returns
                // false, so the list still receives it.
                if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        initListView(context);
        initItemClick();
    }

    private void initListView(Context context){
        dirList = (ListView)contentView.findViewById(R.id.find_popwindow_lv_dirs);
        dirList.setAdapter(new DirAdapter(context, folders));
    }

    private void initItemClick(){
        dirList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                // The listener is optional, so taps made before setOnDirSelectListener do nothing;
                // position indexes the same list the adapter shows.
                if(listener != null)
                    listener.onDirSelected(folders.get(position));
            }
        });
    }

    private void initWindowSize(Context context){
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        double screenHeight = displayMetrics.heightPixels;
        // Truncated to int, e.g. a 1920-pixel-tall screen gives 1344.
        height = (int)(screenHeight * 0.7);
    }

    class DirAdapter extends ArrayAdapter< FolderModel > {
        private LayoutInflater inflater;

        public DirAdapter(Context context, List<FolderModel> objects){
            super(context, 0, objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            ViewHolder holder;
            // A recycled row already carries its ViewHolder in its tag, so the view lookups happen
            // only when a row is first inflated.
            if(convertView == null){
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.sideworks_popitem, parent, false);
                holder.image = (ImageView)convertView.findViewById(R.id.find_popitem_iv_image);
                holder.dirName = (TextView)convertView.findViewById(R.id.find_popitem_tv_dir);
                holder.imgCount = (TextView)convertView.findViewById(R.id.find_popitem_tv_imgcount);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            FolderModel tempFolder = getItem(position);
            // Reset first so a recycled row does not keep the previous folder's image while the
            // new one loads.
            holder.image.setImageResource(R.mipmap.bg_loading_default);
            ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(tempFolder.getFirstImgPath(), holder.image);
            holder.dirName.setText(tempFolder.getName());
            // Builds the count label around the folder's image count, e.g. a count of 12 shows
            // 共12张.
            holder.imgCount.setText("共" + tempFolder.getCount() + "张");
            return convertView;
        }

        class ViewHolder {
            ImageView image;
            TextView dirName;
            TextView imgCount;

            private ViewHolder() {}
        }
    }

    public interface OnDirSelectListener{
        void onDirSelected(FolderModel folder);
    }

}
