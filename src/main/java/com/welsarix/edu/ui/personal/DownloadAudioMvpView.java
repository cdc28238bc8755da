/*
 * View contract for the audio download page; it adds no methods to AbsMvpView.
 */
package com.welsarix.edu.ui.personal;

import com.welsarix.edu.ui.base.view.AbsMvpView;

public interface DownloadAudioMvpView extends AbsMvpView {
}
