/*
 * Lists the photos chosen for printing in a swipe-menu RecyclerView, each with a copy count the
 * user changes with plus and minus buttons or by typing it in a dialog. fillData loads PrintPrice
 * rows into prices. bind, in the row holder, attaches handlers that write the count back into the
 * PrintPrice and call notifyPricesChanged, which hands the data-changed listener a copy of the
 * list and redraws. Bringing a count to zero asks for confirmation, and delete then removes the
 * row, reports it and passes the removed position to the item-click listener.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.PrintPrice;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.OnItemClickListener;
import net.cydaren.iyd.views.widget.RoundedImageView;

public class FillInInformationAdapter extends SwipeMenuAdapter<FillInInformationAdapter.MyViewHolder> {
    private List<PrintPrice> prices;//所有的图片地址和价钱数量的集合
    /**
     * Stored and returned for callers, with setPosition returning this so calls can be chained.
     * The binding code uses the position it receives, not this field.
     */
    private int position=0;//记录当前的图片位置
    private OnItemClickListener itemClickListener;
    private Activity activity;//传过来的activity
    public FillInInformationAdapter(Activity activity){
        this.activity=activity;
    }
    public FillInInformationAdapter setPosition(int position){
        this.position=position;
        return this;
    }
    public int getPosition(){
        return position;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.itemClickListener=onItemClickListener;
    }
    /**
     * Inflates only the row's content layout. The holder is built separately, in
     * onCompatCreateViewHolder, from the view the swipe adapter passes.
     */
    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // 加载item的内容布局
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.itme_fill_in_information, parent, false);
    }


    /**
     * 设置打印数据
     * @param newprices
     */
    public void fillData(List<PrintPrice> newprices,int pageType){
        // Null or empty input returns early, so this method never empties the list.
        if (newprices==null||newprices.size()==0){
            return;
        }
        if(null==prices){
            prices=new ArrayList<>();
        }
        // Page types 0 and 1 reload from scratch, while 3 and any other value append. For example,
        // 5 rows followed by 3 more with type 3 give 8.
        switch (pageType){
            case 3:
                break;
            //清空后重新加载
            case 0:
            case 1:
                prices.clear();
                break;
        }

        for(PrintPrice pInfo:newprices){
            prices.add(pInfo);
        }

        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new MyViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if(prices==null||prices.size()==0){
            return;
        }
        // Holders are kept out of recycling, so each stays tied to the row whose listeners and
        // position it captured in bind.
        holder.setIsRecyclable(false);
        holder.bind(prices.get(position),activity,position);
    }

    /**
     * 加入删除item的操作
     * delete 把指定位置的从prices中移除，并更新数据
     * @param position
     */
    public void delete(int position){
        // The topic id is reported before removal, while the row still exists. itemClickListener
        // is called with no null check, so it must be set before any delete runs.
        Map<String,String> map=new HashMap<>();
        map.put("topic_info_id",prices.get(position).getTopic_info_id());
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity,"m311","m31",StatisticsUtils.getSelfparams(map),"0"));
        prices.remove(position);
        itemClickListener.onItemClick(position);
        // A full redraw rebinds every row, so the positions captured by later rows shift down to
        // match the shorter list.
        notifyDataSetChanged();
    }


    /** 价格列表变化 */
    private void notifyPricesChanged(){
        if(dataChangedListener != null){
            // The listener gets a fresh list and cannot add or remove entries in prices. The
            // PrintPrice objects themselves are shared.
            List<PrintPrice> charges = new ArrayList<>();
            for (PrintPrice charge : prices) {
                charges.add(charge);
            }
            dataChangedListener.onDataChanged(charges);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return prices == null ? 0 : prices.size();
    }

    private OnDataChangedListener dataChangedListener;

    public void setDataChangedListener(OnDataChangedListener listener) {
        dataChangedListener = listener;
    }

    public interface OnDataChangedListener {
        void onDataChanged(List<PrintPrice> charges);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.information_fill_iv)
        RoundedImageView informationFillIv;
        @InjectView(R.id.print_reduce)
        ImageView printReduce;
        @InjectView(R.id.et_money)
        TextView et_money;
        @InjectView(R.id.print_add)
        ImageView printAdd;
        /**
         * Working copy of this row's count. It is loaded from the price on each bind and written
         * back after each button change.
         */
        private long count;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

        }



        //数据填写，还有点击事件都在这里处理
        public void bind(final PrintPrice price, final Activity activity, final int position) {
            if (price == null || price.getPic_img() == null) {
                return;
            }
            GlideUtils.noDiskCache(activity,price.getPic_img(),informationFillIv);
            //下划线
            et_money.getPaint().setAntiAlias(true);//抗锯齿
            et_money.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
            count = price.getPic_count();
            et_money.setText(count + "");
            printAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plus raises the count up to 99. At exactly 99, it shows the limit toast
                    // instead.
                    if (count < 99) {
                        count++;
                        et_money.setText(count + "");
                        price.setPic_count(count);
                        notifyPricesChanged();
                    } else if (count == 99) {
                        ToastUtils.show(activity, "单张最多可以冲印99张");
                    }

                }
            });
            printReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The threshold is normally 0, so pressing minus at 1 gives 0 and asks to
                    // delete. If the stored count is already 0, the threshold is -1 and the prompt
                    // comes one press later.
                    count--;
                    //如果是0的话进入删除确认操作
                    int neg_select = 0;
                    if (price != null && 0 == price.getPic_count()) {
                        neg_select = -1;
                    }

                    if (count <= neg_select) {
                        // The count is reset to 1 before the user answers. Cancelling therefore
                        // keeps 1, and confirming deletes the row. Either way, 1 is written to the
                        // price right away.
                        count = 1;
                        Dialogutils.showTwoDialog(activity, "是否确定删除照片？", "取消", ResourceUtils.getString(R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FillInInformationAdapter.this.delete(position);
                                Dialogutils.hideAialog();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialogutils.hideAialog();
                            }
                        });
                        et_money.setText(count + "");
                    } else {
                        et_money.setText(count + "");
                    }

                    price.setPic_count(count);
                    notifyPricesChanged();
                }
            });
            et_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //弹出对话框
                    final Dialog dialog = new Dialog(activity, R.style.dialog);
                    dialog.setContentView(R.layout.dialog_ok_cancel_blue_two_stage);
                    Window dialogWindow = dialog.getWindow();
                    // The dialog is widened to the full screen width and centred.
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    DisplayMetrics dm = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    lp.width = dm.widthPixels;//设置显示区域宽度
                    dialogWindow.setGravity(Gravity.CENTER);//显示在中间
                    //实例化控件
                    final TextView tv_title = (TextView) dialog.findViewById(R.id.blue_prompt_message_infor);
                    final TextView tv_canel = (TextView) dialog.findViewById(R.id.blue_left_text);
                    final TextView tv_confirm = (TextView) dialog.findViewById(R.id.blue_right_text);
                    //edittext输入并且能够弹出软键盘
                    final EditText et_dialog = (EditText) dialog.findViewById(R.id.et_alertdialog);
                    InputMethodManager imm = (InputMethodManager) et_dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(et_dialog, 0);
                    et_dialog.setVisibility(View.VISIBLE);
                    //设置控件的内容
                    tv_title.setText("请输入您要打印的张数");
                    tv_canel.setText(ResourceUtils.getString(R.string.cancel));
                    tv_confirm.setText(ResourceUtils.getString(R.string.ok));
                    dialog.show();
                    //给两个控件进行监听
                    tv_canel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    tv_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(et_dialog.getWindowToken(), 0);
                            }
                            String textdialog = et_dialog.getText().toString().trim();
                            // Blank input only closes the dialog and keeps the old count.
                            if (textdialog == null || textdialog.equals("")) {
                                dialog.dismiss();
                                return;
                            }
                            // The text is parsed as a long. Zero follows the minus button's rule:
                            // confirming deletes the row, and cancelling sets the count back to 1.
                            long lo = Long.parseLong(textdialog);
                            //如果是0的话进入删除确认操作
                            if (lo == 0) {
                                dialog.dismiss();
                                Dialogutils.showTwoDialog(activity,"是否确定删除照片？",ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.ok), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        FillInInformationAdapter.this.delete(position);
                                        Dialogutils.hideAialog();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Dialogutils.hideAialog();
                                        price.setPic_count(1);
                                        et_money.setText(1+"");
                                        dialog.dismiss();
                                        notifyPricesChanged();
                                    }
                                });
                            }else{
                                // Any other number becomes the row's count, and the field shows
                                // the text as typed. The redraw that follows rebinds the row, so
                                // bind reloads count from this price.
                                price.setPic_count(lo);
                                et_money.setText(et_dialog.getText().toString().trim());
                                dialog.dismiss();
                                notifyPricesChanged();
                            }


                        }
                    });
                }
            });
        }

    }
}
