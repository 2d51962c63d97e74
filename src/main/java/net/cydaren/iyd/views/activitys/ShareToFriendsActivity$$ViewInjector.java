/*
 * Binds the share screen's three buttons onto the activity's fields by resource id, failing
 * through findRequiredView if any id is missing from the layout. No click handling is wired here;
 * the activity registers its own listener.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class ShareToFriendsActivity$$ViewInjector<T extends ShareToFriendsActivity>
    implements ButterKnife.Injector<T>
{
  public void inject(ButterKnife.Finder paramFinder, T paramT, Object paramObject)
  {
    paramT.mBtnShare2Wechat = ((ImageButton)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.btnShare2Wechat, "field 'mBtnShare2Wechat'"), R.id.btnShare2Wechat, "field 'mBtnShare2Wechat'"));
    paramT.mBtnShare2WxCircle = ((ImageButton)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.btnShare2WxCircle, "field 'mBtnShare2WxCircle'"), R.id.btnShare2WxCircle, "field 'mBtnShare2WxCircle'"));
    paramT.mBtnShare2SinaWeibo = ((ImageButton)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.btnShare2SinaWeibo, "field 'mBtnShare2SinaWeibo'"), R.id.btnShare2SinaWeibo, "field 'mBtnShare2SinaWeibo'"));
  }
  
  public void reset(T paramT)
  {
    // Nulls the same three fields that inject assigned.
    paramT.mBtnShare2Wechat = null;
    paramT.mBtnShare2WxCircle = null;
    paramT.mBtnShare2SinaWeibo = null;
  }
}
