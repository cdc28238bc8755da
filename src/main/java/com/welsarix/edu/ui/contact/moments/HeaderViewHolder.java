/*
 * Holder for the header row at the top of the moments list, inflated from its own layout. Its
 * image and text views are bound by id through the matching binding class.
 */
package com.welsarix.edu.ui.contact.moments;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.moments.UserInfo;
import com.welsarix.edu.entry.DHSApp;
import com.welsarix.edu.ui.base.adapter.AbsViewHolder;

/**
 * 朋友圈HeaderViewHolder
 */

public class HeaderViewHolder extends AbsViewHolder {
    @BindView(R.id.friend_wall_pic)
    ImageView friend_wall_pic;
    @BindView(R.id.friend_avatar)
    ImageView friend_avatar;
    @BindView(R.id.message_avatar)
    ImageView message_avatar;
    @BindView(R.id.message_detail)
    TextView message_detail;
    @BindView(R.id.host_id)
    TextView hostid;

    /**
     * Inflates with the application context. Passing the parent with attachToRoot false gives the
     * row the parent's layout params, while leaving the actual adding to the list.
     */
    public HeaderViewHolder(ViewGroup viewGroup) {
        super(LayoutInflater.from(DHSApp
                .getAppContext()).inflate(R.layout.moments_header, viewGroup, false));
    }

    public void loadHostData(UserInfo userInfo) {
    }
}
