package com.welsarix.edu.ui.base.widget;

import android.content.Context;

/**
 * Divider decoration of the personal lists; same rules as DividerItemDecoration (space above
 * the first row via setDividerTop, below the last via setDividerBottom).
 */
public class CustomDividerItemDecoration extends DividerItemDecoration {

    /**
     * Overrides nothing; behaves exactly as DividerItemDecoration.
     */
    public CustomDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
