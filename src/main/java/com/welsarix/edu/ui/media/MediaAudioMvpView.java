/*
 * Marks the view contract for the audio page; it adds nothing to AbsMvpView.
 */
package com.welsarix.edu.ui.media;

import com.welsarix.edu.ui.base.view.AbsMvpView;

public interface MediaAudioMvpView extends AbsMvpView {
}
