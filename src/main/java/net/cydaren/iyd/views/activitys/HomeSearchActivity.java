/*
 * Hosts the home search screen. On a fresh start it adds a new SearchFragmentV310 into
 * containerSearchHomePage, and it inflates menu_main_empty as its options menu.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Menu;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.fragments.SearchFragmentV310;

public class HomeSearchActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
        // When restoring, the fragment manager brings back the earlier fragment on its own, so
        // adding another here would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        SearchFragmentV310 searchFragment = (SearchFragmentV310) SearchFragmentV310.newInstance();
        fragmentManager.beginTransaction()
                .add(R.id.containerSearchHomePage, searchFragment)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_empty, menu);
        return super.onCreateOptionsMenu(menu);
    }

}
