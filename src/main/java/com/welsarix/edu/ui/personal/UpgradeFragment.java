/*
 * Shows the installed version with a round app icon and sets up one button from stored version
 * info. initData reads a JSON string from UIConfigManager. When its version number exceeds the
 * installed version code, the button opens the download link; otherwise the button does nothing.
 * initActions fills in the version text and loads the icon.
 */
package com.welsarix.edu.ui.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welsarix.edu.R;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.utils.version.VersionUtils;
import com.zm.utils.AppUtil;

import org.json.JSONObject;

public class UpgradeFragment extends AbsFragment {

    @BindView(R.id.logo)
    ImageView mLogo;
    @BindView(R.id.current_version_value)
    TextView mCurrentVersion;
    @BindView(R.id.btn)
    TextView mBtn;
    
    public static UpgradeFragment newInstance(Intent intent) {
        UpgradeFragment f = new UpgradeFragment();
        f.setArguments(intent.getExtras());
        return f;
    }
    
    @Override
    protected void initData() {
        final String json = UIConfigManager.getInstance().getVersionInfo();
        // With no stored info there is nothing to compare, so the button shows the default text
        // and does nothing on click.
        if (TextUtils.isEmpty(json)) {
            mBtn.setText(getString(R.string.personal_settings_version_btn));
            mBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    
                }
            });
        } else {
            try {
                final JSONObject jsonObject = new JSONObject(json);
                // optInt yields 0 when the key is missing, and no positive installed version code
                // is below 0, so no upgrade is then offered.
                int version = jsonObject.optInt("version");
                // Example: installed code 5 and stored version 6 give the download button; a
                // stored version of 5 or lower gives the default one.
                if (AppUtil.getVersionCode(getApplicationContext()) < version) {
                    mBtn.setText(getString(R.string.personal_settings_version_btn2));
                    mBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The link is read at click time from the parsed object the
                                // listener captured; if no app can open it, the exception is
                                // caught and printed.
                                String downloadUrl = jsonObject.optString("download_url");
                                Uri uri = Uri.parse(downloadUrl);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    mBtn.setText(getString(R.string.personal_settings_version_btn));
                    mBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            } catch (Exception e) {
                // A malformed string lands here and leaves the button with its layout text and no
                // listener.
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void initActions() {
        mCurrentVersion.setText(VersionUtils.getCurrentVersion());

        // Glide decodes the launcher icon as a bitmap at top priority; setResource is overridden
        // to wrap it in a circular drawable instead of showing it square.
        Glide.with(getContext()).load(R.mipmap.ic_launcher).asBitmap()
                .priority(Priority.IMMEDIATE)
                .into(new BitmapImageViewTarget(mLogo) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable roundImage = RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                        roundImage.setCircular(true);
                        mLogo.setImageDrawable(roundImage);
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_settings_upgrade;
    }
}
