/*
 * Shows five message-notification settings as a list. loadData builds the rows on a worker thread
 * from UIConfigManager values and posts them back to the main thread. When a switch is toggled,
 * the new state is saved to the UIConfigManager setter whose localized title matches the row, and
 * the adapter is updated. initActions uses the adapter that initData creates.
 */
package com.welsarix.edu.ui.personal;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.MessageModel;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.utils.UIUtils;
import com.welsarix.edu.utils.concurrent.MainHandler;
import com.welsarix.edu.utils.concurrent.WorkerRunningPool;

import java.util.ArrayList;
import java.util.List;

/**
 * Message.
 */
public class MessageFragment extends AbsFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private MessageAdapter mAdapter;

    public static MessageFragment newInstance(Intent args) {
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args.getExtras());
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_personal_list;
    }

    @Override
    protected void initData() {
        mAdapter = new MessageAdapter(getApplicationContext());
        mAdapter.setOnViewClickListener(new OnViewClickListener() {

            @Override
            public void onClick(View v, Object... parameters) {
                // parameters[0] and parameters[1] are the model and checked state, in the order
                // MessageAdapter passes them. A different order would fail at these casts.
                MessageModel model = (MessageModel) parameters[0];
                final boolean isChecked = (boolean) parameters[1];
                // The model is changed in place, and updateModels below copies the same flag to
                // the matching list entry.
                model.mOpened = isChecked;
                UIConfigManager uiConfigManager = UIConfigManager.getInstance();
                // The setting is chosen by comparing the row title with the localized strings. A
                // title that matches none of the five is not saved, although its model and list
                // entry still change.
                if (getString(R.string.personal_settings_message_new).equals(model.mTitle)) {
                    uiConfigManager.setSwitchMessageNew(isChecked);
                } else if (getString(R.string.personal_settings_message_video).equals(model.mTitle)) {
                    uiConfigManager.setSwitchMessageVideo(isChecked);
                } else if (getString(R.string.personal_settings_message_d).equals(model.mTitle)) {
                    uiConfigManager.setSwitchMessageDetail(isChecked);
                } else if (getString(R.string.personal_settings_message_a).equals(model.mTitle)) {
                    uiConfigManager.setSwitchMessageAudio(isChecked);
                } else if (getString(R.string.personal_settings_message_v).equals(model.mTitle)) {
                    uiConfigManager.setSwitchMessageV(isChecked);
                }
                mAdapter.updateModels(model);
            }
        });
    }

    @Override
    protected void initActions() {
        // With no item animator, the full refresh from updateModels redraws rows without change
        // animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mAdapter);

        loadData();
    }

    private void loadData() {
        // The models are built off the main thread, and the adapter only receives them through the
        // posted Runnable below.
        WorkerRunningPool.execute(new Runnable() {
            @Override
            public void run() {
                List<MessageModel> models = new ArrayList<MessageModel>();

                UIConfigManager uiConfigManager = UIConfigManager.getInstance();
                // This first row is the only one given UIUtils.getDividerTop().
                models.add(new MessageModel(getString(R.string.personal_settings_message_new), null, uiConfigManager.switchMessageNew(), true, UIUtils.getDividerTop(), 0));
                models.add(new MessageModel(getString(R.string.personal_settings_message_video), null, uiConfigManager.switchMessageVideo(), false, 0, UIUtils.getDividerBottom()));
                models.add(new MessageModel(getString(R.string.personal_settings_message_d), getString(R.string.personal_settings_message_d_d), uiConfigManager.switchMessageDetail(), true, 0, UIUtils.getDividerBottom()));
                // This row uses the shorter constructor, which takes only the title, info and
                // switch state.
                models.add(new MessageModel(getString(R.string.personal_settings_message_a), null, uiConfigManager.switchMessageAudio()));
                models.add(new MessageModel(getString(R.string.personal_settings_message_v), getString(R.string.personal_settings_message_v_v), uiConfigManager.switchMessageV(), false, 0, 0));
                // setModels runs on the main thread, and is skipped when isFinishing() reports
                // true, so a closing screen gets no rows.
                MainHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            mAdapter.setModels(models);
                        }
                    }
                });
            }
        });
    }
}
