// Stand-in for NetEase IM: NIM UIKit (plain, in-process)
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.View;

public abstract class TViewHolder {

    protected Context context;
    protected View view;

    protected abstract int getResId();

    protected abstract void inflate();

    protected abstract void refresh(Object item);

    protected <T extends View> T findView(int id) {
        return (T) view.findViewById(id);
    }
}
