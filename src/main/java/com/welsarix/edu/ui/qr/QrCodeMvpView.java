/*
 * Marker view contract for the QR screen that adds nothing to AbsMvpView.
 */
package com.welsarix.edu.ui.qr;

import com.welsarix.edu.ui.base.view.AbsMvpView;

public interface QrCodeMvpView extends AbsMvpView {
}
