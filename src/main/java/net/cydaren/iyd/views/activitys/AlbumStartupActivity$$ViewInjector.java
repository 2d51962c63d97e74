/*
 * Binds the album startup screen's views to fields on AlbumStartupActivity and routes clicks on
 * nine of its views to the activity's single onViewClicked handler. inject looks up each view by
 * id through the Finder, casts it, and stores it on the target. Where a click handler is declared,
 * it also installs a DebouncingOnClickListener. Eight views are kept as fields, and three others
 * (left_tv, reupload_btn, iyd_iv) only get a listener. inject must run before the activity reads
 * any bound field. reset clears those eight fields once the activity is done with them.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.switchbutton.SwitchButton;

import net.cydaren.iyd.R;

public class AlbumStartupActivity$$ViewInjector<T extends AlbumStartupActivity> implements ButterKnife.Injector<T> {
    public AlbumStartupActivity$$ViewInjector() {
    }

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Title and switch are bound without listeners. ButterKnife's findRequiredView throws when
        // the id is not in the layout, and it uses the description string in the error message.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.albumStartupSb = (SwitchButton) finder.castView((View) finder.findRequiredView(source, R.id.album_startup_sb, "field 'albumStartupSb'"), R.id.album_startup_sb, "field 'albumStartupSb'");
        // One lookup serves both the field and the listener. The description names both bindings,
        // so a missing view reports everything that depended on it.
        View view = (View) finder.findRequiredView(source, R.id.album_startup_photo_iv, "field 'albumStartupPhotoIv' and method 'onViewClicked'");
        target.albumStartupPhotoIv = (ImageView) finder.castView(view, R.id.album_startup_photo_iv, "field 'albumStartupPhotoIv'");
        // The debouncing listener ignores repeated taps in quick succession, so a double tap
        // cannot trigger onViewClicked twice, for example two uploads or two finish calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is declared final in the signature so this anonymous listener can capture
                // it. Every listener delegates to the same method, which then switches on the view
                // id.
                target.onViewClicked(v);
            }
        });
        // The view variable is reused for each following lookup. Each listener is attached before
        // the variable is overwritten.
        view = (View) finder.findRequiredView(source, R.id.add_iv, "field 'addIv' and method 'onViewClicked'");
        target.addIv = (ImageView) finder.castView(view, R.id.add_iv, "field 'addIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onViewClicked'");
        target.addTv = (TextView) finder.castView(view, R.id.add_tv, "field 'addTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.right_bank_card, "field 'rightBankCard' and method 'onViewClicked'");
        target.rightBankCard = (TextView) finder.castView(view, R.id.right_bank_card, "field 'rightBankCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.checkbox_photo_cb, "field 'checkboxPhotoCb' and method 'onViewClicked'");
        target.checkboxPhotoCb = (CheckBox) finder.castView(view, R.id.checkbox_photo_cb, "field 'checkboxPhotoCb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.checkbox_iyd_cb, "field 'checkboxIydCb' and method 'onViewClicked'");
        target.checkboxIydCb = (CheckBox) finder.castView(view, R.id.checkbox_iyd_cb, "field 'checkboxIydCb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // The three remaining listeners are attached to views looked up inline. The activity
            // keeps no field for them, so reset has nothing to clear for them.
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.reupload_btn, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.iyd_iv, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the field references are cleared; the listeners set in inject stay on the views. After
     * this call, any code that touches a bound field will hit null.
     */
    @Override
    public void reset(T target) {
        target.tvTitle = null;
        target.albumStartupSb = null;
        target.albumStartupPhotoIv = null;
        target.addIv = null;
        target.addTv = null;
        target.rightBankCard = null;
        target.checkboxPhotoCb = null;
        target.checkboxIydCb = null;
    }
}
