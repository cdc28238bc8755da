/*
 * Screen that takes a number and a password, sends them to the server check, then moves to a
 * ContactActivity step with the returned token and student number. The mode read from the
 * arguments picks the server action and the next step. Register mode finishes the host activity at
 * once. The forgot and change modes wait for the next step's result and pass RESULT_OK up to the
 * host activity.
 */
package com.welsarix.edu.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.UserRequest;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.contact.ContactActivity;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.utils.NetworkExceptionUtils;
import com.welsarix.edu.utils.PhoneUtils;
import com.welsarix.edu.utils.ToastUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterUserNoFragment extends AbsFragment {

  /**
   * Argument key for the mode. If the arguments or the key are missing, the mode defaults to
   * TYPE_REGISTER.
   */
  public static final String TYPE = "type";

  public static final int TYPE_REGISTER = 1;
  public static final int TYPE_FORGOT = 2;
  public static final int TYPE_CHANGE = 3;

  private int mType;
  @BindView(R.id.no_edit) EditText mNoEdit;
  @BindView(R.id.loading_layout) SWLoadingView mSWLoadingView;
  @BindView(R.id.btn) TextView mBtn;
  /**
   * Request code for the ContactActivity step in the modes other than register.
   */
  public final static int REQUEST_CODE_PWD = 1;
  @BindView(R.id.pwd_edit) EditText mPwdEdit;

  public static RegisterUserNoFragment newInstance(Intent intent) {

    RegisterUserNoFragment fragment = new RegisterUserNoFragment();
    // getExtras may return null. The fragment then has no arguments, and initData falls back to
    // TYPE_REGISTER.
    Bundle bundle = intent.getExtras();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected void initData() {
    mType = getArguments() != null ? getArguments().getInt(TYPE, TYPE_REGISTER) : TYPE_REGISTER;
  }

  @Override protected void initActions() {
    mBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        loadData();
      }
    });
    // The keyboard is shown 100 ms later, posted on the button's view.
    mBtn.postDelayed(new Runnable() {
      @Override public void run() {
        PhoneUtils.showKeyboard(mNoEdit);
      }
    },100);
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_register_user_no;
  }

  public void loadData() {
    final String cnNo = mNoEdit.getText().toString();
    // An empty number or password returns silently, with no message and no request.
    if (TextUtils.isEmpty(cnNo)) {
      return;
    }
    final String pwd = mPwdEdit.getText().toString();
    if (TextUtils.isEmpty(pwd)) {
      return;
    }
    PhoneUtils.hideKeyboard(mNoEdit);
    showLoading();
    // TYPE_FORGOT and TYPE_CHANGE send the same action; only TYPE_REGISTER differs.
    String action = mType == TYPE_REGISTER ? "add_student" : "modify_password";
    UserRequest userRequest = RemoteAPIService.getInstance().getUnLoginUserRequest();
    Call<JSONObject> call = userRequest.checkcn(cnNo, pwd, action);
    call.enqueue(new Callback<JSONObject>() {
      @Override
      public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
        // Responses that arrive after the fragment has detached are dropped without any UI work.
        if (isAttach()) {
          JSONObject jsonObject = response.body();
          // An empty body goes through onFailure with a null throwable, which hides the loading
          // view and shows the fallback message.
          if (jsonObject == null) {
            onFailure(null,null);
            return;
          }
          hideLoading();
          NoModel model = NoModel.parse(jsonObject);
          if (model == null) {
            fail(null);
            return;
          }
          success(model);
        }
      }

      @Override
      public void onFailure(Call<JSONObject> call, Throwable t) {
        if (isAttach()) {
          hideLoading();
          fail(t);
        }
      }
    });
  }

  private void success(NoModel model) {
    if(mType == TYPE_REGISTER) {
      Intent intent = ContactActivity.getIntent(getApplicationContext(),9);
      intent.putExtra("String",model.mToken);
      intent.putExtra("String2",model.mStuNo);
      startActivity(intent);
      getActivity().finish();
    }else {
      Intent intent = ContactActivity.getIntent(getActivity(),10);
      intent.putExtra("String",model.mToken);
      intent.putExtra("type",mType);
      intent.putExtra("String2",model.mStuNo);
      startActivityForResult(intent,REQUEST_CODE_PWD);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any return from this request finishes the host activity. Only RESULT_OK is passed on, with
    // an empty Intent.
    if(requestCode == REQUEST_CODE_PWD){
      if (resultCode == Activity.RESULT_OK) {
        Intent intent = new Intent();
        getActivity().setResult(Activity.RESULT_OK,intent);
      }
      getActivity().finish();
    }
  }

  private void fail(Throwable t) {
    // check_no_fail is passed to getMsg as the fallback message.
    ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.check_no_fail));
  }

  private void showLoading() {
    mSWLoadingView.setRefreshing(true);
  }

  private void hideLoading() {
    mSWLoadingView.setRefreshing(false);
  }

  public static class NoModel {
    String mStuNo;
    String mToken;

    public static NoModel parse(JSONObject jsonObject) {
      NoModel model;
      try {
        model = new NoModel();
        // optString gives an empty string for a missing key, so a parsed model has non-null fields
        // even when the response lacks them.
        model.mStuNo = jsonObject.optString("student_no");
        model.mToken = jsonObject.optString("cn_token");
      } catch (Exception e) {
        model = null;
      }
      return model;
    }
  }
}
