/*
 * Binds UserSignFragment's text field and loading view from its layout by id, and clears both
 * fields on unbind. A missing view fails at construction with the field's name in the message.
 */
package com.welsarix.edu.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.widget.md.SWLoadingView;

public class UserSignFragment_ViewBinding implements Unbinder {
	private UserSignFragment target;

	@UiThread
	public UserSignFragment_ViewBinding(UserSignFragment target, View source) {
		this.target = target;

		target.mEditText = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'mEditText'", EditText.class);
		target.mSWLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mSWLoadingView'", SWLoadingView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		UserSignFragment target = this.target;
		// A repeated unbind throws here, because the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mEditText = null;
		target.mSWLoadingView = null;
	}
}
