/*
 * Click listener that also supplies a height value.
 */
package com.welsarix.edu.ui.base.misc;

public interface OnViewChangeListener extends OnViewClickListener {

    int getHeight();
}
