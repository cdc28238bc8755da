package com.welsarix.edu.ui.base.adapter;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Plain holder for a header or other view; views are bound in the constructor.
 */
public class AbsViewHolder {

    private View mConvertView;

    public AbsViewHolder(View convertView) {
        mConvertView = convertView;
        // Bound in the super constructor; subclass field initializers would overwrite bound
        // fields.
        ButterKnife.bind(this, convertView);
    }

    public View getConvertView() {
        return mConvertView;
    }
}
