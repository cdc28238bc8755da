// Stand-in for ShareSDK's OnekeyShare panel: plain; show() only toasts the title and records nothing.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

public class OnekeyShare {

    private String mTitle;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setText(String text) {
    }

    public void setUrl(String url) {
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    /**
     * Only shows a short toast with the title here, and every setter above except setTitle ignores
     * its argument, unlike ShareSDK's OnekeyShare, which opens its share panel.
     */
    public void show(Context context) {
        Toast.makeText(context, "分享：" + mTitle, Toast.LENGTH_SHORT).show();
    }
}
