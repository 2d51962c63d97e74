/*
 * Lets the user pick from photos they have bought and returns the picks to the caller. The
 * presenter loads the purchased list, which arrives through showPhotoList and fills the grid's
 * adapter. The adapter reports the selection count, which updates the confirm label and the
 * select-all checkbox. The checkbox in turn selects or clears every photo. Confirm serialises the
 * selection to JSON and finishes with it as the result.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_SelectPurchasedPhotoActivity;
import net.cydaren.iyd.response.model.PurchasePhotoBean;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.SelectPrintPhotoAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_SelectPurchasedPhotoActivity;
import net.cydaren.iyd.views.widget.OtherGridView;

public class SelectPurchasedPhotoActivity extends BaseActivity implements
        View.OnClickListener, View_SelectPurchasedPhotoActivity {

    @InjectView(R.id.tv_left_back)
    TextView tvLeftBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
 
    @InjectView(R.id.chk_select_all)
    CheckBox chkSelectAll;
    @InjectView(R.id.tv_confirm)
    TextView tvConfirm;
    @InjectView(R.id.grideview)
    OtherGridView grideview;

    SelectPrintPhotoAdapter photoAdapter;

    private Presenter_SelectPurchasedPhotoActivity presenter;

    /**
     * Result code passed to setResult, with the selection JSON stored under the "content" extra.
     */
    private static final int RESULT_CODE = 18;
    /**
     * Size of the last loaded photo list, compared with the selection count to set the checkbox; 0
     * before loading or after a null list.
     */
    private int totalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_purchased_photo);
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText("已购买照片");
        tvLeftBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        photoAdapter = new SelectPrintPhotoAdapter(this);
        photoAdapter.setOnSelectDataChanged(new SelectPrintPhotoAdapter.OnSelectDataChanged() {
            @Override
            public void onSelectDataChanged(int selectCount) {
                if (tvConfirm != null) {
                    tvConfirm.setText("选好了(" + selectCount + ")");
                }

                // Without this guard, setChecked would fire the listener below and overwrite the
                // user's choice. For example, with 5 photos, unticking one gives a count of 4 and
                // setChecked(false), which would then clear the other 4 as well.
                selectAllListenerEnabled = false;

                if (totalCount == selectCount) {
                    chkSelectAll.setChecked(true);
                } else {
                    chkSelectAll.setChecked(false);
                }

                selectAllListenerEnabled = true;
            }
        });
        grideview.setAdapter(photoAdapter);
        chkSelectAll.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (photoAdapter != null && selectAllListenerEnabled) {
                    if (isChecked) {
                        photoAdapter.setAllPhotoSelected();
                    } else {
                        photoAdapter.clearAllSelected();
                    }
                }

            }
        });

        presenter = new Presenter_SelectPurchasedPhotoActivity(this);
        // The fetch starts only after the adapter is attached, because showPhotoList fills
        // photoAdapter.
        presenter.getUserPurchasedTopicList();
    }

    // False while the select-all checkbox is updated from code, so its listener ignores the change
    private boolean selectAllListenerEnabled = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left_back:
                finish();
                break;
            case R.id.tv_confirm:

                if (photoAdapter != null) {
                    List<PurchasePhotoBean> purchasePhotoBeen = photoAdapter.getSelectedList();
                    // A null or empty selection shows a toast and keeps the activity open.
                    if (purchasePhotoBeen != null && purchasePhotoBeen.size() > 0) {
                        String result = JsonUtil.toJsonList(purchasePhotoBeen);

                        Intent intent = new Intent();
                        intent.putExtra("content", result);
                        setResult(RESULT_CODE, intent);
                        finish();
                    } else {
                        ToastUtils.show(this, "请至少选择一张照片");
                    }
                }

                break;
        }
    }

    @Override
    public void showPhotoList(List<PurchasePhotoBean> purchasePhotoBeens) {

        // Results arriving after the view is destroyed are dropped.
        if (mIsViewDestroyed) {
            return;
        }

        if (purchasePhotoBeens == null) {
            totalCount = 0;
        } else {
            if (photoAdapter != null) {
                // totalCount changes together with the adapter's data, so the select-all
                // comparison uses the list actually shown.
                totalCount = purchasePhotoBeens.size();
                photoAdapter.fillData(purchasePhotoBeens);
            }
        }
    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showToast(final String msg) {
        if (!mIsViewDestroyed) {
            ToastUtils.show(this, msg);
        }
    }

    @Override
    public void refreshToken(int refresh_type) {

    }


}
