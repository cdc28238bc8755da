/*
 * Shows a heart, then the nicknames of the users who liked the moment, joined with a comma and a
 * space, in the contact blue colour.
 */
package com.welsarix.edu.ui.widget.moments.PraiseWidget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.moments.LikesInfo;

import java.util.List;

/**
 * The names of the users who liked a moment: "♥ 张三, 李四".
 */
public class PraiseWidget extends TextView {

    public PraiseWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(ContextCompat.getColor(context, R.color.contact_blue));
    }

    public void setData(List<LikesInfo> likes) {
        StringBuilder builder = new StringBuilder("\u2665 ");
        // An empty list leaves just the heart.
        for (int i = 0; i < likes.size(); i++) {
            if (i > 0) {
                builder.append(", ");
            }
            LikesInfo like = likes.get(i);
            // A like with no user info still takes its slot, giving an empty name between two
            // separators.
            builder.append(like.userInfo == null ? "" : like.userInfo.nick);
        }
        setText(builder);
    }
}
