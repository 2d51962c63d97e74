/*
 * Detail screen that pages through views in a ViewFlow fed by ScrollableDetailsAdapter, starting
 * at a position passed in the intent. onCreate sets the layout, injects the views and reads the
 * start position, and only then attaches the adapter at that position.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.adapters.ScrollableDetailsAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.widget.CircleImageView;

import org.taptwo.android.widget.ViewFlow;

public class ScrollableDetailsActivity extends BaseActivity {

    /**
     * Starts at 0 and is replaced from the INIT_POS extra before the adapter is attached.
     */
    private int initPosition = 0;

    ScrollableDetailsAdapter adapter;

    private ViewFlow.ViewSwitchListener switchListener = new ViewFlow.ViewSwitchListener() {
        @Override
        public void onSwitched(View view, int position) {

        }
    };
    @InjectView(R.id.btn_back_scroll_details)
    ImageButton btnBack;
    @InjectView(R.id.tv_user_photo)
    CircleImageView ivUserPhoto;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.tv_create_time)
    TextView createTime;
    @InjectView(R.id.btn_share_scroll_details)
    ImageButton btnShare;
    @InjectView(R.id.btn_like_scroll_details)
    CheckBox btnLikeScrollDetails;
    @InjectView(R.id.tv_countOfLiked)
    TextView tvCountOfLiked;
    @InjectView(R.id.tv_addOfComment)
    RadioButton btnAddComment;
    @InjectView(R.id.tv_countOfComment)
    TextView tvCountOfComment;
    @InjectView(R.id.btn_download_scroll_details)
    ImageView btnDownload;
    @InjectView(R.id.btn_claim_scroll_details)
    RadioButton btnClaim;
    @InjectView(R.id.vf)
    ViewFlow mViewFlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scrollable_details_layout);
        ButterKnife.inject(this);
        readInitPosition(getIntent());
        adapter = new ScrollableDetailsAdapter<>(this);
        // Passing initPosition makes the ViewFlow open on that page instead of the first one.
        mViewFlow.setAdapter(adapter, initPosition);
    }

    private void readInitPosition(Intent intent) {
        // A missing extra gives 0, which is the first page.
        initPosition = intent.getIntExtra("INIT_POS", 0);
    }

}
