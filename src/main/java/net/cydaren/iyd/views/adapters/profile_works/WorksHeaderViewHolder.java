/*
 * Binds the group header of WorksInProfileListAdapter. It shows the Work's activity name and,
 * unless the work is the user's default one, opens the race detail for its activity id on tap.
 */
package net.cydaren.iyd.views.adapters.profile_works;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Work;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;

public class WorksHeaderViewHolder {
    private TextView titleText;
    Activity activity;

    public WorksHeaderViewHolder(View view, Activity activity) {
        this.activity = activity;
        titleText = (TextView) ViewsUtil.find(view, R.id.item_my_works_header_text);
    }

    public void bindItem(final Work work) {
        if (work != null) {
            titleText.setText(work.getActivity_name());
            // Copied into a final local so the click listener uses the value from bind time. For a
            // default work the title's drawables are removed and a tap does nothing.
            final boolean myDefaultWork = work.isMyDefaultWork();
            if (myDefaultWork) {
                titleText.setCompoundDrawables(null, null, null, null);
            }
            titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!myDefaultWork) {
                        ToggleAcitivyUtil.toRaceDetailActivity(activity, work.getActivity_id());
                    }
                }
            });
        }
    }
}
