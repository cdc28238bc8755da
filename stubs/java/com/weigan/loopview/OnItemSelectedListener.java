// Stand-in for LoopView's selection callback: the wheel reports the index it settled on.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
