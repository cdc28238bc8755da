/*
 * Saves the presenter's mCurrentItem into a Bundle under a prefixed key and restores it from
 * there, chaining to the parent injector for the rest. A null Bundle on restore leaves the field
 * unchanged.
 */
package com.welsarix.edu.ui.home;

import android.os.Bundle;

import icepick.Injector;

public class MainPresenter$$Icepick<T extends MainPresenter> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.welsarix.edu.ui.home.MainPresenter$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.mCurrentItem = H.getInt(state, "mCurrentItem");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "mCurrentItem", target.mCurrentItem);
  }
}
