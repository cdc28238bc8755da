/*
 * Syncs the signed-in user's friend list from the server into a local table and reads it back as
 * contact objects. syncFriend fetches only when forced or when this user's data has not been
 * parsed yet. A successful body goes to the worker pool, which deletes that user's rows, saves the
 * new ones and marks the data parsed. Each row is tagged with the current user id, and the reads
 * and deletes here all filter on it, so several accounts can share the table.
 */
package com.welsarix.edu.data.manager;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.welsarix.edu.data.persistence.local.FriendDBBean;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.UserRequest;
import com.welsarix.edu.utils.concurrent.WorkerRunningPool;
import com.netease.nim.uikit.api.model.contact.FriendContact;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendManager {

    public interface OnSyncFriendListener {
        void onSyncSuccess();
        void onSyncFail(Throwable t);
    }

    /**
     * Volatile so that a write from a network callback is seen by readers on other threads.
     */
    private static volatile boolean isLoading = false;

    public static boolean isLoading() {
        return isLoading;
    }

    public static void syncFriend(boolean force, final OnSyncFriendListener onSyncFriendListener) {
        final String userId = UIConfigManager.getInstance().getUserId();
        // When neither condition holds, nothing is requested and neither listener method is
        // called.
        if (force || !UIConfigManager.getInstance().hasParseFriendData(userId)) {
            isLoading = true;

            UserRequest userRequest = RemoteAPIService.getInstance().getSyncUserRequest();
            Call<JSONObject> call = userRequest.friends();
            call.enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, final Response<JSONObject> response) {
                    // Cleared before the database work starts, so isLoading reads false while the
                    // worker task may still be writing rows.
                    isLoading = false;
                    // A response with no body leaves the flag clear and is reported as a failure.
                    if (response != null && response.body() != null) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = response.body();

                                // Delete runs before save so rows from an earlier sync do not
                                // remain; both run on the worker thread, and onSyncSuccess is
                                // called there too.
                                cleanFriends();
                                saveFriend(jsonObject);
                                // Reached only if saveFriend did not throw; otherwise the data
                                // stays unmarked and the next non-forced sync fetches again.
                                UIConfigManager.getInstance().setHasParseFriendData(userId);

                                if (onSyncFriendListener != null) {
                                    onSyncFriendListener.onSyncSuccess();
                                }
                            }
                        };

                        WorkerRunningPool.execute(runnable);
                    } else if (onSyncFriendListener != null) {
                        onSyncFriendListener.onSyncFail(null);
                    }
                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {
                    isLoading = false;
                    if (onSyncFriendListener != null) {
                        onSyncFriendListener.onSyncFail(t);
                    }
                }
            });
        }
    }

    private static void saveFriend(JSONObject jsonObject) {
        // Counts only friends whose relation is u1, u2 or u3; the finally block stores this count
        // as the student number.
        int friendNumber = 0;
        try {
            ActiveAndroid.beginTransaction();
            JSONArray jsonArray = jsonObject.optJSONArray("friends");
            // Returning here skips setTransactionSuccessful, so nothing is committed, and the
            // finally still records a student number of 0.
            if (jsonArray == null) {
                return;
            }

            String currentUser = UIConfigManager.getInstance().getUserId();

            for (int i=0; i<jsonArray.length(); i++) {
                JSONObject obj = jsonArray.optJSONObject(i);

                FriendDBBean bean = new FriendDBBean();
                bean.mUsername = obj.optString("username");
                bean.mPhone = obj.optString("phone");
                bean.mAvatarUrl = obj.optString("avatar_url");
                bean.mRelation = obj.optString("relation");
                if ("u1".equals(bean.mRelation) ||
                        "u2".equals(bean.mRelation) ||
                        "u3".equals(bean.mRelation)) {
                    friendNumber++;
                }

                bean.mAccId = obj.optString("im_accid");
                // Booleans are stored as 1 or 0, and getFriends turns 1 back into true.
                bean.mLecturer = obj.optBoolean("is_lecturer") ? 1 : 0;
                bean.mId = obj.optLong("id");
                bean.mLogin = obj.optBoolean("is_login") ? 1 : 0;
                bean.mInvited = obj.optBoolean("is_invited") ? 1 : 0;

                bean.mCurrentUser = currentUser;
                bean.save();

            }

            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();

            // Runs even when the loop throws, so the stored number then counts only the friends
            // read before the failure.
            UIConfigManager.getInstance().setStudentNumber(friendNumber);
        }

    }

    /**
     * Never returns null: a null query result or any exception gives an empty list.
     */
    public static List<FriendContact> getFriends() {
        List<FriendContact> friends;
        try {
            String currentUser = UIConfigManager.getInstance().getUserId();
            List<FriendDBBean> list = new Select().from(FriendDBBean.class)
                    .where("current_user = ?", currentUser)
                    .execute();
            if (list == null) {
                friends = new ArrayList<>();
            } else {
                friends = new ArrayList<>();
                for (FriendDBBean bean : list) {
                    FriendContact friendContact = new FriendContact();
                    friendContact.mAccId = bean.mAccId;
                    friendContact.mAvatarUrl = bean.mAvatarUrl;
                    friendContact.mUsername = bean.mUsername;
                    friendContact.mId = bean.mId;
                    friendContact.mRelation = bean.mRelation;
                    friendContact.mPhone = bean.mPhone;
                    friendContact.mLecturer = bean.mLecturer == 1;
                    friendContact.mLogin = bean.mLogin == 1;
                    friendContact.mInvited = bean.mInvited == 1;

                    friends.add(friendContact);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            friends = new ArrayList<>();
        }

        return friends;
    }

    public static int getFriendsCount() {
        int friendsCount = 0;
        try {
            String currentUser = UIConfigManager.getInstance().getUserId();
            List<FriendDBBean> list = new Select().from(FriendDBBean.class)
                    .where("current_user = ?", currentUser)
                    .execute();
            // Any failure, including a null result, leaves the count at 0.
            friendsCount = list.size();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return friendsCount;
    }



    /**
     * Called inside the worker task before saveFriend, outside that method's transaction.
     */
    private static void cleanFriends() {
        String currentUser = UIConfigManager.getInstance().getUserId();
        new Delete().from(FriendDBBean.class)
                .where("current_user = ?", currentUser)
                .execute();
    }

    /**
     * Removes only the current user's rows whose user_id column matches targetUserId.
     */
    public static void deleteFriend(long targetUserId) {
        String currentUser = UIConfigManager.getInstance().getUserId();
        new Delete().from(FriendDBBean.class)
                .where("current_user = ? and user_id = ?", currentUser, targetUserId)
                .execute();
    }
}
