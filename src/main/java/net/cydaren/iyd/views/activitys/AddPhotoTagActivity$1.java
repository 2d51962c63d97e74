package net.cydaren.iyd.views.activitys;

import android.text.TextUtils;

import com.alexvasilkov.android.commons.texts.SimpleTextWatcher;

import net.cydaren.iyd.utils.LogCus;

/**
 * Input watcher for the tag box. Every change triggers a fetch; there is no delay or batching.
 */
class AddPhotoTagActivity$1 extends SimpleTextWatcher {
    final AddPhotoTagActivity activity;

    AddPhotoTagActivity$1(AddPhotoTagActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        LogCus.d("addTextChangedListener",
                "onTextChanged  s>>" + s + ";  start>>" + start + ";  before>>" + before + ";  count>>" + count);
        String keyword = String.valueOf(s);
        if (TextUtils.isEmpty(keyword)) {
            activity.fetchRecommendTags();
        } else {
            activity.fetchRelatedTags(keyword);
        }
        // Must follow the fetch call, which sets searchMode. Empty text means mode 0 and hides the
        // new-tag row.
        activity.updateNewTagView(keyword, activity.searchMode);

    }
}
