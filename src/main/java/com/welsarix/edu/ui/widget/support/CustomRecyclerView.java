package com.welsarix.edu.ui.widget.support;

import android.content.Context;
import android.util.AttributeSet;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * RecyclerView of the app's lists; a SwipeMenuRecyclerView so layouts shared with swipe/load-more
 * lists can bind it as either type.
 */
public class CustomRecyclerView extends SwipeMenuRecyclerView {

    /**
     * The constructors only pass through; all behaviour comes from SwipeMenuRecyclerView.
     */
    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
