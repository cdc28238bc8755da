/*
 * Shows one recommended video as a header item. newInstance stores the VideoListModel in the
 * arguments under "model", and initData reads it back. initActions loads the cover with Glide,
 * opens MediaActivity when the item is tapped, and picks the tag to show. initActions reads
 * mModel's fields without a null check, so the fragment needs an instance made by newInstance with
 * a non-null model.
 */
package com.welsarix.edu.ui.media;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.welsarix.edu.R;
import com.welsarix.edu.data.models.video.VideoListModel;
import com.welsarix.edu.ui.base.fragment.AbsFragment;

/**
 * 视频Fragment
 */
public class MediaVideoHeaderFragment extends AbsFragment {



    @BindView(R.id.header_item)
    ImageView mHeaderImage;
    @BindView(R.id.header_content)
    View mHeaderContent;
    @BindView(R.id.tag)
    TextView mTag;

    /**
     * Filled from the arguments in initData; it is null when no arguments were set.
     */
    private VideoListModel mModel;

    public static MediaVideoHeaderFragment newInstance(VideoListModel item) {
        MediaVideoHeaderFragment f = new MediaVideoHeaderFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", item);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_media_video_header_item;
    }

    @Override
    protected void initData() {

        mModel = null != getArguments() ? (VideoListModel) getArguments().getSerializable("model") : null;
    }

    @Override
    protected void initActions() {

        Glide.with(getContext()).load(mModel.mCoverImage)
                .placeholder(R.drawable.zm_video_small)
                .error(R.drawable.zm_video_small)
                .into(mHeaderImage);

        mHeaderContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole model is passed on to MediaActivity.
                MediaActivity.dispatchIntent(getApplicationContext(), mModel);
            }
        });

        // 是否是vip视频
        if (mModel.mIsVip) {
            mTag.setVisibility(View.VISIBLE);
            mTag.setText(getString(R.string.vip));
            mTag.setBackgroundResource(R.drawable.video_vip_selector);
        } else if ("topic".equals(mModel.mType)) {
            mTag.setVisibility(View.VISIBLE);
            mTag.setText(getString(R.string.subject));
            mTag.setBackgroundResource(R.drawable.video_subject_selector);
        } else {
            // GONE rather than INVISIBLE, so an untagged item leaves no empty space for the tag.
            mTag.setVisibility(View.GONE);
        }



    }


}
