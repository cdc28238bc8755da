/*
 * Lists what a view for the manager screen must offer: showing or hiding a loading state for each
 * of four sections, receiving new data for each of those sections, and displaying a warning
 * message.
 */
package com.welsarix.edu.ui.manage;

import com.welsarix.edu.data.models.manage.JxModel;
import com.welsarix.edu.data.models.manage.PxTModel;
import com.welsarix.edu.ui.base.view.AbsMvpView;

import java.util.List;

public interface ManagerMvpView extends AbsMvpView {

    /**
     * The loading calls come in show and hide pairs, one pair per section, so an implementation
     * can track each section's loading state on its own.
     */
    void showYjLoading();
    void hideYjLoading();
    void showJxLoading();
    void hideJxLoading();
    void showEnterLoading();
    void hideEnterLoading();
    void showPxLoading();
    void hidePxLoading();

    /**
     * The target and the achievement given are for the yj section.
     */
    void notifyYjDataChanged(int target, int achievement);
    void notifyJxDataChanged(String target, String current, List<JxModel> modelList);
    void notifyPxDataChanged(int totalTime, int totalPractise, List<PxTModel> modelList);
    void notifyEnterDataChanged(int count);

    void notifyYjWarning(String msg);

}
