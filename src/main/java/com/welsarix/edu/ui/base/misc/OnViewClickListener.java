/*
 * Callback for a view click that carries any number of extra values.
 */
package com.welsarix.edu.ui.base.misc;

import android.view.View;

public interface OnViewClickListener {

    void onClick(View view, Object... extraData);
}
