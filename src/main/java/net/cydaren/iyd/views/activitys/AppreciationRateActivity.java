/*
 * Shows a ranking list for one activity id. onCreate binds views, reads the id from the intent and
 * starts a form-encoded POST. The JSON reply is parsed into AppreciationRateBean; on status 0 it
 * goes to bindRanking, which builds the adapter from the list, the sort number and an inflated
 * header. Any other status, a Volley error or a lost-connection callback ends in showMsg as a
 * toast. The header's help icon uses this activity as its click listener and opens a dialog that
 * only dismisses.
 */
package net.cydaren.iyd.views.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.AppreciationRateBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.AppreciationRateAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;

import org.json.JSONObject;

/**
 * 下载排行榜
 */
public class AppreciationRateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the activity id.
     */
    public static final String ACTIVITYID = "activityId";
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;

    private AppreciationRateAdapter adapter;

    private int activityId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appreciation_rate);
        ButterKnife.inject(this);
        // A missing extra leaves activityId at -1, and that value is still sent as activity_id.
        activityId = getIntent().getIntExtra(ACTIVITYID, -1);
        tvTitle.setText("下载排行榜");
        loadAllowanceRate();

    }

    /**
     * Runs only on the success path, after the loading panel is hidden. Each call replaces the
     * layout manager and the adapter. The header is inflated against recyclerView with
     * attachToRoot false: it gets the list's layout params but is placed by the adapter through
     * setHeaderView, not added to the list directly.
     */
    private void bindRanking(AppreciationRateBean bean) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AppreciationRateAdapter(R.layout.item_for_appreciation_rate, bean.getResult().getList(), bean
                .getResult().getSort_no());
        View view = LayoutInflater.from(this).inflate(R.layout.header_for_appreciation_rate, recyclerView, false);
        adapter.setHeaderView(view);
        recyclerView.setAdapter(adapter);
        ((ImageView) view.findViewById(R.id.explain_rate)).setOnClickListener(this);
    }


    /**
     * Builds the body by hand as form fields. For activity 5 and uid U it is
     * "uid=U&activity_id=5". Neither value is URL-encoded.
     */
    private void loadAllowanceRate() {
        dialogLoadingView.setVisibility(View.VISIBLE);
        StringBuilder builder = new StringBuilder();
        builder.append("uid").append("=").append(LoginManager.getUserThirdPartyUid()).append("&").append
                ("activity_id").append("=").append(activityId);
        LogCus.d("下载排行榜" + builder.toString());
        // The request goes through RESTClient under the tag "tagGetAllowanceRate". Its third
        // callback receives a ready-made message string, which is shown as is.
        RESTClient.addQueue(new StringObjectRequest(RestApi.URL.Mine.GetAllowanceRate, builder.toString(), Request
                .Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
                // Hidden before the status check, so the panel clears for both a good and a bad
                // status.
                dialogLoadingView.setVisibility(View.GONE);
                // A reply that Gson cannot map to the bean would throw here, before the status is
                // read.
                AppreciationRateBean bean = new Gson().fromJson(response.toString(), AppreciationRateBean.class);
                if (bean.getStatus() == 0) {
                    bindRanking(bean);
                } else {
                    showMsg(bean.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Shows a fixed string resource instead of the error's own detail.
                showMsg(ResourceUtils.getString(R.string.network_losttouch));
            }
        }), "tagGetAllowanceRate", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String str) {
                showMsg(str);
            }
        });
    }

    public void showMsg(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * Bound only to the back view, through the injector, so only the left_back_tv case does
     * anything.
     */
    @OnClick(R.id.left_back_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_tv:
                finish();
                break;
            default:
                break;
        }
    }

    // Help dialog for the header's explain icon
    @Override
    public void onClick(View v) {
        // Reached for any view that has this activity as its listener. Only the header's explain
        // icon is registered, in bindRanking. The text comes from a string resource, and the
        // single negative button just dismisses the dialog.
        new AlertDialog.Builder(this).setTitle("帮助").setMessage(R.string
                .expalin_rate).setNegativeButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).create().show();
    }
}
