/*
 * Callbacks the video download presenter uses to report an empty result or to push one loaded
 * download model.
 */
package com.welsarix.edu.ui.personal;

import com.welsarix.edu.data.models.VideoDownloadModel;
import com.welsarix.edu.ui.base.view.AbsMvpView;

public interface DownloadVideoMvpView extends AbsMvpView {

    void notifyDataSetChanged();

    void addModel(VideoDownloadModel model);

}
