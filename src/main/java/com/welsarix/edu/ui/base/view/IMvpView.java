/*
 * Empty marker type that bounds the presenter's view parameter.
 */
package com.welsarix.edu.ui.base.view;

public interface IMvpView {


}
