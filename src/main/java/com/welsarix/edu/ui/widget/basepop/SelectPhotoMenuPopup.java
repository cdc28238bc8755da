/*
 * A bottom menu offering shoot, album and cancel. It slides in vertically over 250 ms and slides
 * back out on exit. Every button dismisses it; shoot and album then call the registered listener,
 * while cancel only closes it.
 */
package com.welsarix.edu.ui.widget.basepop;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.welsarix.edu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom menu: take a photo, pick from the album, cancel.
 */
public class SelectPhotoMenuPopup extends BasePopupWindow implements View.OnClickListener {

    private OnSelectPhotoMenuClickListener mOnSelectPhotoMenuClickListener;

    public SelectPhotoMenuPopup(Activity context) {
        super(context);
        // This popup is the single click listener for all three buttons; onClick tells them apart
        // by id.
        ManagerMBWindow.setViewsClickListener(this, findViewById(R.id.shoot), findViewById(R.id.album),
                findViewById(R.id.cancel));
    }

    public void setOnSelectPhotoMenuClickListener(OnSelectPhotoMenuClickListener listener) {
        mOnSelectPhotoMenuClickListener = listener;
    }

    @Override
    protected Animation initShowAnimation() {
        // Show and exit use the same vertical slide with their ends reversed, 250 ms each.
        return getTranslateVerticalAnimation(1, 0, 250);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0, 1, 250);
    }

    @Override
    public View getClickToDismissView() {
        // A click on this view dismisses the popup, so returning the whole popup view lets a tap
        // beside the menu close it.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_select_photo);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_container);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (mOnSelectPhotoMenuClickListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.shoot:
                mOnSelectPhotoMenuClickListener.onShootClick();
                break;
            case R.id.album:
                mOnSelectPhotoMenuClickListener.onAlbumClick();
                break;
            // The cancel button lands here and needs no callback.
            default:
                break;
        }
    }

    public interface OnSelectPhotoMenuClickListener {
        void onShootClick();

        void onAlbumClick();
    }
}
