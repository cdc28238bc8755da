/*
 * Shows one video's detail screen: cover, description, play count and favorite state, with buttons
 * to play, favorite, share and download. VideoDetailPresenter loads the data and keeps the
 * favorite state, and it calls back into this fragment through the VideoDetailMvpView methods. A
 * download goes through several steps. It first checks the network and may ask for confirmation on
 * mobile data. A background thread then asks DownloadManagerHelper whether to go on. The request
 * is queued on the main thread, after which a local record is saved and DownloadListenService is
 * started. initData builds the dialog builder and DownloadManager that the download path needs,
 * and initActions wires the buttons and starts the first load.
 */
package com.welsarix.edu.ui.media;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.DownloadManagerHelper;
import com.welsarix.edu.data.manager.StorageHelper;
import com.welsarix.edu.data.manager.VideoManager;
import com.welsarix.edu.data.models.video.VideoDetail;
import com.welsarix.edu.service.DownloadListenService;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;
import com.welsarix.edu.utils.ToastUtils;
import com.welsarix.edu.utils.concurrent.MainHandler;
import com.welsarix.edu.utils.network.HttpUtils;
import com.sdk.download.providers.DownloadManager;
import com.sdk.download.utils.ToastUtil;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class VideoDetailFragment extends AbsMvpFragment<VideoDetailPresenter>
        implements VideoDetailMvpView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;
    @BindView(R.id.cover_box)
    View mCoverBox;
    @BindView(R.id.cover)
    ImageView mCover;
    @BindView(R.id.tools_play_num)
    TextView mPlay;
    @BindView(R.id.tools_fav)
    TextView mFav;
    @BindView(R.id.tools_share)
    TextView mShare;
    @BindView(R.id.tools_download)
    TextView mDownload;
    @BindView(R.id.detail)
    TextView mDetail;

    /**
     * Runs the download-status query and the continue-download check off the main thread; results
     * come back to the main thread through MainHandler.
     */
    private Executor mExecutor = Executors.newCachedThreadPool();

    // 下载管理
    DownloadManager mDownloadManager;
    /**
     * One builder serves every download click; each mobile-data prompt overwrites its message and
     * positive button before showing a new dialog.
     */
    private AlertDialog.Builder builder;

    /**
     * The fragment's arguments are the extras of the intent that opened the screen.
     */
    public static VideoDetailFragment newInstance(Intent intent) {
        VideoDetailFragment f = new VideoDetailFragment();
        f.setArguments(intent.getExtras());
        return f;
    }

    @Override
    protected void initData() {
        //提示弹出框
        builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.tips)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        // Queued downloads go through this manager, which is built with the application context,
        // the activity's content resolver and this app's package name.
        mDownloadManager = new DownloadManager(getApplicationContext(), getActivity()
                .getContentResolver(), getContext().getPackageName());
    }

    @Override
    protected void initActions() {
        mRefreshLayout.setOnRefreshListener(this);

        // Clicks before the detail has loaded are ignored; after that each click asks the
        // presenter to switch to the opposite of its current favorite state.
        mFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoDetail detail = getPresenter().getDetail();
                if (detail != null) {
                    if (getPresenter().isFav()) {
                        getPresenter().fav(false);
                    } else {
                        getPresenter().fav(true);
                    }
                }
            }
        });

        mCoverBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoDetail detail = getPresenter().getDetail();
                if (detail != null) {
                    // Playback uses the detail's id and mShdUrl, and it starts only once the
                    // detail has loaded.
                    startActivity(VideoPlayActivity.getIntent(getApplicationContext(),
                            detail.mId, detail.mShdUrl));
                }
            }
        });

        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoDetail detail = getPresenter().getDetail();
                if (detail != null) {
                    onShareEvent(detail);
                }
            }

            private void onShareEvent(VideoDetail detail) {
                // The share SDK is initialised on every share click, just before the share dialog
                // is built.
                ShareSDK.initSDK(getActivity());
                OnekeyShare oks = new OnekeyShare();
                // 关闭sso授权
                oks.disableSSOWhenAuthorize();

                // title标题
                oks.setTitle(detail.mTitle);
                // titleUrl是标题的网络链接
                String videoUrl = String.format("http://edu.video.example/wx/index.php?s=/addon/CadetCenter/Player/index.html&video_id=%d",
                        Long.valueOf(detail.mId));
                oks.setTitleUrl(videoUrl);
                oks.setImageUrl(detail.mSmallImage);

                // No format arguments are passed, so the resource text is used as it stands, apart
                // from its format escapes.
                String shareText = String.format(getString(R.string.share_url));
                // text是分享文本
                oks.setText(shareText);
                oks.setUrl(videoUrl);
                // comment是我对这条分享的评论
                oks.setComment("");
                // site是分享此内容的网站名称
                oks.setSite(getString(R.string.app_name));
                // siteUrl是分享此内容的网站地址
                oks.setSiteUrl(videoUrl);

                // 启动分享GUI
                oks.show(getActivity());
            }
        });

        mDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoDetail detail = getPresenter().getDetail();
                if (detail != null) {
                    // This button always uses download type 0, the same type the status query in
                    // notifyDataSetChanged checks.
                    onDownloadEvent(detail, 0);
                }
            }

            private void onDownloadEvent(VideoDetail detail, int downloadType) {
                // This starts the download only when the pre-check passes at once; on mobile data
                // the pre-check returns false and the dialog's OK button starts it later.
                if (onPreDownloadEvent(detail, downloadType)) {
                    startDownload(detail, downloadType);
                }
            }

            // 在后台检查是否继续下载，然后在主线程加入下载队列
            private void startDownload(final VideoDetail detail, final int downloadType) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // This check runs on the executor thread; when it returns false nothing
                        // further happens and no message is shown.
                        boolean continueDownloadVideo = DownloadManagerHelper.continueDownloadVideo(getApplicationContext(),
                                detail.mId, detail.mTitle, downloadType);
                        if (continueDownloadVideo) {
                            MainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    onPostDownloadEvent(detail, downloadType);
                                }
                            });
                        }
                    }
                });
            }

            // 下载前要检测网络状况
            private boolean onPreDownloadEvent(final VideoDetail detail, final int downloadType) {
                boolean result = false;
                // There are three outcomes: with no network a toast appears and the result is
                // false; on mobile data a confirmation dialog opens and the result is false;
                // otherwise the result is true and the caller starts at once.
                if (!HttpUtils.isNetworkAvailable(getApplicationContext())) {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.net_fail));
                } else if (HttpUtils.isMobileDataEnable(getApplicationContext())) {
                    builder.setMessage(getString(R.string.net_2_3g));
                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming skips the network checks and goes straight to the
                            // background continue check.
                            startDownload(detail, downloadType);
                        }
                    });
                    builder.create().show();
                } else {
                    result = true;
                }

                return result;
            }


            private void onPostDownloadEvent(VideoDetail detail, int downloadType) {
                try {
                    //创建下载请求

                    String videoUrl = DownloadManagerHelper.getVideoDownloadURL(detail.mShdDownloadUrl, detail.mId, downloadType);

                    Uri srcUri = Uri.parse(videoUrl);
                    Log.e("", "onPostDownloadEvent videoUrl "+videoUrl);
                    DownloadManager.Request request = new DownloadManager.Request(srcUri);
                    request.setVisibleInDownloadsUi(true);
                    //设置允许使用的网络类型
                    request.setAllowedNetworkTypes(3);

                    // The target file path comes from StorageHelper, keyed by the video id as a
                    // string and the download type.
                    File downloadFile = new File(StorageHelper.getNativeVideoPath(getApplicationContext(), String.valueOf(detail.mId), downloadType));
                    request.setDestinationUri(Uri.fromFile(downloadFile));

                    //设置下载显示的描述文字
                    request.setDescription(detail.mTitle);
                    request.setTitle(detail.mTitle);
                    //把该次下载加入队列中
                    long id = mDownloadManager.enqueue(request);
                    // A negative id from enqueue is treated as a failed download. Any other id
                    // saves the video locally, marks the button selected, starts the listener
                    // service and shows the "preparing" toast with the title.
                    if (id < 0) {
                        ToastUtil.showToast(getApplicationContext(), R.string.download_fail);
                    } else {
                        VideoManager.saveVideo(detail.mId, detail.mTitle,
                                detail.mDesc, detail.mSmallImage);
                        mDownload.setSelected(true);
                        startDownloadListen();

                        ToastUtil.showToast(getApplicationContext(),
                                String.format(getString(R.string.video_download_prepare),
                                        detail.mTitle));
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    ToastUtil.showToast(getApplicationContext(), R.string.download_fail);
                }
            }

            private void startDownloadListen() {
                Intent intent = new Intent(getApplicationContext(), DownloadListenService.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Setting the package keeps the service intent within this app.
                intent.setPackage(getContext().getPackageName());
                getApplicationContext().startService(intent);
            }

        });
        // The first detail load starts once all listeners are wired.
        getPresenter().loadData();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_media_video_detail;
    }

    @NonNull
    @Override
    protected VideoDetailPresenter createPresenter(Context context) {
        return new VideoDetailPresenter(context);
    }

    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Counts below 10000 are shown as they are. Larger counts are divided by 10000 and shown with
     * two decimals and the 万 suffix. Example: 9999 gives "9999", and 12345 gives 1.2345, which
     * shows as "1.23万".
     */
    private String getPlayWarning(long playNum) {
        String parameter;
        if (playNum < 10000) {
            parameter = String.valueOf(playNum);
        } else {
            parameter = convert(playNum / 10000.0) + "万";
        }
        return String.format(getString(R.string.play_num), parameter);
    }

    private static String convert(double value) {
        // %.2f uses the default locale, so some locales show a comma as the decimal separator.
        return value == 0 ? "0" : String.format("%.2f", value);
    }

    @Override
    public void notifyDataSetChanged() {
        // The detail is not null here, because the presenter calls this only after a successful
        // parse.
        final VideoDetail detail = getPresenter().getDetail();
        mDetail.setText(detail.mDesc);
        mPlay.setText(getPlayWarning(detail.mPlayCount));
        mFav.setText(detail.mFavor ? getString(R.string.faved) : getString(R.string.fav));
        Glide.with(getContext()).load(detail.mSmallImage)
                .placeholder(R.drawable.zm_video_small)
                .error(R.drawable.zm_video_small)
                .into(mCover);
        // Pull-to-refresh is switched off once a detail is shown, so it works only until the first
        // successful load.
        mRefreshLayout.setEnabled(false);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int status = DownloadManagerHelper.queryDownloadStatus(getApplicationContext(), detail.mId, 0);
                // Statuses 1, 2 and 4 show the in-progress label and 8 shows the done label; any
                // other status leaves the label unchanged.
                switch (status) {
                    case 1:
                    case 2:
                    case 4:
                        MainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The post may run after the fragment has detached, so the label
                                // is set only while the fragment is still attached.
                                if(isAttach()){
                                    mDownload.setText(getString(R.string.download_status_ing));
                                }
                            }
                        });
                        break;
                    case 8:
                        MainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(isAttach()){
                                    mDownload.setText(getString(R.string.download_status_done));
                                }
                            }
                        });

                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * On error the screen is left as it is; the presenter has already hidden the loading indicator
     * before calling this.
     */
    @Override
    public void notifyErrorDataSetChanged() {

    }

    @Override
    public void updateFavUI() {
        // The presenter's flag is already set to the new value when this runs; the toast appears
        // only on a change to favorite.
        if (getPresenter().isFav()) {
            mFav.setText(getString(R.string.faved));
            ToastUtils.makeText(getString(R.string.fav_toast));
        } else {
            mFav.setText(getString(R.string.fav));
        }
    }

    @Override
    public void onRefresh() {
        // If a load is already running, the presenter just hides the indicator and lets that load
        // finish.
        getPresenter().loadData();
    }
}
