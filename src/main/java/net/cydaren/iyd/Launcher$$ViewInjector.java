/*
 * Binds Launcher's three view fields to the views with the matching ids when inject runs, and sets
 * them back to null on reset.
 */
package net.cydaren.iyd;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class Launcher$$ViewInjector<T extends Launcher> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, naming the field in the message, if the layout lacks the id, so
        // the Launcher layout must contain all three views.
        target.load_pic_default = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.load_pic_default, "field 'load_pic_default'"), R.id.load_pic_default, "field 'load_pic_default'");
        target.load_pic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.load_pic, "field 'load_pic'"), R.id.load_pic, "field 'load_pic'");
        target.tvJump = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_jump, "field 'tvJump'"), R.id.tv_jump, "field 'tvJump'");
    }

    @Override
    public void reset(T target) {
        target.load_pic_default = null;
        target.load_pic = null;
        target.tvJump = null;
    }
}
