/*
 * Binds the key and value rows of a personal homepage. One row, the one with id sys_type, can also
 * show a system-switch button. The state of that button comes from constructor values shared by
 * all rows rather than from the item: switchStatus sets its label, systemType decides whether it
 * shows, and dialogType together with systemMonths decide what a tap does.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.PersonalHomepageBean;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

/**
 * 个人首页的Itemadapter
 */

public class PersonaHomepagerAdapter extends BaseQuickAdapter<PersonalHomepageBean.ResultBean.GrapherBean, BaseViewHolder> {

    private Activity activity;
    private int systemType;
    private int dialogType;
    private int systemMonths;
    private String dialogMessage;
    private int switchStatus;

    /**
     * These flags are fixed when the adapter is constructed, so a change in the server state needs
     * a new adapter before the button reflects it.
     */
    public PersonaHomepagerAdapter(@LayoutRes int layoutResId, @Nullable List<PersonalHomepageBean.ResultBean.GrapherBean> data, Activity activity, int systemType, int dialogType, int systemMonths, String dialogMessage, int switchStatus) {
        super(layoutResId, data);
        this.activity = activity;
        this.systemType = systemType;
        this.dialogType = dialogType;
        this.systemMonths = systemMonths;
        this.dialogMessage = dialogMessage;
        this.switchStatus = switchStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalHomepageBean.ResultBean.GrapherBean item) {

        helper.setText(R.id.system_tv, item.getKey());//key
        helper.setText(R.id.system_name_tvex, item.getValue());//Value

        // The label is set only for status 1 or 0; any other value keeps whatever text the view
        // already had.
        if (switchStatus == 1) {
            helper.setText(R.id.switch_tv, "转换中");
        } else if (switchStatus == 0) {
            helper.setText(R.id.switch_tv, "转换");
        }
        // The button is visible only on the sys_type row and only when systemType is 2. Every
        // other row hides it, which also clears visibility left over on recycled views.
        if (item.getId().equals("sys_type") && systemType == 2) {
            helper.setVisible(R.id.switch_tv, true);
        } else {
            helper.setVisible(R.id.switch_tv, false);
        }
        // The listener is attached on every row, but it can only be tapped where the button is
        // visible.
        helper.setOnClickListener(R.id.switch_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tap handling is checked in order. First, dialogType 1 shows the server-provided
                // message. Next, systemMonths 0 shows a toast about the three-month minimum. Only
                // when neither applies does the tap open the replacement screen with the current
                // systemType.
                if (dialogType == 1) {//弹框
                    Dialogutils.showOneStageDialog(activity, ResourceUtils.getString(R.string.tips), dialogMessage, ResourceUtils.getString(R.string.ok));
                } else {
                    if (systemMonths == 0) {
                        ToastUtils.show(activity, "当前体系加入满三个月才能更换角色");
                    } else {
                        ToggleAcitivyUtil.toReplacementSystemActivity(activity, systemType);
                    }
                }

            }
        });

    }
}
