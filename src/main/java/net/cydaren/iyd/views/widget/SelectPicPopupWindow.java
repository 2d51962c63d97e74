/*
 * Shows a bottom popup with two linked wheels for choosing a video tag: a parent category on one
 * wheel and one of its child tags on the other. The constructor parses the category JSON into
 * parent names, child names per parent, and a flat list of labels paired with their parent names.
 * It then builds the parent wheel, positions both wheels on the default parent and child, and
 * installs listeners that rebuild the child wheel whenever the parent changes and enlarge the
 * selected item's text. Confirm resolves the chosen child's id and posts a ChannelAddEveBus event
 * with a Label; cancel just closes. Parsing must finish before the wheels are built, because every
 * list starts out empty.
 */
package net.cydaren.iyd.views.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.ChannelAddEveBus;
import net.cydaren.iyd.response.model.Label;
import net.cydaren.iyd.views.adapters.AbstractWheelTextAdapter;
import net.cydaren.iyd.views.iview.OnWheelChangedListener;
import net.cydaren.iyd.views.iview.OnWheelScrollListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频标签选择弹出窗
 */
@SuppressLint("ResourceAsColor")
public class SelectPicPopupWindow extends PopupWindow implements
        View.OnClickListener {

    /**
     * Sizes passed to both adapters and applied by setTextviewSize: the item matching the current
     * selection gets the larger size, every other item the smaller one.
     */
    int selectedTextSize = 24; // 设置选中字体大小
    int normalTextSize = 14; // 设置正常字体大小

    /**
     * Names the wheels start on. getProvinceItem or getChildItem replaces them when they are
     * missing from the data, and the change listeners update them as the user turns the wheels.
     */
    String defaultProvince = "上天";
    String defaultChild = "跳伞";
    /**
     * Parent names in classList order; parseClassList fills it and initParent copies it into
     * parentItems.
     */
    private String[] parentNames = new String[0];
    private JSONObject jsonData; // 传入数据源
    // 声明控件
    private TextView confirmView;
    private TextView cancelView;
    private WheelView provinceWheel;
    WheelView childWheel;
    AddressTextAdapter provinceAdapter;
    AddressTextAdapter childAdapter;

    // 声明子类标签实体
    private ArrayList<Label> labels = new ArrayList<Label>();
    // 子类标签对应的父类名，与labels顺序一致
    private ArrayList<String> labelParents = new ArrayList<String>();
    // 父类标签名的集合
    private ArrayList<String> parentItems = new ArrayList<String>();
    // 通过父类名找到子类标签名的map
    Map<String, String[]> childrenByParent = new HashMap<>();
    // 子类标签名的集合
    ArrayList<String> childItems = new ArrayList<String>();

    // 监听接口
    private OnAddressCListener addressListener;

    Activity activity;

    public SelectPicPopupWindow(Activity activity, JSONObject jsonObject) {
        super(activity);
        this.activity = activity;
        // Held only until parseClassList has read it; that method then clears the field.
        this.jsonData = jsonObject;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_pick_img, null);
        Animation rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_bottom_in);
        rootView.startAnimation(rotateAnimation);

        confirmView = (TextView) rootView.findViewById(R.id.confirm);
        cancelView = (TextView) rootView.findViewById(R.id.cancel);
        provinceWheel = (WheelView) rootView.findViewById(R.id.province);
        childWheel = (WheelView) rootView.findViewById(R.id.child);
        // 设置SelectPicPopupWindow的View
        this.setContentView(rootView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(LayoutParams.FILL_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // A finger released above the top of picker_layout dismisses the popup; every touch on the
        // root view is consumed.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int height = rootView.findViewById(R.id.picker_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        //按钮点击的监听器
        bindClickListeners();

        // Order matters: parseClassList fills parentNames and the maps, initParent copies the
        // names into parentItems, and only after that can getProvinceItem find a position.
        parseClassList();
        initParent();

        // If defaultProvince is absent, the first getProvinceItem call resets it to 上天 and returns
        // 22. The second call, on setCurrentItem, then searches for 上天 itself, so the adapter and
        // the wheel can receive different indexes. The reset also makes the initChild call below
        // read the children of 上天.
        provinceAdapter = new AddressTextAdapter(activity, parentItems, getProvinceItem(defaultProvince),
                selectedTextSize, normalTextSize);
        provinceWheel.setVisibleItems(5);
        provinceWheel.setViewAdapter(provinceAdapter);
        provinceWheel.setCurrentItem(getProvinceItem(defaultProvince));

        // initChild also moves defaultChild to the first child when the current one is not in the
        // list, so getChildItem below normally finds it. With an empty list it returns 0 and
        // resets the name to 跳伞.
        initChild(childrenByParent.get(defaultProvince));
        childAdapter = new AddressTextAdapter(activity, childItems, getChildItem(defaultChild), selectedTextSize,
                normalTextSize);
        childWheel.setVisibleItems(5);
        childWheel.setViewAdapter(childAdapter);
        childWheel.setCurrentItem(getChildItem(defaultChild));
        // 添加change事件
        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            // Each parent change refills childItems for the new parent and gives the child wheel a
            // fresh adapter, so the child wheel always restarts at its first entry.
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String provinceName = provinceAdapter.getItemText(wheel.getCurrentItem()).toString();
                defaultProvince = provinceName;
                setTextviewSize(provinceName, provinceAdapter);
                // 根据当前的父类名，更新子类的数据
                String[] children = childrenByParent.get(provinceName);

                // A parent without a map entry yields null here, and initChild turns that into the
                // children of 上天.
                initChild(children);
                childAdapter = new AddressTextAdapter(activity, childItems,
                        0, selectedTextSize, normalTextSize);
                childWheel.setVisibleItems(5);
                childWheel.setViewAdapter(childAdapter);
                childWheel.setCurrentItem(0);
            }
        });
        // 添加滚动事件
        provinceWheel.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }

            // Re-applies the text sizes for the item the wheel settles on once scrolling stops.
            public void onScrollingFinished(WheelView wheel) {
                String provinceName = provinceAdapter.getItemText(wheel.getCurrentItem()).toString();
                setTextviewSize(provinceName, provinceAdapter);
            }
        });
        // 添加change事件
        childWheel.addChangingListener(new OnWheelChangedListener() {
            // Only records the child name and resizes text; the tag id is resolved later, on
            // confirm.
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String cityName = childAdapter.getItemText(wheel.getCurrentItem()).toString();
                defaultChild = cityName;
                setTextviewSize(cityName, childAdapter);
            }
        });
        // 添加滚动事件
        childWheel.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {

            }

            public void onScrollingFinished(WheelView wheel) {
                String cityName = childAdapter.getItemText(wheel.getCurrentItem()).toString();
                setTextviewSize(cityName, childAdapter);
            }
        });
    }

    View rootView; // 总的布局

    /**
     * 按钮点击的监听器绑定
     */
    private void bindClickListeners() {
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        // The wheels get this listener too, but onClick has no case for their ids, so their clicks
        // reach default and do nothing.
        provinceWheel.setOnClickListener(this);
        childWheel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // Only the child name is read from the wheel. The tag id is then recovered by name
                // and current parent from labels.
                String subTag = childItems.get(childWheel.getCurrentItem());
                long tagId = -1;
                String parentTag = parentItems.get(provinceWheel.getCurrentItem());
                // A parent with no map entry is matched as 上天, which agrees with initChild showing
                // the 上天 children for such a parent.
                if (!childrenByParent.containsKey(parentTag)) {
                    parentTag = "上天";
                }
                // Only labels under the current parent are matched. With
                // no match the label is posted with id -1.
                for (int i = 0; i < labels.size(); i++) {
                    Label label = labels.get(i);
                    // The loop has no break, so the last matching label in parse order supplies
                    // the id, for example when the same child name appears twice under one parent.
                    if(label.getTag_name().equals(subTag) && parentTag.equals(labelParents.get(i))){
                        tagId = label.getTag_id();
                    }
                }
                // A new Label carries the chosen name and the resolved id, so receivers never get
                // one of the instances stored in labels.
                Label label = new Label();
                label.setTag_id(tagId);
                label.setTag_name(subTag);
                EventBus.getDefault().post(new ChannelAddEveBus(label));

                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * Wheel adapter over a list held by reference. The child adapters share childItems, which
     * initChild clears and refills in place, so the list's contents when items are drawn decide
     * what is shown.
     */
    class AddressTextAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> items;

        protected AddressTextAdapter(Context context, ArrayList<String> items, int currentItem,
                                     int maxsize, int minsize) {
            super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize);
            this.items = items;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Appending an empty string turns a null entry, possible after a parse that stopped
            // early, into the text "null".
            return items.get(index) + "";
        }
    }

    // 设置选中项与其他项的字体大小
    public void setTextviewSize(String curriteItemText, AddressTextAdapter adapter) {
        // Works on the item views the adapter has handed out. Every view whose text equals the
        // given name is enlarged, so duplicate names are all enlarged together.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(selectedTextSize);
            } else {
                textvew.setTextSize(normalTextSize);
            }
        }
    }

    // 弹出框监听接口
    public interface OnAddressCListener {
        void onClick(String province, String city);
    }

    // 设置监听方法
    public void setAddresskListener(OnAddressCListener addressListener) {
        this.addressListener = addressListener;
    }

    /**
     * 解析分类数据
     */
    private void parseClassList() {
        try {
            // Everything is read from result.classList. If either key is missing, parentNames
            // stays empty.
            if (jsonData.has("result")) {
                JSONObject jsonObj = jsonData.getJSONObject("result");
                if (jsonObj.has("classList")) {
                    JSONArray classArr = jsonObj.getJSONArray("classList");
                    // The array is sized before any entry is read. If a JSONException stops the
                    // loop partway, the remaining slots stay null and initParent copies those
                    // nulls into the parent wheel.
                    parentNames = new String[classArr.length()];
                    for (int j =0; j< classArr.length(); j++) {
                        JSONObject classObj = classArr.getJSONObject(j);
                        String parentName = classObj.getString("tag_name");
                        parentNames[j] = parentName;
                        JSONArray subClassArr;
                        try {
                            // A parent whose sub_class is missing or not an array keeps its name
                            // but gets no map entry and no labels; this inner catch skips only
                            // that parent.
                            subClassArr = classObj.getJSONArray("sub_class");
                        } catch (Exception e) {
                            continue;
                        }
                        String[] childNames = new String[subClassArr.length()];
                        for (int i=0;i<subClassArr.length(); i++) {
                            JSONObject dataObj = subClassArr.getJSONObject(i);
                            Label label = new Label();
                            String columnName = dataObj.getString("tag_name");
                            // A missing tag_name or tag_id throws a JSONException that the outer
                            // handler catches, which ends parsing for all later children and
                            // parents. Labels already added for the current parent stay, but its
                            // childNames never reach the map.
                            int columnId = dataObj.getInt("tag_id");
                            label.setTag_name(columnName);
                            label.setTag_id(columnId);
                            labels.add(label);
                            labelParents.add(parentName);
                            childNames[i] = columnName;
                        }

                        childrenByParent.put(parentName, childNames);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Cleared after parsing, so a second call would fail on the null field; the only call is
        // the one in the constructor.
        jsonData = null;
    }


    /**
     * 初始化父类
     */
    public void initParent() {
        // Requires parentNames from parseClassList; without result.classList it is empty and no
        // parent is added.
        for (String parentName : parentNames) {
            parentItems.add(parentName);
        }
    }

    /**
     * 根据当前的父类,初始化子类
     *
     * @param cities
     */
    public void initChild(String[] cities) {
        // The array's entries are copied into childItems, which is cleared and refilled in place,
        // so any adapter holding the list sees the new contents.
        if (cities != null) {
            childItems.clear();
            for (String cityName : cities) {
                childItems.add(cityName);
            }
        } else {
            // A parent with no children falls back to the "上天" children; if that parent has none,
            // the list stays empty.
            String[] childNames = childrenByParent.get("上天");
            childItems.clear();
            if (childNames != null) {
                for (String cityName : childNames) {
                    childItems.add(cityName);
                }
            }
        }
        // Example: switching to a parent whose children are A and B while defaultChild is C sets
        // defaultChild to A; an empty list leaves it unchanged.
        if (childItems != null && childItems.size() > 0) {  // 重置defaultChild
            if (!childItems.contains(defaultChild)) {
                defaultChild = childItems.get(0);
            }
        }
    }

    /**
     * A null or empty argument leaves the current default unchanged.
     */
    public void setData(String province, String child) {
        if (province != null && province.length() > 0) {
            defaultProvince = province;
        }
        if (child != null && child.length() > 0) {
            defaultChild = child;
        }
    }

    /**
     * Linear search by exact name. When the name is absent, defaultProvince is reset to 上天 and the
     * fixed index 22 is returned without any check against the list size.
     */
    public int getProvinceItem(String provinceName) { // 根据父类名，初始化父类的位置
        int size = parentItems.size();
        for(int i=0;i<size;i++) {
            if (provinceName.equals(parentItems.get(i))) {
                return i;
            }
        }
        // 没有对应数据
        defaultProvince = "上天";
        return 22;
    }

    public int getChildItem(String child) { // 根据子类名，初始化子类的位置
        int size = childItems.size();
        for(int i=0;i<size;i++) {
            // Every entry scanned is printed to standard output.
            System.out.println(childItems.get(i));
            if (child.equals(childItems.get(i))) {
                return i;
            }
        }
        // 没有对应数据
        defaultChild = "跳伞";
        return 0;
    }
}
