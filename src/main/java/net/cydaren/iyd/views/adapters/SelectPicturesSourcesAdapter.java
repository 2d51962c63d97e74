/*
 * Shows number plates as tappable labels with single selection. Tapping an unselected plate clears
 * every flag, marks that plate, reports the selected plates to the listener and rebinds all rows.
 * Rows read from the adapter's own list, filled by fillData, not from the list given to the base
 * adapter.
 */
package net.cydaren.iyd.views.adapters;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.NumberPlate;

public class SelectPicturesSourcesAdapter extends BaseQuickAdapter<NumberPlate, BaseViewHolder> {
    private List<NumberPlate> plates = new ArrayList();

    public SelectPicturesSourcesAdapter(int layoutRes, @Nullable List<NumberPlate> data){
        super(layoutRes,data);
    }

    public void fillData(List<NumberPlate> data){
        plates.clear();
        plates.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, NumberPlate item) {
        TextView secelet_num_circle_tv = helper.getView(R.id.secelet_num_circle_tv);
        TextView secelet_num_tv = helper.getView(R.id.secelet_num_tv);
        // Newlines are removed so the number stays on one line. The default background set here is
        // then replaced according to selection.
        secelet_num_tv.setText(item.number.replaceAll("\n", ""));
        secelet_num_tv.setBackgroundResource(R.drawable.back_fffffff_button_shape4);
        final int adapterPosition = helper.getAdapterPosition();
        // The small circle is highlighted when the plate already has a photo, otherwise it gets a
        // plain grey background.
        if(plates.get(adapterPosition).isExistingPhoto()){
            secelet_num_circle_tv.setBackgroundResource(R.drawable.circle_ffd43);
        }else{
            secelet_num_circle_tv.setBackgroundResource(R.color.f3f3f3);
        }
        if(plates.get(adapterPosition).isSelected()){
            secelet_num_tv.setBackgroundResource(R.drawable.circle_back_ff9011_stroke4);
        }else{
            secelet_num_tv.setBackgroundResource(R.drawable.back_fffffff_button_shape4);
        }
        secelet_num_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the plate that is already selected does nothing, so once any plate is
                // picked one stays selected.
                if(!plates.get(helper.getLayoutPosition()).isSelected()){
                    for (NumberPlate numberPlate : plates){
                        numberPlate.setSelected(false);
                    }
                    plates.get(helper.getLayoutPosition()).setSelected(true);
                    notifySelectionChanged();
                }
            }
        });
    }

    // 响应号码牌选择时的操作
    private void notifySelectionChanged() {

        // Only clicks call this, and each click leaves exactly one plate flagged, so the listener
        // gets a one-element list.
        if (dataChangedListener != null) {
            List<NumberPlate> selectedNumberPlate = new ArrayList<>();
            for (NumberPlate profitLog : plates) {
                if (profitLog.isSelected()) {
                    selectedNumberPlate.add(profitLog);
                }
            }
            dataChangedListener.onDataChanged(selectedNumberPlate);
        }
        notifyDataSetChanged();
    }


    // 创建数据变化时的监听器
    public interface OnDataChangedListener {
        void onDataChanged(List<NumberPlate> selectNumberPhotos);
    }
    private OnDataChangedListener dataChangedListener;

    public void setDataChangedListener(OnDataChangedListener dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }


}
