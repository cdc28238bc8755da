/*
 * Binds FriendSearchActivity's four view fields to its layout by id through Butter Knife and nulls
 * them on unbind. The one-argument constructor uses the window's decor view as the lookup root, so
 * it has to run after the content view is set, or the lookups fail.
 */
package com.welsarix.edu.ui.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.ui.widget.support.CustomRecyclerView;

public class FriendSearchActivity_ViewBinding implements Unbinder {
    private FriendSearchActivity target;

    @UiThread
    public FriendSearchActivity_ViewBinding(FriendSearchActivity target) {
        this(target, target.getWindow()
                           .getDecorView());
    }

    @UiThread
    public FriendSearchActivity_ViewBinding(FriendSearchActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, naming the field in
        // the message.
        target.mCancelText = Utils.findRequiredViewAsType(source, R.id.cancel_text, "field 'mCancelText'", TextView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mEditText'", EditText.class);
        target.mSWLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mSWLoadingView'", SWLoadingView.class);
        target.mContentRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mContentRecycler'", CustomRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendSearchActivity target = this.target;
        // Unbinding twice throws, since the target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCancelText = null;
        target.mEditText = null;
        target.mSWLoadingView = null;
        target.mContentRecycler = null;
    }
}
