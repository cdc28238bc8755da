/*
 * Wires the views of one UserSexAdapter row holder to its fields, and later clears them. The
 * constructor looks up each view by id under the row's root view and assigns it to the holder.
 * unbind nulls the same four fields so the holder stops referencing them. Butter Knife's
 * findRequired helpers throw when an id is absent, and their message names the field.
 */
package com.welsarix.edu.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;

public class UserSexAdapter$ItemViewHolder_ViewBinding implements Unbinder {
	/**
	 * Holder being filled. It becomes null after the first unbind, which is what lets unbind
	 * detect a repeated call.
	 */
	private UserSexAdapter.ItemViewHolder target;

	@UiThread
	public UserSexAdapter$ItemViewHolder_ViewBinding(UserSexAdapter.ItemViewHolder target, View source) {
		this.target = target;

		// The title is looked up and cast to TextView. The three dividers stay plain Views because
		// the adapter only toggles their visibility.
		target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
		target.mDividerTop = Utils.findRequiredView(source, R.id.divider_top, "field 'mDividerTop'");
		target.mDividerBottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'mDividerBottom'");
		target.mBottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'mBottomDivider'");
	}

	@Override
	@CallSuper
	public void unbind() {
		UserSexAdapter.ItemViewHolder target = this.target;
		// unbind may run only once per binding. A second call finds target already null and throws
		// instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitleText = null;
		target.mDividerTop = null;
		target.mDividerBottom = null;
		target.mBottomDivider = null;
	}
}
