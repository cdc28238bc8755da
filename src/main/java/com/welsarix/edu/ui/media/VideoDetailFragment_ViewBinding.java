/*
 * Fills VideoDetailFragment's refresh layout, cover area, play count, favourite, share, download
 * and detail views from the given root view. unbind nulls all eight so the fragment keeps no
 * views. Each lookup fails in the constructor if its id is missing, and the typed lookups also
 * fail on a wrong view type; the error names the field.
 */
package com.welsarix.edu.ui.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;

/**
 * Connects VideoDetailFragment's fields to views in its layout.
 */
public class VideoDetailFragment_ViewBinding implements Unbinder {
  private VideoDetailFragment target;

  @UiThread
  public VideoDetailFragment_ViewBinding(VideoDetailFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomRefreshLayout.class);
    // The cover box is taken as a plain View, so unlike the other fields its type is not checked.
    target.mCoverBox = Utils.findRequiredView(source, R.id.cover_box, "field 'mCoverBox'");
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
    target.mPlay = Utils.findRequiredViewAsType(source, R.id.tools_play_num, "field 'mPlay'", TextView.class);
    target.mFav = Utils.findRequiredViewAsType(source, R.id.tools_fav, "field 'mFav'", TextView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.tools_share, "field 'mShare'", TextView.class);
    target.mDownload = Utils.findRequiredViewAsType(source, R.id.tools_download, "field 'mDownload'", TextView.class);
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'mDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws instead of clearing twice.
    this.target = null;

    target.mRefreshLayout = null;
    target.mCoverBox = null;
    target.mCover = null;
    target.mPlay = null;
    target.mFav = null;
    target.mShare = null;
    target.mDownload = null;
    target.mDetail = null;
  }
}
