/*
 * Marker view type without members, built on IMvpView.
 */
package com.welsarix.edu.ui.base.view;

public interface AbsMvpView extends IMvpView {

}
