/*
 * Shows the about text from a string resource as formatted HTML in a scrollable TextView.
 */
package com.welsarix.edu.ui.personal;

import android.content.Intent;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.fragment.AbsFragment;

public class AboutFragment extends AbsFragment {

    @BindView(R.id.content_text)
    TextView mContentText;

    public static AboutFragment newInstance(Intent intent) {
        AboutFragment f = new AboutFragment();
        // The creating intent's extras become the fragment arguments.
        f.setArguments(intent.getExtras());
        return f;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initActions() {
        // Html.fromHtml turns the resource's tags into styled text, and ScrollingMovementMethod
        // lets the TextView scroll content longer than its own height.
        mContentText.setText(Html.fromHtml(getString(R.string.personal_settings_about_content)));
        mContentText.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_settings_about;
    }

}
