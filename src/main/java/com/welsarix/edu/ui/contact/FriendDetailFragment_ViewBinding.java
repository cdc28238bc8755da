/*
 * Connects FriendDetailFragment's view fields to the inflated layout through Butter Knife. The
 * constructor looks up each view by id in the given root and assigns it, and unbind sets the
 * fields back to null so the fragment stops referencing its views. Binding has to happen before
 * the fragment touches any field.
 */
package com.welsarix.edu.ui.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;

public class FriendDetailFragment_ViewBinding implements Unbinder {
    private FriendDetailFragment target;

    @UiThread
    public FriendDetailFragment_ViewBinding(FriendDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name appears in that error.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomRefreshLayout.class);
        target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone_value, "field 'mPhone'", TextView.class);
        target.mCNNo = Utils.findRequiredViewAsType(source, R.id.cn_no_value, "field 'mCNNo'", TextView.class);
        target.mSex = Utils.findRequiredViewAsType(source, R.id.sex_value, "field 'mSex'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.address_value, "field 'mAddress'", TextView.class);
        target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", TextView.class);
        // mVideo is a plain View, so it is looked up without a type cast.
        target.mVideo = Utils.findRequiredView(source, R.id.group5, "field 'mVideo'");
        target.mSWLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mSWLoadingView'", SWLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendDetailFragment target = this.target;
        // A second unbind throws, because target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mUserIcon = null;
        target.mTitle = null;
        target.mDesc = null;
        target.mPhone = null;
        target.mCNNo = null;
        target.mSex = null;
        target.mAddress = null;
        target.mBtn = null;
        target.mVideo = null;
        target.mSWLoadingView = null;
    }
}
