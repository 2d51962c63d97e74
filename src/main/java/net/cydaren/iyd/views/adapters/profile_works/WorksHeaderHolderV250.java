/*
 * Binds one group header of the V250 works list: an optional date line and an activity title.
 * Tapping the title opens that activity's photo screen with its id, sort and type.
 * WorksInProfileAdapterV250 creates one holder per header view and rebinds it on every
 * getGroupView.
 */
package net.cydaren.iyd.views.adapters.profile_works;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.ActivityWorksV250;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;

public class WorksHeaderHolderV250 {
    TextView titleText, dateText;
    Activity activity;

    public WorksHeaderHolderV250(View view, Activity activity) {
        this.activity = activity;
        dateText = (TextView) ViewsUtil.find(view, R.id.item_work_header_date_text);
        titleText = (TextView) ViewsUtil.find(view, R.id.item_work_header_text);
    }

    public void bindItem(final ActivityWorksV250 works) {
        // GONE rather than blank text lets the header shrink when isNeedShowDate is false, and
        // both branches reset a recycled header.
        if (works.isNeedShowDate()) {
            dateText.setVisibility(View.VISIBLE);
            dateText.setText(works.getDateStr());
        } else {
            dateText.setVisibility(View.GONE);
        }
        titleText.setText(works.getActivity_title());
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToggleAcitivyUtil.toChoiceActivityPhotoStyleActivity(activity, works.getActivity_id(), works.getSort(), 0L,works.getActivity_title(), works.getActivity_type());
            }
        });
    }
}
