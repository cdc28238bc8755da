/*
 * Callback for a view long click that carries any number of extra values.
 */
package com.welsarix.edu.ui.base.misc;

import android.view.View;

public interface OnViewLongClickListener {

    void onLongClick(View view, Object... extraData);
}
