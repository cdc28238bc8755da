/*
 * View holder that supplies layout resource id 0 and performs no work when inflating or refreshing
 * items.
 */
package com.android.live.nim.viewholder;

import com.netease.nim.uikit.common.adapter.TViewHolder;

public class OnlinePeopleViewHolder extends TViewHolder {

    @Override
    protected int getResId() {
        return 0;
    }

    @Override
    protected void inflate() {

    }

    @Override
    protected void refresh(Object item) {

    }
}
