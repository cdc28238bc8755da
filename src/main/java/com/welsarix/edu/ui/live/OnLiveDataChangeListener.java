/*
 * Callback contract through which a changed LivePlayerModel is handed to a listener.
 */
package com.welsarix.edu.ui.live;

import com.welsarix.edu.data.models.live.LivePlayerModel;

/**
 * Live Changed Listener
 */

public interface OnLiveDataChangeListener {

    void onChange(LivePlayerModel playerModel);
}
