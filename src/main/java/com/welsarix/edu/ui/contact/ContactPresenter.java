/*
 * Presenter bound to ContactMvpView that only passes its Context on to AbsPresenter and adds
 * nothing more.
 */
package com.welsarix.edu.ui.contact;

import android.content.Context;

import com.welsarix.edu.ui.base.presenter.AbsPresenter;

public class ContactPresenter extends AbsPresenter<ContactMvpView> {

    public ContactPresenter(Context context) {
        super(context);
    }
}
