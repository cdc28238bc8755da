/*
 * Butter Knife binding for LiveCreateFragment. The constructor looks up seventeen views by id and
 * assigns them directly to the fragment's fields. unbind sets all of them back to null. No click
 * listeners are wired here. Because the fields are assigned directly, they must be visible within
 * this package.
 */
package com.welsarix.edu.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.widget.md.SWLoadingView;

public class LiveCreateFragment_ViewBinding implements Unbinder {
  private LiveCreateFragment target;

  @UiThread
  public LiveCreateFragment_ViewBinding(LiveCreateFragment target, View source) {
    this.target = target;

    // Field names and layout ids do not always match: begin_time fills mBeginTime, btn_start fills
    // mLiveBegin, and pwd fills mPwd. Renaming an id in the layout means changing the R.id here,
    // not the quoted text.
    target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCoverImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mBeginTime = Utils.findRequiredViewAsType(source, R.id.begin_time, "field 'mBeginTime'", TextView.class);
    target.mLiveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'mLiveTime'", TextView.class);
    target.mAuthPermission = Utils.findRequiredViewAsType(source, R.id.permission_auth, "field 'mAuthPermission'", TextView.class);
    target.mAgree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'mAgree'", TextView.class);
    // Both switches are cast to SwitchCompat, so the layout must declare SwitchCompat, or a
    // subclass, for switch_live and switch_share.
    target.mSwitchLive = Utils.findRequiredViewAsType(source, R.id.switch_live, "field 'mSwitchLive'", SwitchCompat.class);
    target.mPwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'mPwd'", TextView.class);
    target.mSwitchShare = Utils.findRequiredViewAsType(source, R.id.switch_share, "field 'mSwitchShare'", SwitchCompat.class);
    // loading_layout must be an SWLoadingView; a view of any other type makes the binding throw
    // when it is created.
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingView'", SWLoadingView.class);
    // Any ViewGroup is accepted for the container, because only the ViewGroup type is checked.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ViewGroup.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", TextView.class);
    target.mLiveBegin = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'mLiveBegin'", TextView.class);
    target.mLivePush = Utils.findRequiredViewAsType(source, R.id.btn_push, "field 'mLivePush'", TextView.class);
    target.mLivePlayBack = Utils.findRequiredViewAsType(source, R.id.btn_play_back, "field 'mLivePlayBack'", TextView.class);
    target.mLiveCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mLiveCancel'", TextView.class);
    target.mLinkBtn = Utils.findRequiredViewAsType(source, R.id.btn_link, "field 'mLinkBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCreateFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is cleared here, so adding a binding above also
    // requires a matching null assignment here.
    target.mCoverImage = null;
    target.mTitle = null;
    target.mBeginTime = null;
    target.mLiveTime = null;
    target.mAuthPermission = null;
    target.mAgree = null;
    target.mSwitchLive = null;
    target.mPwd = null;
    target.mSwitchShare = null;
    target.mLoadingView = null;
    target.mContainer = null;
    target.mBtn = null;
    target.mLiveBegin = null;
    target.mLivePush = null;
    target.mLivePlayBack = null;
    target.mLiveCancel = null;
    target.mLinkBtn = null;
  }
}
