/*
 * Base holder for one entry in the moments feed. It fills the parts every entry type shares: text,
 * author, time, likes, comments, the delete label and the like/comment menu. It then passes the
 * same item to the subclass through onBindData for type-specific content. onBindViewHolder is the
 * entry point and must run before any tap, because it stores the activity context the popup needs
 * and the item and position that the callbacks report. Actions are not handled here; they go to
 * the OnViewClickListener with an int code: 1 like, 2 comment, 3 tap on a comment, 4 delete.
 */
package com.welsarix.edu.ui.contact.moments;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.GlideManager;
import com.welsarix.edu.data.models.moments.CommentInfo;
import com.welsarix.edu.data.models.moments.LikesInfo;
import com.welsarix.edu.data.models.moments.MomentsInfo;
import com.welsarix.edu.ui.base.adapter.AbsRecyclerViewHolder;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.widget.basepop.CommentPopup;
import com.welsarix.edu.ui.widget.moments.ClickShowMoreLayout;
import com.welsarix.edu.ui.widget.moments.PraiseWidget.PraiseWidget;
import com.welsarix.edu.ui.widget.moments.commentwidget.CommentContentsLayout;
import com.welsarix.edu.ui.widget.moments.commentwidget.CommentWidget;
import com.welsarix.edu.ui.widget.moments.commentwidget.IComment;
import com.welsarix.edu.utils.ToastUtils;
import com.welsarix.edu.utils.moments.MomentsTimeUtils;

import java.util.List;

/**
 * 朋友圈ViewHolder基类
 */

public abstract class AbsMomentsViewHolder extends AbsRecyclerViewHolder
        implements
        CommentContentsLayout.OnCommentItemClickListener,
        CommentContentsLayout.OnCommentItemLongClickListener,
        CommentContentsLayout.OnCommentWidgetItemClickListener {

    /**
     * May be null. Every dispatch checks for null first, so without a listener the taps do
     * nothing.
     */
    private OnViewClickListener mOnViewClickListener;

    /**
     * The User's Avatar
     */
    @BindView(R.id.avatar)
    ImageView mAvatar;
    /**
     * The User's name
     */
    @BindView(R.id.nick)
    TextView mUserText;
    /**
     * The User's publish time
     */
    @BindView(R.id.create_time)
    TextView mTime;
    /**
     * The praise layout
     */
    @BindView(R.id.praise)
    PraiseWidget mPraiseWidget;
    /**
     * The comment list layout
     */
    @BindView(R.id.comment_layout)
    CommentContentsLayout mCommentContentsLayout;

    /**
     * The line between the praise list and the comment list
     */
    @BindView(R.id.divider)
    View mLine;

    /**
     * The container for the comment list and the praise list
     */
    @BindView(R.id.comment_praise_layout)
    LinearLayout mCommentAndPraiseLayout;

    /**
     * The TextView to show the text Delete
     */
    @BindView(R.id.tv_delete_moment)
    TextView mDeleteText;

    @BindView(R.id.menu_button)
    ViewGroup mMenuBtn;
    @BindView(R.id.menu_img)
    ImageView mMenuImage;


    /**
     * The TextView to show the text of the Moments ,if longer will shrink
     */
    @BindView(R.id.item_text_field)
    ClickShowMoreLayout mClickShowMoreLayout;

    /**
     * Item and position from the latest bind. onCommentWidgetClick reports them because its
     * callback carries only the tapped widget.
     */
    private MomentsInfo mMomentsInfo;
    private int mPosition;

    /**
     * Must be an Activity, because initCommentPop casts it when it creates the popup.
     */
    private Context mActivityContext;

    /**
     * Created on the first menu tap and kept for the holder's lifetime, across rebinds of the
     * recycled row.
     */
    private CommentPopup mCommentPopup;

    public AbsMomentsViewHolder(View itemView) {
        super(itemView);
    }


    /**
     * The common fields are bound first, then the subclass hook runs with the same item and
     * position.
     */
    public void onBindViewHolder(Context activityContext, MomentsInfo item, int position) {
        this.mActivityContext = activityContext;
        onAbsBindData(item, position);
        onBindData(item, position);
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        mOnViewClickListener = onViewClickListener;
    }

    /**
     * The listener is replaced on every call, so the shared popup reports the row's current item
     * and position and not those of an earlier bind.
     */
    private void initCommentPop(final MomentsInfo item, final int position) {
        if (null == mCommentPopup) {
            mCommentPopup = new CommentPopup((Activity) mActivityContext);
        }

        mCommentPopup.setOnCommentPopupClickListener(new CommentPopup.OnCommentPopupClickListener() {
            @Override
            public void onLikeClick(View view, TextView textView) {   //点赞监听
                // "赞"或"取消"被点击
                if (mOnViewClickListener != null) {
                    // Code 1 goes with the row view, the item and its position. The first argument
                    // is passed as null.
                    mOnViewClickListener.onClick(null, 1, getItemView(), item, position);
                }
            }

            @Override
            public void onCommentClick(View view) { //评论监听
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onClick(null, 2, getItemView(), item, position);
                }
            }
        });
    }


    private void onAbsBindData(final MomentsInfo item, final int position) {
        mMomentsInfo = item;
        mPosition = position;
        mClickShowMoreLayout.setText(item.content.text);
        mUserText.setText(item.author.nick);
        GlideManager.load(mAvatar, item.author.avatar);
        mTime.setText(MomentsTimeUtils.getTimeStringFromBmob(item.mTime));

        // These two flags drive all the visibility below. For example, two likes and no comments
        // show the praise widget and the container but hide the comments and the divider. With
        // neither, the whole container is hidden.
        boolean hasPraises = addLikes(item.likesList);

        boolean hasComments = mCommentContentsLayout.addComments(item.commentList);

        //Praise list 如果没有，点赞列表布局不显示
        mPraiseWidget.setVisibility(hasPraises ? View.VISIBLE : View.GONE);

        // Comment List
        mCommentContentsLayout.setVisibility(hasComments ? View.VISIBLE : View.GONE);
        // This holder is registered again on every bind, after the new comments have been added.
        mCommentContentsLayout.setOnCommentItemClickListener(this);
        mCommentContentsLayout.setOnCommentItemLongClickListener(this);
        mCommentContentsLayout.setOnCommentWidgetItemClickListener(this);

        //Line
        mLine.setVisibility(hasPraises && hasComments ? View.VISIBLE : View.GONE);

        //liner layout contains the CommentList and the Praise list
        boolean shouldShowCommentAndPraise = hasComments || hasPraises;
        mCommentAndPraiseLayout.setVisibility(shouldShowCommentAndPraise ? View.VISIBLE : View.GONE);

        //删除按钮是否显示
        if (item.canDelete()) {
            mDeleteText.setVisibility(View.VISIBLE);
        } else {
            mDeleteText.setVisibility(View.GONE);
        }

        //删除事件
        mDeleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickListener != null) {
                    // Code 4 passes the item without its position.
                    mOnViewClickListener.onClick(null, 4,
                            getItemView(), item);
                }
            }
        });

        mMenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is created if needed and its listener refreshed before it is shown, so
                // it always acts for this bind's item.
                initCommentPop(item, position);

                // 点赞与评论事件响应
                if (mCommentPopup.isShowing()) {
                    mCommentPopup.dismiss();
                } else {
                    mCommentPopup.showPopupWindowForRecycler(mMenuImage);
                }
            }
        });


    }


    /**
     * The subclass fills its own views here; it is called after the common fields are already set.
     */
    public abstract void onBindData(final MomentsInfo item, final int position);

    /**
     * A null or empty list returns false and leaves the widget's old data in place; the caller
     * hides the widget in that case.
     */
    private boolean addLikes(List<LikesInfo> likesList) {
        boolean hasPraises = likesList != null && !likesList.isEmpty();
        if (hasPraises) {
            mPraiseWidget.setData(likesList);
        }
        return hasPraises;
    }


    @Override
    public void onCommentWidgetClick(@NonNull CommentWidget commentWidget) {
        //1. determine whether is a comment response
        IComment comment = commentWidget.getData();
        // Comments that are not CommentInfo are ignored.
        CommentInfo currentComment = comment instanceof CommentInfo ? (CommentInfo) comment : null;
        if (currentComment == null) {
            return;
        }

        //2. only comments that can't be deleted are passed on as comment clicks
        if (!currentComment.canDelete() && mOnViewClickListener != null) {
            // Code 3 also carries the tapped widget, so the listener can tell which comment was
            // hit. Taps on deletable comments are not passed on.
            mOnViewClickListener.onClick(null, 3, getItemView(), mMomentsInfo, mPosition, commentWidget);

        }
    }

    @Override
    public boolean onCommentWidgetLongClick(@NonNull CommentWidget commentWidget) {
        // Returns true to consume the long tap without doing anything else.
        return true;
    }

    @Override
    public void onCommentItemClicked(@NonNull IComment comment) {
        // Shows the reply name when one is set, and otherwise the name of the comment's creator.
        ToastUtils.makeText("点击的用户 ： 【 " + (TextUtils.isEmpty(comment.getReplyName()) ? comment.getCommentCreatorName() : comment.getReplyName()) + " 】");
    }
}
