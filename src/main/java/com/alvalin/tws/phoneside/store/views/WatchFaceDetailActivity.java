/*
 * Shows the detail screen for the one watch face whose id arrives in the INTENT_TAG_ID extra, and
 * drives its single action button. onCreate registers a detail callback with StoreDataManager
 * under key 1 and builds the views. loadData then either shows the loading view and requests the
 * detail by id, or shows the no-network view. Loaded and updated details reach the handlers
 * through that callback, are accepted only when their id matches watchFaceId, and are kept in
 * baseInfo, which updateUIStatus and the action listener both read. MultiUIStatesView switches
 * between content (0), network error (1), empty (2), loading (3) and no network (4), and onDestroy
 * removes both registrations.
 */
package com.alvalin.tws.phoneside.store.views;

import android.annotation.SuppressLint;
import android.app.TwsActivity;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.alvalin.tws.phoneside.store.R;
import com.alvalin.tws.phoneside.store.StoreBusiness2;
import com.alvalin.tws.phoneside.store.StoreListener;
import com.alvalin.tws.phoneside.store.data.StoreDataManager;
import com.alvalin.tws.phoneside.store.data.StoreInitializer;
import com.alvalin.tws.phoneside.store.util.AppInstallCheckUtil;
import com.alvalin.tws.phoneside.store.file.FileSizeFormatter;
import com.alvalin.tws.phoneside.store.info.AppDetailBase;
import com.alvalin.tws.phoneside.store.info.WatchfaceDetail;
import com.alvalin.tws.phoneside.store.info.WatchfaceInfo2;
import com.alvalin.tws.phoneside.store.local.my.watchface.WatchfaceEntity2;
import com.alvalin.tws.phoneside.store.task.StoreTaskManager2;
import com.alvalin.tws.phoneside.store.watchface.WatchfaceRequester;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.download.store.QRomDownloadManager;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.util.StringUtils;

import java.util.ArrayList;

import qrom.component.download.QRomDownloadData;
import qrom.component.log.QRomLog;

public class WatchFaceDetailActivity extends TwsActivity{
    private static final String TAG = "WatchFaceDetailActivity";


    private RounderCornerProgressButton networkErrorRetryButton;
    private RounderCornerProgressButton setNetworkButton;
    private StatusButton actionButton;
    private TextView nameTextView;
    private TextView apkSizeTextView;
    private TextView developerTextView;
    private TextView developerVersionTextView;
    /**
     * Set only by the loaded and updated handlers after isValidRequest passes; until then it is
     * null, and button clicks are rejected.
     */
    private WatchfaceInfo2 baseInfo;

    private NetworkImageView watchFaceImageView;

    /**
     * Read from the intent with a default of 0, and 0 makes isValidRequest reject every result, so
     * with a missing extra no detail is ever shown as content.
     */
    private int watchFaceId;

    private StoreDataManager storeManager;
    private StoreBusiness2 storeBusiness;
    /**
     * Kept in a field so onDestroy removes the same observer instance that initStoreBusiness
     * added.
     */
    private WatchFaceManagerListener listener;

    private MultiUIStatesView statesView;

    private Resources resources;

    /**
     * Runs last in onCreate, after the first load request, and its addObserver must be matched by
     * the removeObserver in onDestroy.
     */
    private void initStoreBusiness(){
        storeBusiness = StoreBusiness2.getInstance(GlobalObj.g_appContext);
        listener = new WatchFaceManagerListener();
        storeBusiness.addObserver(listener);
    }
    private void showViewState(int state) {
        QRomLog.i(TAG, "dismissLoading() ...");
        statesView.setViewState(state);
    }
    /**
     * Only error codes 1, 3 and 4 change the screen: 1 shows the empty view, and 3 or 4 show the
     * retry view. Any other code leaves the current state as it is, for example the loading view
     * set by loadData.
     */
    private void handleDetailDataLoadError(int type, int erroCode) {
        QRomLog.w(TAG, "handleDetailDataLoadError , type :" + type + ", erroCode :" + erroCode);
        switch (erroCode) {
            case 1:
                // empty view
                showViewState(2);
                break;
            case 3:
            case 4:
                // network error view with retry button
                showViewState(1);
                break;
            default:
                break;
        }
    }
    /**
     * Unlike the loaded handler, an update changes neither the view state nor the name. It
     * replaces baseInfo and refreshes only the size and the button, while a null or wrong-typed
     * detail is just logged.
     */
    private void handleDetailDataUpdated(AppDetailBase detailInfo) {
        if (detailInfo == null) {
            QRomLog.e(TAG, "handleDetailDataUpdated occur an error,info is null!!");
        }else if (!(detailInfo instanceof WatchfaceDetail)) {
            QRomLog.e(TAG, "handleDetailDataUpdated occur an error,info is not an StoreWatchfaceBaseInfo!!");
        }else if (!isValidRequest(detailInfo)) {
            QRomLog.w(TAG, "handleDetailDataUpdated occur an erro , not valid request , ignore!!!");
        }else {
            QRomLog.i(TAG,"handleDetailDataUpdated ==> " + detailInfo.toString());
            WatchfaceDetail watchfaceDetail = (WatchfaceDetail) detailInfo;
            baseInfo =  watchfaceDetail.getWatchfaceInfo();
            if (baseInfo != null) {
                updateUIStatus();
            }
        }
    }
    private void startDownload(WatchfaceInfo2 baseInfo) {
        StoreTaskManager2.getInstance().requestDownload(GlobalObj.g_appContext, baseInfo);
    }
    /**
     * Must run after setContentView and after resources is assigned, since every lookup uses the
     * inflated layout and initActionBar reads resources. The retry button, the network-settings
     * button and the empty text live inside state views 1, 4 and 2, so they are found through
     * getStateView rather than the activity.
     */
    private void initViews() {
        initActionBar();
        statesView = (MultiUIStatesView) findViewById(R.id.multi_states_view);
        networkErrorRetryButton = (RounderCornerProgressButton) statesView.getStateView(1).findViewById(R.id.store_network_erro_retry_btn);
        networkErrorRetryButton.setOnClickListener(retryClickListener);
        setNetworkButton = (RounderCornerProgressButton) statesView.getStateView(4).findViewById(R.id.set_network_btn);
        setNetworkButton.setOnClickListener(setNetworkClickListener);
        TextView emptyView = (TextView) statesView.getStateView(2).findViewById(R.id.empty_content);
        emptyView.setText(R.string.my_watchface_empty);

        nameTextView = (TextView) findViewById(R.id.store_detail_name_text_view);
        apkSizeTextView = (TextView) findViewById(R.id.store_detail_apk_size_text_view);
        actionButton = (StatusButton) findViewById(R.id.store_detail_action_button);
        actionButton.setOnClickListener(actionClickListener);
        developerTextView = (TextView) findViewById(R.id.store_detail_developer_text_view);
        developerVersionTextView = (TextView) findViewById(R.id.store_detail_developer_version_text_view);
        watchFaceImageView = (NetworkImageView) findViewById(R.id.store_details_watchface_image_view);
    }
    /**
     * The task is looked up by download URL; if there is no matching task, the click does nothing.
     */
    private void cancelDownload(WatchfaceInfo2 baseInfo) {
        QRomDownloadData downloadData = QRomDownloadManager.getInstance(GlobalObj.g_appContext)
                .getTaskDataByUrl(baseInfo.getDownloadUrl());
        if (downloadData != null) {
            QRomDownloadManager.getInstance(GlobalObj.g_appContext).cancelTask(
                    downloadData.getId());
        }
    }
    /**
     * Returns true only for a WatchfaceDetail with non-null info whose id equals a non-zero
     * watchFaceId. For example, with watchFaceId 12, an incoming id 12 passes, while 13 is logged
     * and rejected.
     */
    private boolean isValidRequest(AppDetailBase detailInfo) {
        boolean isValid = false;
        if (detailInfo == null) {
            QRomLog.e(TAG,"isValidRequest  false , info is null !!!");
        }else if (!(detailInfo instanceof WatchfaceDetail)) {
            QRomLog.e(TAG,"isValidRequest  false , info not watchfaceDetailInfo !!!");
        }else {
            WatchfaceDetail watchfaceDetail = (WatchfaceDetail) detailInfo;
            WatchfaceInfo2 baseInfo = watchfaceDetail.getWatchfaceInfo();
            if (baseInfo == null) {
                QRomLog.e(TAG,"isValidRequest  false , baseInfo is null !!!");
            }else if(watchFaceId != 0 && watchFaceId == baseInfo.getId()){
                isValid = true;
            }else {
                QRomLog.e(TAG,"isValidRequest  false , id not same current id : "+watchFaceId +"== incoming pkg :"+baseInfo.getId());
            }
        }
        return isValid;
    }
    /**
     * Checks connectivity before every request. When connected, it shows the loading view and asks
     * for the detail under the same key 1 that the callback was registered with; otherwise it
     * shows the no-network view, which onResume later retries from.
     */
    private void loadData() {
        if (NetworkUitls.isNetConnected(GlobalObj.g_appContext)) {
            showLoading();
            storeManager.loadDetailById(1, watchFaceId);
        } else {
            QRomLog.i(TAG, "initData() net not connected , show no net view....");
            // no-network view with network settings button
            statesView.setViewState(4);
        }
    }
    /**
     * A null detail, a wrong type or null info shows the empty view, but a well-formed detail for
     * another id is ignored and leaves the current view unchanged.
     */
    private void handleDetailDataLoaded(AppDetailBase detailInfo){
        if (detailInfo == null) {
            QRomLog.e(TAG, "handleDetailDataLoaded occur an erro , info is null , show empty view !!!");
            statesView.setViewState(2);
        }else if (!(detailInfo instanceof WatchfaceDetail)) {
            QRomLog.e(TAG, "handleDetailDataLoaded occur an error,info is not an StoreWatchfaceBaseInfo!!");
            statesView.setViewState(2);
        }else {
            WatchfaceDetail watchfaceDetail = (WatchfaceDetail) detailInfo;
            WatchfaceInfo2 baseInfo = watchfaceDetail.getWatchfaceInfo();
            if (baseInfo == null) {
                QRomLog.e(TAG, "handleDetailDataLoaded occur an erro , base is null , show empty view !!!");
                statesView.setViewState(2);
            }else if(!isValidRequest(detailInfo)){
                QRomLog.w(TAG, "handleDetailDataLoaded occur an erro , not valid request , ignore!!!");
            }else{
                // The field is assigned before updateUIStatus runs because updateUIStatus reads it
                // rather than taking a parameter.
                this.baseInfo = baseInfo;
                // content view
                showViewState(0);
                nameTextView.setText(this.baseInfo.getName());
                updateUIStatus();

                String devName = detailInfo.getDevAuthor();
                String devVersion = detailInfo.getVerName();
                // The developer views are only ever made visible, never hidden, so a blank value
                // keeps whatever visibility the layout gives them.
                if (!StringUtils.isBlank(devName)) {
                    developerTextView.setVisibility(View.VISIBLE);
                    developerTextView.setText(devName);
                }
                if (!StringUtils.isBlank(devVersion)) {
                    developerVersionTextView.setVisibility(View.VISIBLE);
                    developerVersionTextView.setText(devVersion);
                }
                // Spaces are percent-encoded, so "face 1.png" becomes "face%201.png"; unlike the
                // list cells, no default image resource is set here first.
                String iconUrl = this.baseInfo.getIconUrl().replaceAll(" ", "%20");
                watchFaceImageView.setImageUrl(iconUrl, StoreInitializer.getInstance().getImageLoader());
            }
        }
    }
    /**
     * The install is requested only while checkDeviceConnected returns true, with type argument 1
     * and the watch face package name.
     */
    private void installWatchFace(WatchfaceInfo2 baseInfo) {
        if(AppInstallCheckUtil.checkDeviceConnected(true, R.string.disconnect_cannot_install)) {
            StoreTaskManager2.getInstance().requestInstall(GlobalObj.g_appContext, 1,
                    baseInfo.getPackageName(), true);
        }
    }
    private void showLoading(){
        statesView.setViewState(3);
    }
    /**
     * Sends a replace request for the package, with null as the second argument, only while
     * checkDeviceConnected returns true.
     */
    private void replaceWatchFace(WatchfaceInfo2 baseInfo) {
        if (AppInstallCheckUtil.checkDeviceConnected(true, R.string.disconnect_cannot_replace)) {
            WatchfaceRequester.getInstance().reqReplaceWatchface(baseInfo.getPackageName(), null);
        }
    }
    /**
     * Reads baseInfo from the field, not from the button tag. Statuses 0, 1, 2 and 7 download, 3
     * cancels, 4 requests an install and then a replace, 6 replaces, and 5, 8 or any other value
     * do nothing.
     */
    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (baseInfo == null) {
                QRomLog.e(TAG, "ActionBtn onclick occur an error , tag data : baseInfo  is null !!");
                return;
            }
            switch (baseInfo.getLocalStatus()) {
                case 0:
                case 1:
                case 2:
                case 7:
                    startDownload(baseInfo);
                    break;
                case 3:
                    cancelDownload(baseInfo);
                    break;
                case 4:
                    installWatchFace(baseInfo);
                    // falls through: a replace request follows the install request
                case 6:
                    replaceWatchFace(baseInfo);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Retrying reruns the whole connectivity check, so pressing it while offline switches to the
     * no-network view instead of requesting again.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            reloadData();
        }
    };

    private View.OnClickListener setNetworkClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            AppInstallCheckUtil.openWifiSettings();
        }
    };

    private void reloadData() {
        loadData();
    }

    @SuppressLint({"ResourceAsColor", "NewApi"})
    private void initActionBar() {
        ActionBar actionBar = this.getTwsActionBar();
        actionBar.setTitle("");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            actionBar.setBackgroundDrawable(resources.getDrawable(R.color.transparent, null));
        } else {
            actionBar.setBackgroundDrawable(resources.getDrawable(R.color.transparent));
        }
    }
    @SuppressWarnings("deprecation")
    private void updateUIStatus() {
        String size = FileSizeFormatter.formatFileSize(baseInfo.getApkSize(), true);
        apkSizeTextView.setText(size);

        int status = baseInfo.getLocalStatus();
        QRomLog.d(TAG, "[updateUIStatus] status=" + status);
        switch (status) {
        case 0:
            actionButton.setProgress(0);
            actionButton.setText(R.string.store_download);
            actionButton.setStatusButtonMode(true);
            actionButton.setStatusButtonBlackOrGreen(true);
            break;
        case 1:
        case 2:
            actionButton.setProgress(0);
            actionButton.setText(R.string.store_continue_download);
            actionButton.setStatusButtonMode(true);
            actionButton.setStatusButtonBlackOrGreen(true);
            break;
        case 3:
            actionButton.setText(baseInfo.getLocalProgress() + "%");
            actionButton.setProgress(baseInfo.getLocalProgress());
            actionButton.setStatusButtonMode(true);
            actionButton.setStatusButtonBlackOrGreen(false);
            break;
        case 4:
            actionButton.setProgress(0);
            actionButton.setText(R.string.store_install);
            actionButton.setStatusButtonMode(true);
            actionButton.setStatusButtonBlackOrGreen(true);
            break;
        case 5:
            actionButton.setProgress(0);
            actionButton.setText(R.string.store_installing);
            actionButton.setStatusButtonMode(false);
            break;
        case 6:
            actionButton.setProgress(0);
			actionButton.setText(R.string.store_use);

            actionButton.setStatusButtonMode(true);
            break;
        case 7:
            actionButton.setProgress(0);
            actionButton.setText(R.string.store_update);
            actionButton.setStatusButtonMode(true);
            break;
        case 8:
            actionButton.setProgress(0);
            actionButton.setText(R.string.store_in_use);
            actionButton.setStatusButtonMode(false);
            break;
        }
        actionButton.setTag(baseInfo);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {	
        // Window features have to be requested before the content is set, so this call comes ahead
        // of both super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watchface_store_detail);

        // Assigned before initViews because initActionBar reads it.
        resources = getResources();

        watchFaceId = getIntent().getIntExtra("INTENT_TAG_ID", 0);
        QRomLog.i(TAG,"oncreate , mId :" + watchFaceId);

        storeManager = StoreDataManager.getInstance();
        // Registered before loadData so that the first result delivered for key 1 reaches this
        // activity's handlers.
        storeManager.setDetailCallback(1, new StoreDataManager.DetailCallback() {
            @Override
            public void onDetailLoadError(int type, int erroCode) {
                handleDetailDataLoadError(type, erroCode);
            }

            @Override
            public void onDetailLoaded(AppDetailBase detailInfo) {
                handleDetailDataLoaded(detailInfo);
            }

            @Override
            public void onDetailUpdated(AppDetailBase detailInfo) {
                handleDetailDataUpdated(detailInfo);
            }
        });
        // initViews must precede loadData because loadData switches statesView, which initViews
        // looks up.
        initViews();
        loadData();
        initStoreBusiness();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QRomLog.i(TAG,"onDestroy");
        if (storeManager != null) {
            // Replacing the key 1 callback with null stops later results from reaching handlers
            // that would touch this destroyed activity's views.
            storeManager.setDetailCallback(1, null);
        }
        if(storeBusiness != null && listener != null){
            storeBusiness.removeObserver(listener);
        }
    }
	
    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while the no-network view is showing, such as on returning from the Wi-Fi
        // settings opened by setNetworkButton; every other state is left alone.
        if (statesView.getViewState() == 4) {
            loadData();
        }
    }
    /**
     * Implements StoreListener with every callback only logging its name, so registering it
     * changes no screen state.
     */
    class WatchFaceManagerListener implements StoreListener {

        @Override
        public void onReplaceWatchfaceRsp(long callbackId, int retCode, String watchfacePkgName) {
        	QRomLog.i(TAG,"onReplaceWatchfaceRsp ()");
        }

        @Override
        public void onDeleteWatchfacesRsp(long callbackId, int retCode, ArrayList<String> watchfacePkgNames) {
        	QRomLog.i(TAG,"onDeleteWatchfacesRsp ()");
        }

        @Override
        public void onGetAllWatchfacesRsp(long callbackId, int retCode, ArrayList<WatchfaceEntity2> watchfaceInfos) {
        	QRomLog.i(TAG,"onGetAllWatchfacesRsp ()");
        }

        @Override
        public void onGetSpecifiedPkgWatchfacesRsp(long callbackId, int retCode,
                ArrayList<WatchfaceEntity2> watchfaceInfos) {
        	QRomLog.i(TAG,"onGetSpecifiedPkgWatchfacesRsp ()");
        }

        @Override
        public void onRspAppListInDb(String deviceId) {
        	QRomLog.i(TAG,"onRspAppListInDb ()");
        }

        @Override
        public void onRspWatchfaceListInDb(String deviceId) {
        	QRomLog.i(TAG,"onRspWatchfaceListInDb ()");
        }

        @Override
        public void onAppListChanged(boolean adjustPos) {
        	QRomLog.i(TAG,"onAppListChanged ()");
        }

        @Override
        public void onWatchfaceListChanged(boolean adjustPos) {
        	QRomLog.i(TAG,"onWatchfaceListChanged ()");
        }

        @Override
        public void packageDeleted(String pkgName, int result) {
        	QRomLog.i(TAG,"packageDeleted ()");
        }

    }
}
