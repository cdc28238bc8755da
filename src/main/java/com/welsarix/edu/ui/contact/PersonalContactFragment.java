/*
 * Reads name and number pairs from the device contacts, uploads them, and turns the server's
 * FriendContact reply into rows through PersonalContactProvider for a ContactHolderAdapter. The
 * upload starts as soon as the views are wired in initActions. The loading view spins until a
 * reply or a failure arrives.
 */
package com.welsarix.edu.ui.contact;

import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.PersonalContactProvider;
import com.welsarix.edu.data.models.contact.AddressBook;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.utils.NetworkExceptionUtils;
import com.welsarix.edu.utils.ToastUtils;
import com.netease.nim.uikit.api.model.contact.FriendContact;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 手机通讯录: uploads the phone's contacts and lists who is registered (add / waiting) and who
 * can be invited by SMS.
 */
public class PersonalContactFragment extends AbsFragment {

    private SWLoadingView mSWLoadingView;
    private ContactHolderAdapter mAdapter;
    /**
     * Kept in a field and fed each reply before provide is called.
     */
    private final PersonalContactProvider mProvider = new PersonalContactProvider();

    public static PersonalContactFragment newInstance(Intent intent) {
        PersonalContactFragment f = new PersonalContactFragment();
        f.setArguments(intent.getExtras());
        return f;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_personal_contact;
    }

    @Override
    protected void initData() {
        mAdapter = new ContactHolderAdapter();
    }

    @Override
    protected void initActions() {
        mSWLoadingView = (SWLoadingView) getContentView().findViewById(R.id.loading_layout);
        RecyclerView recyclerView = (RecyclerView) getContentView().findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        // The upload happens even when the read was empty, such as when permission is missing.
        upload(readPhoneBook());
    }

    /**
     * Name and digits of each phone number; empty without the contacts permission.
     */
    private List<String[]> readPhoneBook() {
        List<String[]> namePhones = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The projection order fixes column 0 as the name and column 1 as the number.
            cursor = getActivity().getContentResolver().query(Phone.CONTENT_URI,
                    new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                // String.valueOf turns a null number into "null", whose letters the filter then
                // strips, giving an empty string; "+86 138-0000-0000" becomes "+8613800000000".
                namePhones.add(new String[]{cursor.getString(0), String.valueOf(cursor.getString(1)).replaceAll("[^0-9+]", "")});
            }
        } catch (SecurityException e) {
            // READ_CONTACTS not granted
        } finally {
            // Closed in finally so the cursor is released even when reading throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return namePhones;
    }

    private void upload(List<String[]> namePhones) {
        mSWLoadingView.setRefreshing(true);
        Call<JSONObject> c = RemoteAPIService.getInstance().getLoginedUserRequest()
                .upload_address_book(AddressBook.toUpload(namePhones));
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Dropped when the screen is finishing, so no views are touched.
                if (isFinishing()) {
                    return;
                }
                JSONObject jsonObject = response.body();
                List<FriendContact> contacts = jsonObject == null ? null : AddressBook.parse(jsonObject);
                if (contacts == null) {
                    // A missing body and an unparseable reply both go to onFailure with no
                    // throwable, which stops loading and shows the fail toast.
                    onFailure(null, null);
                    return;
                }
                mSWLoadingView.setRefreshing(false);
                mProvider.setFriends(contacts);
                mAdapter.setItems(mProvider.provide(null, 2));
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (isFinishing()) {
                    return;
                }
                mSWLoadingView.setRefreshing(false);
                ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.personal_contact_fail));
            }
        });
    }
}
