/*
 * Collects a feedback text and a contact entry and sends them through Presenter_FeedbackActivity.
 * The options menu supplies a commit icon, which a text watcher tints blue once the text is longer
 * than five characters and gray otherwise. Tapping the icon checks the text and calls
 * sendFeedback. The presenter reports back through showToast or showSuccessTips, and the OK button
 * of the success dialog closes the screen.
 */
package net.cydaren.iyd.views.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_FeedbackActivity;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.baseview.BaseActionbarActivity;
import net.cydaren.iyd.views.iview.View_FeedbackActitivy;
import net.cydaren.iyd.views.widget.SimpleTextWatcher;

/**
 * 反馈
 */
public class FeedbackActivity extends BaseActionbarActivity implements View_FeedbackActitivy {

    @InjectView(R.id.etFeedbackContent)
    EditText mEtFeedbackContent;
    @InjectView(R.id.etFeedbackContact)
    EditText mEtFeedbackContact;
    /**
     * Assigned in onCreateOptionsMenu and read by the text watcher that onResume adds.
     */
    MenuItem okMenuItem;
    Presenter_FeedbackActivity presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.inject(this);
        initLightActionbarNoMenu(ResourceUtils.getString(R.string.feedback));
        presenter = new Presenter_FeedbackActivity(this, this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: "hello" (5 characters) keeps the gray icon and "hello!" (6) turns it blue. The
        // colour is only a hint, because submitFeedback rejects blank text and nothing else.
        mEtFeedbackContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = String.valueOf(s);
                Drawable drawable = ViewsUtil.colorDrawable(FeedbackActivity.this, R.mipmap.icon_commit, R.color.gray_EC);
                if (!TextUtils.isEmpty(content) && content.length() > 5) {
                    drawable = ViewsUtil.colorDrawable(FeedbackActivity.this, R.mipmap.icon_commit, R.color.blue_light);
                }
                okMenuItem.setIcon(drawable);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        okMenuItem = menu.findItem(R.id.okFeedback);
        // Starts gray because nothing has been typed yet.
        Drawable drawable = ViewsUtil.colorDrawable(this, R.mipmap.icon_commit, R.color.gray_EC);
        okMenuItem.setIcon(drawable);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.okFeedback) {
            submitFeedback();
            // Returning true consumes the tap, so the base class never sees it.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns early if the fields were cleared by reset. Blank content produces a toast instead of
     * a request, while the contact is sent as typed, even when empty.
     */
    private void submitFeedback() {
        if (mEtFeedbackContact == null || mEtFeedbackContent == null) {
            return;
        }
        String content = String.valueOf(mEtFeedbackContent.getText());
        String contact = String.valueOf(mEtFeedbackContact.getText());
        if (StringUtils.isBlank(content)) {
            showToast(ResourceUtils.getString(R.string.feedback_is_null));
            return;
        }
        presenter.sendFeedback(content, contact);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound fields through the injector's reset, which is why submitFeedback
        // null-checks them.
        ButterKnife.reset(FeedbackActivity.this);
    }

    @Override
    public void showToast(String info) {
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(this, info);
    }

    @Override
    public void refreshToken(int status) {

    }

    /**
     * The OK button on the tips dialog finishes the activity, so a successful send leaves the
     * screen.
     */
    @Override
    public void showSuccessTips(String message) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.tips)
                .setMessage(message).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).create().show();
    }
}
