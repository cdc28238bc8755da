/*
 * Renders a row of four tabs and keeps exactly one of them selected. inflate looks up the tabs and
 * marks mAll selected, and refresh wires each tab to onClickTab. onClickTab moves the selection
 * and tells the item's fragment which tab was chosen by passing it a fixed number through
 * tabSelect.
 */
package com.welsarix.edu.ui.manage.misc;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welsarix.edu.R;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

public class FuncViewHolder extends AbsContactViewHolder<FuncItem> {
    TextView mAll;
    TextView mDa;
    TextView mZhong;
    TextView mXiao;

    @Override
    public void refresh(ContactDataAdapter adapter, int position, final FuncItem item) {
        mAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTab(v, item);
            }
        });

        mDa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTab(v, item);
            }
        });

        mZhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTab(v, item);
            }
        });

        mXiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTab(v, item);
            }
        });
    }

    /**
     * Clicking the tab that is already selected matches no branch, so tabSelect fires only when
     * the selection actually changes. Each branch clears the other three tabs before selecting
     * one, which keeps a single tab selected. For example, a click on mZhong while mAll is
     * selected selects mZhong and calls tabSelect(7).
     */
    private void onClickTab(View v, FuncItem item) {
        if (v == mAll && !mAll.isSelected()) {
            mAll.setSelected(true);
            mDa.setSelected(false);
            mZhong.setSelected(false);
            mXiao.setSelected(false);
            item.getFragment().tabSelect(10);
        } else if (v == mDa && !mDa.isSelected()) {
            mAll.setSelected(false);
            mDa.setSelected(true);
            mZhong.setSelected(false);
            mXiao.setSelected(false);
            item.getFragment().tabSelect(6);
        } else if (v == mZhong && !mZhong.isSelected()) {
            mAll.setSelected(false);
            mDa.setSelected(false);
            mZhong.setSelected(true);
            mXiao.setSelected(false);
            item.getFragment().tabSelect(7);
        } else if (v == mXiao && !mXiao.isSelected()) {
            mAll.setSelected(false);
            mDa.setSelected(false);
            mZhong.setSelected(false);
            mXiao.setSelected(true);
            item.getFragment().tabSelect(8);
        }
    }

    @Override
    public View inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_manager_student_header, null);
        mAll = (TextView) view.findViewById(R.id.student_m_all);
        mDa = (TextView) view.findViewById(R.id.student_m_da);
        mZhong = (TextView) view.findViewById(R.id.student_m_zhong);
        mXiao = (TextView) view.findViewById(R.id.student_m_xiao);
        // Selecting mAll and clearing the others sets the default tab before any click.
        mAll.setSelected(true);
        mDa.setSelected(false);
        mZhong.setSelected(false);
        mXiao.setSelected(false);
        return view;
    }
}
