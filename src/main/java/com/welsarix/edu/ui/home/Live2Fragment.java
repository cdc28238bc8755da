/*
 * Live page that shows a fixed web address inside a child WebViewFragment under a custom title
 * bar. initActions sets up the bar, embeds the web fragment and ties the bar's left text to the
 * page's back history. The page-finished listener shows a back label while the web view can go
 * back, and tapping that label steps back.
 */
package com.welsarix.edu.ui.home;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.web.WebViewFragment;
import com.welsarix.edu.ui.web.WebViewPresenter;
import com.welsarix.edu.utils.PhoneUtils;
import com.zm.translucent.TranslucentHelper;

/**
 * 直播页面
 */
public class Live2Fragment extends AbsFragment {


    /**
     * Tag under which the web fragment is placed in the child fragment manager.
     */
    private final String TAG_FRAGMENT = "tag_fragment";

    @BindView(R.id.title_center_tv)
    TextView mTitle;
    @BindView(R.id.title_left_img)
    ImageView mLeftImage;
    @BindView(R.id.title_left_tv)
    TextView mLeftText;


    private static final String URL = "http://portal.example/wx/index.php?s=/addon/Mudu/Program/mudulist.html";
    private WebViewFragment mWebViewFragment;

    public Live2Fragment() {
        // Required empty public constructor
    }

    public static Live2Fragment newInstance() {
        return new Live2Fragment();
    }


    @Override
    protected void initData() {


    }

    @Override
    protected void initActions() {

        mLeftImage.setVisibility(View.GONE);
        mTitle.setText(getString(R.string.live_title));

        int padding = PhoneUtils.dip2px(getApplicationContext(), 12);

        // Adds 12 dp to the left text's existing left padding. The title's padding is replaced
        // instead, with 12 dp on the left and 0 elsewhere.
        mLeftText.setPadding(mLeftText.getPaddingLeft() + padding, mLeftText.getPaddingTop(), mLeftText.getPaddingRight(), mLeftText.getPaddingBottom());
        mTitle.setPadding(PhoneUtils.dip2px(getApplicationContext(), 12), 0, 0, 0);


        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        mWebViewFragment = WebViewFragment.newInstance(URL, WebViewPresenter.SOURCE_NONE);
        mWebViewFragment.setOnPageFinishListener(new WebViewFragment.OnPageFinishListener() {
            @Override
            public void onLoaded() {
                // This is checked after each page load, so the back label hides again once the
                // view has no history to go back to.
                if (mWebViewFragment.canGoBack()) {
                    mLeftText.setVisibility(View.VISIBLE);
                    mLeftText.setText(getString(R.string.back));
                } else {
                    mLeftText.setVisibility(View.GONE);
                }
            }
        });
        mLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebViewFragment.toWebBack();
            }
        });
        // replace swaps out any fragment already in web_content. commitAllowingStateLoss avoids an
        // exception if state was already saved, but then the change can be lost on restore.
        ft.replace(R.id.web_content, mWebViewFragment, TAG_FRAGMENT)
                .commitAllowingStateLoss();
        TranslucentHelper.setImmerseBar(getContentView().findViewById(R.id.fragment_live_container));
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live2;
    }
}
