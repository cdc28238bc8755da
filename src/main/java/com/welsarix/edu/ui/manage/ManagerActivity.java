/*
 * Hosts one of several management screens under a shared title bar, chosen by the int extra
 * "Integer" from the launching intent. initData labels the back control, and initActions sets the
 * title and puts the matching fragment into fragment_container. Types 1 and 3 build their
 * fragments from the launching intent. Type 4 builds a ManageStudentFragment configured with
 * custom contact function items and commits it on its own path. Tapping the back image or text
 * finishes the activity.
 */
package com.welsarix.edu.ui.manage;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.activity.AbsActivity;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.manage.misc.FuncItem;
import com.welsarix.edu.ui.manage.misc.FuncViewHolder;
import com.netease.nim.uikit.api.model.contact.ContactsCustomization;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.util.List;

public class ManagerActivity extends AbsActivity {
    /**
     * The fragment tag used for every screen this activity inserts into fragment_container.
     */
    private final String TAG_FRAGMENT = "tag_fragment";
    @BindView(R.id.title_left_img)
    ImageView mLeftImage;
    @BindView(R.id.title_left_tv)
    TextView mLeftText;
    @BindView(R.id.root_layout)
    View mHeaderBox;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.title_center_tv)
    TextView mCenterText;
    @BindView(R.id.title_right_tv)
    TextView mRightText;
    @BindView(R.id.title_right_img)
    ImageView mRightImage;
    private AbsFragment mAbsFragment;

    /**
     * A static overload, not an override, of Activity.getIntent(); the no-argument calls in
     * initActions still read the launching intent. The new-task flag is needed only when starting
     * from the Application context.
     */
    public static Intent getIntent(Context context, int type) {
        Intent intent = new Intent(context, ManagerActivity.class);
        intent.putExtra("Integer", type);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void initData() {
        mLeftText.setText(getString(R.string.back));
    }

    @Override
    protected void initActions() {
        // A missing extra reads as 0 and skips everything. Type 2 has no case here, so it ends
        // with no fragment and the title left unchanged.
        int type = getIntent().getIntExtra("Integer", 0);
        if (type > 0) {
            switch (type) {
                case 1:
                    mCenterText.setText(getString(R.string.manager_jx_time));
                    // The whole launching intent is handed over, so the fragment reads whatever
                    // extras it needs itself.
                    mAbsFragment = ManagerCalendarFragment.newInstance(getIntent());
                    break;
                case 3:
                    mCenterText.setText(getString(R.string.manager_mubiao_title));
                    mAbsFragment = ManagerMBFragment.newInstance(getIntent());
                    break;
                case 4:
                    mCenterText.setText(getString(R.string.manager_student_title));
                    // Declared final so the anonymous customization below can pass it to
                    // FuncItem.provide.
                    final ManageStudentFragment fragment = new ManageStudentFragment();
                    // The container id is set before the fragment is committed into that same
                    // container.
                    fragment.setContainerId(R.id.fragment_container);
                    fragment.setContactsCustomization(new ContactsCustomization() {
                        @Override
                        public List<AbsContactItem> onGetFuncItems() {
                            return FuncItem.provide(fragment);
                        }

                        @Override
                        public void onFuncItemClick(AbsContactItem item) {

                        }

                        @Override
                        public Class<? extends AbsContactViewHolder<? extends AbsContactItem>> onGetFuncViewHolderClass() {
                            return FuncViewHolder.class;
                        }
                    });

                    // This case commits its own transaction and returns, so the shared commit
                    // below never runs for type 4 and mAbsFragment stays null.
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, TAG_FRAGMENT).commitAllowingStateLoss();
                    return;
            }
            if (mAbsFragment != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragment_container, mAbsFragment, TAG_FRAGMENT).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Both back controls share this handler, so a tap on either closes the screen.
     */
    @OnClick({R.id.title_left_img, R.id.title_left_tv})
    public void onLeftTextClick() {
        this.finish();
    }

    @Override
    protected int getLayoutResId() {
        // This layout has to supply fragment_container and every title-bar id bound above, or
        // binding throws.
        return R.layout.activity_contact;
    }
}
