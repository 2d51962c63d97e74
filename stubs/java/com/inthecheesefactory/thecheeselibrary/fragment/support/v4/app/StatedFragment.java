/* Stand-in for StatedFragment (support v4, not served): the members this app calls. */
package com.inthecheesefactory.thecheeselibrary.fragment.support.v4.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A Fragment that keeps the state of its views across view re-creation (back stack) as well as
 * across instance re-creation: onSaveState fills a Bundle when the view is destroyed or the
 * instance saved, kept in the fragment's arguments, and onRestoreState gets it back once the
 * activity is created again. Only a fragment created with arguments can keep it there.
 */
public class StatedFragment extends Fragment {

    private static final String KEY_SAVED_STATE = "internalSavedViewState8954201239547";

    private Bundle savedState;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // When nothing was saved, no callback runs here; the library's StatedFragment calls
        // onFirstTimeLaunched in that case.
        if (args != null && args.getBundle(KEY_SAVED_STATE) != null) {
            savedState = args.getBundle(KEY_SAVED_STATE);
            onRestoreState(savedState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveStateToArguments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saveStateToArguments();
    }

    private void saveStateToArguments() {
        if (getView() != null) {
            savedState = new Bundle();
            onSaveState(savedState);
        }
        Bundle args = getArguments();
        if (savedState != null && args != null) {
            args.putBundle(KEY_SAVED_STATE, savedState);
        }
    }

    /** 保存状态: put what the views show into outState. */
    protected void onSaveState(Bundle outState) {
    }

    /** 恢复状态: the Bundle that onSaveState filled. */
    protected void onRestoreState(Bundle savedInstanceState) {
    }
}
