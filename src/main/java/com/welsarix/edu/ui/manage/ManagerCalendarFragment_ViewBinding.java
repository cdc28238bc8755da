/*
 * Binds the fragment's three tab TextViews from a root view and clears them again on unbind. The
 * constructor looks up each id and stores the view in the matching field. unbind may run only
 * once.
 */
package com.welsarix.edu.ui.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class ManagerCalendarFragment_ViewBinding implements Unbinder {
    private ManagerCalendarFragment target;

    @UiThread
    public ManagerCalendarFragment_ViewBinding(ManagerCalendarFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a TextView. The quoted field name is used
        // in that error message.
        target.mMonth = Utils.findRequiredViewAsType(source, R.id.manager_calendar_month, "field 'mMonth'", TextView.class);
        target.mSeason = Utils.findRequiredViewAsType(source, R.id.manager_calendar_season, "field 'mSeason'", TextView.class);
        target.mYear = Utils.findRequiredViewAsType(source, R.id.manager_calendar_year, "field 'mYear'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ManagerCalendarFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views.
        target.mMonth = null;
        target.mSeason = null;
        target.mYear = null;
    }
}
