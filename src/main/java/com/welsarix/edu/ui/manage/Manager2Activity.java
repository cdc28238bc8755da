/*
 * Opens a single fragment selected by an int extra named "Integer" and places it directly in the
 * window's content root. Only type 2 is handled: it builds a ManagerFragment from the "String" and
 * "String2" extras. Any other type leaves the screen without a fragment.
 */
package com.welsarix.edu.ui.manage;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import com.welsarix.edu.ui.base.activity.AbsActivity;
import com.welsarix.edu.ui.base.fragment.AbsFragment;

public class Manager2Activity extends AbsActivity {
    private final String TAG_FRAGMENT = "tag_fragment";
    private AbsFragment mAbsFragment;

    /**
     * Overloads Activity.getIntent() rather than overriding it. FLAG_ACTIVITY_NEW_TASK is added
     * when the context is the Application, because Android requires that flag to start an activity
     * from a non-activity context.
     */
    public static Intent getIntent(Context context, int type) {
        Intent intent = new Intent(context, Manager2Activity.class);
        intent.putExtra("Integer", type);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initActions() {
        int type = getIntent().getIntExtra("Integer", 0);
        // A missing extra reads as 0, so nothing is shown. A positive type with no case leaves
        // mAbsFragment null, and no transaction is made.
        if (type > 0) {
            switch (type) {
                case 2:
                    String id = getIntent().getStringExtra("String");
                    String username = getIntent().getStringExtra("String2");
                    mAbsFragment = ManagerFragment.newInstance(id, username);
                    break;
            }
            if (mAbsFragment != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // The fragment replaces whatever is in android.R.id.content.
                // commitAllowingStateLoss lets the commit proceed even after state has been saved,
                // at the cost that the change may not survive a state restore.
                ft.replace(android.R.id.content, mAbsFragment, TAG_FRAGMENT).commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }
}
