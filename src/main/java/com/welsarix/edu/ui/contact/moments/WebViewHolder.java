/*
 * Moments holder for entries that link to a web page. Besides the common fields it shows a
 * thumbnail and a title, and tapping the box opens the page in WebViewActivity with that title and
 * URL.
 */
package com.welsarix.edu.ui.contact.moments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.GlideManager;
import com.welsarix.edu.data.models.moments.MomentsInfo;
import com.welsarix.edu.ui.web.WebViewActivity;

@SuppressWarnings("WeakerAccess")
public class WebViewHolder extends AbsMomentsViewHolder {

    @BindView(R.id.web_thumb)
    ImageView mWebThumb;
    @BindView(R.id.web_title)
    TextView mWebTitle;
    @BindView(R.id.web_content_box)
    ViewGroup mWebBox;

    public WebViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(final MomentsInfo momentsInfo, int position) {

        GlideManager.load(mWebThumb, momentsInfo.content.webImage);

        mWebTitle.setText(momentsInfo.content.webTitle);
        // The listener captures this bind's item and is replaced on every rebind, so a recycled
        // row opens the URL of the entry it currently shows.
        mWebBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(WebViewActivity.getIntent(getContext(), momentsInfo.content.webTitle, momentsInfo.content.webUrl));
            }
        });
    }
}
