/*
 * Shows the apps installed on the connected watch, lets the user mark some for uninstall, and asks
 * a server whether newer versions exist. StoreBusiness2 holds the shared app list, guarded by
 * appLock, and every read of it here happens inside that lock. Store callbacks post list
 * refreshes, toasts and spinner changes to mUIHandler. Server requests go through mWorkHandler on
 * a background HandlerThread, and PkgInfoListener writes server results back into the same
 * entities. Delete mode runs as an ActionMode whose lifetime matches UiStatus.UI_STATUS_DELETE,
 * and it can be entered from the menu or by a long press.
 */
package com.alvalin.tws.phoneside.store.local.my.app;

import TRom.PkgVerInfo;
import TRom.WatchAppBaseInfo;
import TRom.WatchAppListInfo;
import TRom.WatchDialListInfo;

import android.annotation.SuppressLint;
import android.app.TwsActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alvalin.tws.phoneside.store.R;
import com.alvalin.tws.phoneside.store.activity.AppStoreActivity;
import com.alvalin.tws.phoneside.store.StoreBusiness2;
import com.alvalin.tws.phoneside.store.StoreListener;
import com.alvalin.tws.phoneside.store.StoreDataSourceProvider2;
import com.alvalin.tws.phoneside.store.database.task.WatchDataProviderManager2;
import com.alvalin.tws.phoneside.store.info.InfoConverter;
import com.alvalin.tws.phoneside.store.info.AppListCallback;
import com.alvalin.tws.phoneside.store.info.StoreWupManager2;
import com.alvalin.tws.phoneside.store.local.my.AccountRefreshObserver;
import com.alvalin.tws.phoneside.store.local.my.adapter.MyAppAdapter;
import com.alvalin.tws.phoneside.store.local.my.actions.AppActions;
import com.alvalin.tws.phoneside.store.local.my.watchface.WatchfaceEntity2;
import com.alvalin.tws.phoneside.store.util.MarketVersionConvertUtil;
import com.alvalin.tws.phoneside.store.views.NoContinuousClickListener2;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.app.TwsDialog;
import com.tencent.tws.assistant.widget.AdapterView;
import com.tencent.tws.assistant.widget.CheckBox;
import com.tencent.tws.assistant.widget.ListView;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.assistant.widget.ToggleButton;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

/**
 * Joins StoreBusiness2 as a StoreListener in initBusiness and leaves in onDestroy; only the
 * app-list callbacks do work, and the watchface callbacks are left empty.
 */
public class MyAppActivity extends TwsActivity implements StoreListener {

    private static final String TAG = MyAppActivity.class.getSimpleName();

    /**
     * Decides what a row tap does: in normal mode it opens details, and in delete mode it toggles
     * the row's mark. The value is kept in mUIStatus and mirrored into the adapter by
     * updateUIStatus.
     */
    public enum UiStatus {
        UI_STATUS_NORMAL, UI_STATUS_DELETE
    }

    /**
     * This is the only work-thread message; handling it builds a version request from the app list
     * away from the main thread.
     */
    private final int MSG_ASYNC_GET_VERSION_CODE = 1;

    /**
     * UI message codes start at 10. This one hands the shared app list to the adapter again.
     */
    private final int MSG_UI_UPDATE = 10;

    /**
     * Carries a package label in obj; handling it refreshes the list and shows the label followed
     * by the success text.
     */
    private final int MSG_UI_UNINSTALL_SUCCESS = 11;

    /**
     * obj carries the toast text, so code off the main thread can show a toast through
     * toShowToast.
     */
    private final int MSG_UI_TOAST_MSG = 12;

    private final int MSG_UI_SPINNER_SHOW = 13;

    private final int MSG_UI_SPINNER_DISMISS = 14;

    /**
     * Name of the HandlerThread whose looper runs mWorkHandler.
     */
    private final String WORK_THREAD = "my_app_activity_work_thread";

    /**
     * The visibility of this loading container decides, in onAppListChanged, whether a spinner
     * dismiss or a plain update is posted.
     */
    private LinearLayout mLoadLayout;
    private LottieAnimationView mLoadingView;

    private Resources mResources;

    private Context mContext;

    private HandlerThread mHandlerThread;

    /**
     * Bound to mHandlerThread's looper in initHandler; it only runs the version-code request.
     */
    private Handler mWorkHandler;

    /**
     * Created in onCreate without a looper argument, so it uses the main thread's looper; every
     * view change goes through it.
     */
    private Handler mUIHandler;

    /**
     * Process-wide singleton whose appList and appLock are shared with other observers, so each
     * access here is wrapped in synchronized(appLock).
     */
    private StoreBusiness2 mStoreBusiness;

    private MyAppAdapter mMyAppAdapter;

    private ListView mListView;

    private View mEmptyLayout;

    private DeviceConnectReceiver mDeviceConnectReceiver;

    /**
     * Holds the last dialog built by createUninstallConfirmDialog.
     */
    private TwsDialog mDialog;

    /**
     * Set in enterDeleteMode and cleared in exitDeleteMode; invalidateActionModeMenuItemStatus and
     * finishActionMode check it for null before use.
     */
    private ActionMode mActionMode;

    // 多功能按钮
    private ToggleButton mMultiSelectButton;

    /**
     * Starts in normal mode and changes only through updateUIStatus, so the adapter sees the same
     * value.
     */
    private UiStatus mUIStatus = UiStatus.UI_STATUS_NORMAL;

    /**
     * Dialog id passed to showTwsDialog and answered by onCreateTwsDialog.
     */
    private static final int DIALOG_ID_UNINSTALL_CONFIRM = 1;

    private PkgInfoListener mPkgInfoListener;

    /**
     * The header sits at list position 0, so the item listeners subtract one to reach adapter
     * indexes. The mask view covers the header while deleting.
     */
    private View mHeaderView, mHeaderMaskView;

    // account
    private AccountChangeListener mAccountListener;

    /**
     * Back button in delete mode. Finishing the mode triggers onDestroyActionMode, which restores
     * normal mode.
     */
    private View.OnClickListener mActionModeBackOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finishActionMode();
        }
    };

    /**
     * Drives delete mode: one Delete item that opens the confirmation dialog, its enabled state
     * set on each prepare, and a teardown back to normal mode.
     */
    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            QRomLog.e(TAG, "onActionItemClicked");
            // Only one item is added, so any item click means delete; the dialog itself is built
            // lazily through onCreateTwsDialog.
            showTwsDialog(DIALOG_ID_UNINSTALL_CONFIRM);
            return true;
        }

        @SuppressLint("NewApi")
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            QRomLog.e(TAG, "onCreateActionMode");
            // Newer platform versions take the theme-aware getDrawable overload, and older ones
            // use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                menu.add(getResources().getString(R.string.delete))
                        .setIcon(getResources().getDrawable(R.drawable.ic_menu_delete, null))
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            } else {
                menu.add(getResources().getString(R.string.delete))
                        .setIcon(getResources().getDrawable(R.drawable.ic_menu_delete))
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            QRomLog.e(TAG, "onDestroyActionMode");
            // Runs however the mode ends (back button, finishActionMode after uninstall, or the
            // system), so the cleanup lives here and not in each caller.
            exitDeleteMode();
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Item 0 is the Delete entry added in onCreateActionMode. It is enabled only while at
            // least one entity is marked; for example, two marked rows give a count of 2 and
            // enable it.
            if (mUIStatus == UiStatus.UI_STATUS_DELETE) {
                int count = getCheckedItemCount();
                menu.getItem(0).setEnabled(count != 0);
            }
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initActionBar, which reads the title through mResources.
        mResources = getResources();
        setContentView(R.layout.activity_my_app);
        initActionBar();
        // The init helpers use mContext, so it must be set before init.
        mContext = this;
        // Broadcasts registered this way arrive on the main thread only after onCreate returns. By
        // then init has created the mUIHandler that the receiver's dismissSpinnerView uses.
        registerDeviceConnectReceiver();
        // init keeps this order: handlers, then the store singleton, then views, then the adapter
        // over appList, and last a reload whose callbacks may touch all of them.
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu holds the editor action that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_my_editor, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected TwsDialog onCreateTwsDialog(int id) {
        TwsDialog result = null;
        // Only the uninstall confirmation id builds a dialog; any other id returns null.
        switch (id) {
            case DIALOG_ID_UNINSTALL_CONFIRM:
                result = createUninstallConfirmDialog();
                break;
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        // Releases the receiver, the work thread, image loading and each listener registration, so
        // the singletons stop calling into this activity.
        super.onDestroy();
        if (null != mDeviceConnectReceiver) {
            unregisterReceiver(mDeviceConnectReceiver);
        }

        if (null != mHandlerThread) {
            mHandlerThread.quitSafely();
        }
        if (mMyAppAdapter != null) {
            mMyAppAdapter.pauseImageLoading();
        }
        if (null != mHandlerThread) {
            mHandlerThread.quitSafely();
        }
        // Clears the provider's listener slot, which initBusiness filled with PkgInfoListener.
        StoreDataSourceProvider2.getInstance().setAppListListener(null);

        if (null != mAccountListener) {
            AccountManager.getInstance().removeAccountObserver(mAccountListener);
        }
        mStoreBusiness.removeObserver(this);

        // Drops any pending version request and any list refresh still queued from callbacks.
        mWorkHandler.removeMessages(MSG_ASYNC_GET_VERSION_CODE);

        mUIHandler.removeMessages(MSG_UI_UPDATE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Image loading follows the visible lifetime: suspended here, resumed in onResume, and
        // paused in onDestroy.
        mMyAppAdapter.suspendImageLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMyAppAdapter.resumeImageLoading();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // The editor action enters delete mode, or shows a toast if the list is empty.
            case R.id.action_editor: {
                enterDeleteMode();
                break;
            }

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    /**
     * Either branch refreshes the list once, because dismissSpinnerView also posts MSG_UI_UPDATE.
     * An empty list returns before any server request. A request is sent only when canGetVerCode is
     * true.
     */
    @Override
    public void onAppListChanged(boolean canGetVerCode) {
        QRomLog.d(TAG, "onAppListChanged");

        if (mLoadLayout.getVisibility() == View.VISIBLE) {
            QRomLog.d(TAG, "mSpinnerView.isShown(), send msg to dismiss");
            mUIHandler.sendEmptyMessage(MSG_UI_SPINNER_DISMISS);
        } else {
            QRomLog.d(TAG, "mSpinnerView.is close, send msg to ui update");
            mUIHandler.sendEmptyMessage(MSG_UI_UPDATE);
        }
        // This check runs after the UI message is posted, so an empty list still reaches the
        // adapter before the early return.
        synchronized (mStoreBusiness.appLock) {
            if (mStoreBusiness.appList == null || mStoreBusiness.appList.size() == 0) {
                QRomLog.e(TAG, "onAppListChanged, mStoreBusiness.mAppList is empty");
                return;
            }
        }

        if (canGetVerCode) {
            QRomLog.d(TAG, "canGetVerCode, get from server");
            mWorkHandler.sendEmptyMessage(MSG_ASYNC_GET_VERSION_CODE);
        }
    }

    @Override
    public void onRspAppListInDb(String deviceId) {
        QRomLog.d(TAG, "onRspAppListInDb");
        // Reads the shared list under appLock to choose between a loading state and an immediate
        // refresh.
        synchronized (mStoreBusiness.appLock) {
            if (mStoreBusiness.appList.size() == 0) {
                // With no apps and no connected watch, a toast explains the situation and the
                // method returns before any server request.
                if (null == DevMgr.getInstance().connectedDev()) {
                    QRomLog.e(TAG, "connectedDevice is null");
                    toShowToast(mResources.getString(R.string.disconnect_cannot_get_app));
                    return;
                }

                QRomLog.d(TAG, "syncAppFromWatchDone = "
                        + StoreBusiness2.getInstance(mContext).appSynced);
                // appSynced false means the watch sync is not done yet. The list is hidden and the
                // spinner shown until onAppListChanged or a disconnect dismisses it.
                if (!StoreBusiness2.getInstance(mContext).appSynced) {
                    if (null != mListView)
                        mListView.setVisibility(View.GONE);
                    mUIHandler.sendEmptyMessage(MSG_UI_SPINNER_SHOW);
                }
            } else {
                mUIHandler.sendEmptyMessage(MSG_UI_UPDATE);
            }
        }

        // Sent even when the list is empty; in that case transferToVersionInfos returns null and
        // the work thread sends nothing.
        mWorkHandler.sendEmptyMessage(MSG_ASYNC_GET_VERSION_CODE);
        QRomLog.d(TAG, "onRspAppListInDb callback");
        // Updates the Delete item's enabled state if delete mode is open.
        invalidateActionModeMenuItemStatus();
    }

    @Override
    public void packageDeleted(String pkgName, int resultCode) {
        // Shows only the generic success text; pkgName and resultCode do not affect it.
        toShowToast(mResources.getString(R.string.uninstall_success));
    }

    @Override
    public void onGetAllWatchfacesRsp(long rspMsgId, int reqType,
            ArrayList<WatchfaceEntity2> watchfaceList) {
    }

    @Override
    public void onGetSpecifiedPkgWatchfacesRsp(long rspMsgId, int reqType,
            ArrayList<WatchfaceEntity2> watchfaceList) {
    }

    @Override
    public void onReplaceWatchfaceRsp(long rspMsgId, int errCode, String pkgName) {
    }

    @Override
    public void onDeleteWatchfacesRsp(long rspMsgId, int errCode,
            ArrayList<String> pkgNameList) {
    }

    @Override
    public void onRspWatchfaceListInDb(String deviceId) {
    }

    @Override
    public void onWatchfaceListChanged(boolean canGetVerCode) {
    }

    /**
     * Uninstalls the first size entries of packageList, which is the whole list as
     * handleUninstallAppsReq calls it. Without a connected watch nothing is sent, and delete mode
     * ends in both cases.
     */
    private void doUninstallApps(ArrayList<String> packageList, int size) {
        if (null == DevMgr.getInstance().connectedDev()) {
            toShowToast(mResources.getString(R.string.disconnect_cannot_uninstall));
        } else {
            for (int i = 0; i < size; i++) {
                mStoreBusiness.uninstallApp(packageList.get(i));
            }
        }

        finishActionMode();
    }

    /**
     * Hides the loading layout if it is shown. Unlike dismissSpinnerView, it neither reveals the
     * list nor posts a refresh.
     */
    private void dismissLoadingLayout() {
        if (mLoadLayout.getVisibility() == View.VISIBLE) {
            mLoadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reached from the menu or from a long press; an empty adapter is refused with a toast.
     */
    private void enterDeleteMode() {
        if (!canEnterDeleteMode()) {
            Toast.makeText(this, R.string.my_app_no_editable_item, 0).show();
        } else {
            mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            mListView.clearChoices();
            mHeaderMaskView.setVisibility(View.VISIBLE);
            // The status changes before startActionMode, so onPrepareActionMode already sees
            // delete mode when it sets the Delete item's enabled state.
            updateUIStatus(UiStatus.UI_STATUS_DELETE);
            mActionMode = startActionMode(mActionModeCallback);
            mActionMode.setTitle(mResources.getString(R.string.uninstall_app));
            // hide menu
            getTwsActionBar().setOverflowButtonState(true, false);
            // back-btn
            getTwsActionBar().twsSetActionModeBackOnClickListener(mActionModeBackOnClickListener);
            Button cancelBtn = (Button) getTwsActionBar().getCloseView();
            cancelBtn.setText(mResources.getString(R.string.Cancel));
            cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                    .getDimensionPixelSize(R.dimen.common_small_text_size));
            // select button
            mMultiSelectButton = (ToggleButton) getTwsActionBar().getMultiChoiceView();
            mMultiSelectButton.setClickable(true);
            mMultiSelectButton.setTextOn(getString(R.string.store_task_manager_menu_cancel_all));
            mMultiSelectButton.setTextOff(getString(R.string.store_task_manager_menu_select_all));
            mMultiSelectButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                    .getDimensionPixelSize(R.dimen.common_small_text_size));
            mMultiSelectButton.setChecked(false);
            mMultiSelectButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    handleMultiChoiceAction(isChecked);
                }
            });
            // Redraws the rows with the delete status just set.
            mMyAppAdapter.notifyDataSetChanged();
        }
    }

    private void finishActionMode() {
        if (null != mActionMode) {
            mActionMode.finish();
        }
    }

    /**
     * Called from onDestroyActionMode. It restores normal mode and posts a refresh so the rows are
     * redrawn for that mode.
     */
    private void exitDeleteMode() {
        mListView.clearChoices();
        mListView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        mHeaderMaskView.setVisibility(View.GONE);
        getTwsActionBar().twsSetActionModeBackOnClickListener(null);
        // Nulled so later callbacks treat the mode as closed.
        mActionMode = null;
        mMultiSelectButton = null;
        updateUIStatus(UiStatus.UI_STATUS_NORMAL);
        mUIHandler.sendEmptyMessage(MSG_UI_UPDATE);
    }

    /**
     * Counts adapter rows whose can-delete flag is set, which is the flag setItemChecked and
     * handleMultiChoiceAction use as the selection mark. For example, three flagged rows out of
     * five give 3.
     */
    private int getCheckedItemCount() {
        int count = 0;
        if (mMyAppAdapter != null) {
            int itemCount = mMyAppAdapter.getCount();
            for (int index = 0; index < itemCount; index++) {
                if (mMyAppAdapter.getEntity(index).isCanDelete()) {
                    count++;
                }
            }
        }
        return count;
    }

    private void handleLaunchAppStoreFragment() {
        Intent intent = new Intent();
        intent.setClass(this, AppStoreActivity.class);
        startActivity(intent);
    }

    /**
     * Applies the toggle state to every row that AppActions.canDelete allows, and other rows keep
     * their flag. The title, the Delete item and the rows are then refreshed in that order.
     */
    private void handleMultiChoiceAction(boolean isChecked) {
        QRomLog.d(TAG, "[handleMultiChoiceAction] checked=" + isChecked);
        int itemCount = mMyAppAdapter.getCount();
        for (int index = 0; index < itemCount; index++) {
            AppEntity2 appEntity = mMyAppAdapter.getEntity(index);
            if (appEntity != null && AppActions.canDelete(appEntity)) {
                appEntity.setCanDelete(isChecked);
            }
        }
        updateChoosedCountsTips();
        invalidateActionModeMenuItemStatus();
        mMyAppAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the package names of flagged entries from the shared list, not the adapter. The
     * lock is released before any uninstall call is made.
     */
    private void handleUninstallAppsReq() {
        ArrayList<String> willRemoveList = new ArrayList<String>();
        synchronized (mStoreBusiness.appLock) {
            int size = mStoreBusiness.appList.size();
            for (int index = 0; index < size; index++) {
                AppEntity2 entity = mStoreBusiness.appList.get(index);
                if (entity.isCanDelete()) {
                    willRemoveList.add(entity.getPkgName());
                }
            }
        }
        int uninstallSize = willRemoveList.size();
        // With nothing flagged, the confirm button only shows a toast and delete mode stays open.
        if (uninstallSize == 0) {
            Toast.makeText(this, R.string.not_select_any_app, 0).show();
        } else {
            doUninstallApps(willRemoveList, uninstallSize);
        }

    }

    private void init() {
        initHandler();
        initBusiness();
        initView();
        initListView();
        initData();
    }

    private void initActionBar() {
        getTwsActionBar().setTitle(mResources.getString(R.string.my_app));
    }

    /**
     * Both the account observer and the provider listener are removed again in onDestroy.
     */
    private void initBusiness() {
        mAccountListener = new AccountChangeListener();
        AccountManager.getInstance().addAccountObserver(mAccountListener);
        mPkgInfoListener = new PkgInfoListener();
        StoreDataSourceProvider2.getInstance().setAppListListener(mPkgInfoListener);
        mStoreBusiness = StoreBusiness2.getInstance(GlobalObj.g_appContext);
        mStoreBusiness.addObserver(this);

    }

    private void initData() {
        // The reload is requested only after the adapter exists, because the list callbacks post
        // MSG_UI_UPDATE, which uses mMyAppAdapter.
        mStoreBusiness.reloadApps();
    }

    private void initHandler() {
        mHandlerThread = new HandlerThread(WORK_THREAD);
        // The thread must be started before getLooper can return a looper for the work handler.
        mHandlerThread.start();
        mWorkHandler = new Handler(mHandlerThread.getLooper(), new WorkMessageCallback());
        mUIHandler = new Handler(new UiMessageCallback());
    }

    private void initListView() {
        mListView = (ListView) findViewById(R.id.my_app_listview);
        mListView.setDivider(null);
        mListView.setDividerHeight(0);
        synchronized (mStoreBusiness.appLock) {
            // The adapter is built over the shared list inside appLock; later refreshes pass the
            // list again through updateData on MSG_UI_UPDATE.
            mMyAppAdapter = new MyAppAdapter(this, mStoreBusiness.appList);
        }
        // header
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.my_app_list_header, mListView,
                false);
        mHeaderMaskView = mHeaderView.findViewById(R.id.my_app_header_mask);
        // The header is added before setAdapter, which older ListView versions require.
        mListView.addHeaderView(mHeaderView);
        mListView.setAdapter(mMyAppAdapter);
        mListView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                AppEntity2 appEntity = (AppEntity2) ((ListView) parent)
                        .getItemAtPosition(position);
                boolean result = false;
                // A long press on the header (position 0), or any long press while already in
                // delete mode, is not consumed. Otherwise it enters delete mode and toggles the
                // pressed row; for example, position 4 maps to adapter index 3.
                if (mUIStatus == UiStatus.UI_STATUS_NORMAL && null != appEntity && position != 0) {
                    enterDeleteMode();
                    result = true;

                    position = position - 1;
                    if (AppActions.canDelete(appEntity)) {
                        setItemChecked(view, position, appEntity);
                    }
                    invalidateActionModeMenuItemStatus();
                }
                return result;
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QRomLog.d(TAG, "position = " + position);
                AppEntity2 appEntity = (AppEntity2) ((ListView) parent)
                        .getItemAtPosition(position);
                // A tap on the header opens the app store in normal mode and is ignored in delete
                // mode.
                if (position == 0) {
                    if (mUIStatus == UiStatus.UI_STATUS_NORMAL) {
                        handleLaunchAppStoreFragment();
                    }
                } else {
                    position = position - 1;
                    if (null != appEntity) {
                        // In normal mode a tap opens the detail page; in delete mode it toggles
                        // the row's mark and updates the Delete item.
                        if (mUIStatus == UiStatus.UI_STATUS_NORMAL) {
                            AppActions.openDetail(mContext, appEntity);
                        } else if (mUIStatus == UiStatus.UI_STATUS_DELETE) {
                            setItemChecked(view, position, appEntity);
                            invalidateActionModeMenuItemStatus();
                        }
                    } else {
                        QRomLog.e(TAG, "onItemClick, appEntity is null");
                    }
                }

            }
        });

        mEmptyLayout = findViewById(R.id.my_app_empty_view);
        Button emptyBtn = (Button) mEmptyLayout.findViewById(R.id.my_app_empty_action_button);
        emptyBtn.setOnClickListener(new NoContinuousClickListener2() {
            @Override
            public void onValidClick(View view) {
                handleLaunchAppStoreFragment();
            }
        });
        // The empty view replaces the list when the adapter has no apps, and showSpinnerView reads
        // its visibility.
        mListView.setEmptyView(mEmptyLayout);

    }

    private void initView() {
        mLoadLayout = (LinearLayout) findViewById(R.id.animation_view_layout);
        mLoadingView = (LottieAnimationView) findViewById(R.id.watchface_animation_view);
        // Loads the named Lottie asset and loops it until the layout is hidden.
        mLoadingView.setAnimation("page_loading.json");
        mLoadingView.loop(true);
        mLoadingView.playAnimation();
    }

    private void invalidateActionModeMenuItemStatus() {
        if (null != mActionMode) {
            mActionMode.invalidate();
        }
    }

    /**
     * Allows delete mode for any adapter with at least one row; whether individual rows can be
     * deleted is not checked here.
     */
    private boolean canEnterDeleteMode() {
        if (null != mMyAppAdapter && 0 != mMyAppAdapter.getCount()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Listens for three watch connection actions, but only the two disconnect actions lead to work
     * in DeviceConnectReceiver.
     */
    private void registerDeviceConnectReceiver() {
        mDeviceConnectReceiver = new DeviceConnectReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Action.Tws.device_active_disconnected");
        intentFilter.addAction("Action.Tws.device_passive_disconnected");
        intentFilter.addAction("Action.Tws.device_connected");

        // Unregistered in onDestroy.
        registerReceiver(mDeviceConnectReceiver, intentFilter);
    }

    /**
     * Runs on the work thread. It builds one PkgVerInfo per local app and sends them all as one
     * batch through StoreWupManager2.
     */
    private void sendGetVersionCodeReqToServer() {
        ArrayList<PkgVerInfo> remoteAppInfos = transferToVersionInfos();
        if (null == remoteAppInfos || 0 == remoteAppInfos.size()) {
            QRomLog.e(TAG, "versionInfos is empty");
            return;
        }
        StoreWupManager2.getInstance().fetchWatchAppInfos(remoteAppInfos);
    }

    /**
     * Reads the checkbox in the clicked row and sets the entity flag to the opposite of its
     * current state. The visible change comes from notifyDataSetChanged redrawing the row.
     */
    private void setItemChecked(View view, int position, AppEntity2 appEntity) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.my_app_delete_checkbox);
        boolean result = !checkBox.isChecked();
        appEntity.setCanDelete(result);
        // mActionMode must be non-null here, because updateChoosedCountsTips sets its title.
        updateChoosedCountsTips();
        mMyAppAdapter.notifyDataSetChanged();
    }

    /**
     * Posts the text to the UI handler instead of showing it directly, so callers on other threads
     * can use it.
     */
    private void toShowToast(String msg) {
        Message message = Message.obtain(mUIHandler, MSG_UI_TOAST_MSG, msg);
        mUIHandler.sendMessage(message);
    }

    private void toastMsg(String msg) {
        Toast.makeText(this, msg, 0).show();
    }

    /**
     * Takes a snapshot under appLock. The result holds new PkgVerInfo objects with only the
     * package name and version code, so the server request runs without the lock. It returns null
     * rather than an empty list when there are no apps.
     */
    private ArrayList<PkgVerInfo> transferToVersionInfos() {
        synchronized (mStoreBusiness.appLock) {
            int size = mStoreBusiness.appList.size();
            if (size == 0) {
                QRomLog.e(TAG, "mStoreBusiness.mAppList size is 0");
                return null;
            }

            ArrayList<PkgVerInfo> remoteAppInfos = new ArrayList<PkgVerInfo>();
            for (int index = 0; index < size; index++) {
                AppEntity2 appEntity = mStoreBusiness.appList.get(index);
                PkgVerInfo info = new PkgVerInfo();
                info.setSPkgName(appEntity.getPkgName());
                info.setIVersionCode(appEntity.getVersionCode());
                remoteAppInfos.add(info);
            }
            return remoteAppInfos;
        }
    }

    /**
     * Fills the resource pattern with String.format; for example, a count of 2 puts 2 into the
     * pattern's placeholder.
     */
    private String formatSelectedCount(int number) {
        String countFormat = mResources.getString(R.string.my_choose_item_count);
        return String.format(countFormat, number);

    }

    /**
     * Requires mActionMode to be non-null.
     */
    private void updateChoosedCountsTips() {
        int checkedCount = getCheckedItemCount();
        String title = formatSelectedCount(checkedCount);
        mActionMode.setTitle(title);
    }

    /**
     * The only place the mode changes, which keeps the activity and the adapter in step.
     */
    private void updateUIStatus(UiStatus uiStatus) {
        mUIStatus = uiStatus;
        if (null != mMyAppAdapter) {
            mMyAppAdapter.setUiStatus(uiStatus);
        }
    }

    /**
     * Reveals the list and posts a refresh. The list may have been hidden in onRspAppListInDb
     * while waiting for the watch sync.
     */
    protected void dismissSpinnerView() {
        mLoadLayout.setVisibility(View.GONE);
        if (mListView != null)
            mListView.setVisibility(View.VISIBLE);
        mUIHandler.sendEmptyMessage(MSG_UI_UPDATE);
    }

    /**
     * When the empty view is already showing, the loading layout stays hidden, so this call does
     * not show both.
     */
    protected void showSpinnerView() {
        if (mEmptyLayout.getVisibility() == View.VISIBLE) {
            mLoadLayout.setVisibility(View.GONE);
        } else {
            mLoadLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After a token refresh, the version request is retried on the work thread.
     */
    private class AccountChangeListener extends AccountRefreshObserver {
        @Override
        public void onTokenRefresh() {
            mWorkHandler.sendEmptyMessage(MSG_ASYNC_GET_VERSION_CODE);
        }
    }

    private TwsDialog createUninstallConfirmDialog() {
        String okTxt = mResources.getString(R.string.store_confirm_uninstall);
        String cancelTxt = mResources.getString(R.string.store_detail_cancel);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, true);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A which of 0 is treated as confirm, paired with okTxt, the first item given
                // below; any other value dismisses the dialog.
                if (which == 0) {
                    handleUninstallAppsReq();
                } else {
                    dismissTwsDialog(DIALOG_ID_UNINSTALL_CONFIRM);
                }
            }
        };
        builder.setTitle(R.string.store_detail_uninstall_title);
        builder.setBottomButtonItems(new CharSequence[] {
                okTxt, cancelTxt
        }, listener);
        builder.setBottomButtonColorItems(new int[] {
                1, Color.BLACK
        });
        mDialog = builder.create(true);
        mDialog.setTitleTextColor(mResources.getColor(R.color.store_detail_dialog_title_text_color));
        mDialog.setTitleTextSize(14);
        return mDialog;
    }

    /**
     * Merges server app data into the shared entities. The file size is updated for each matched
     * package, and update details only when the server gives a download link and a higher version.
     */
    private class PkgInfoListener implements AppListCallback {

        @Override
        public void onAppListLoaded(WatchAppListInfo appListInfo) {
            if (appListInfo == null || appListInfo.getVAppList() == null) {
                return;
            }
            StringBuffer msg = new StringBuffer();
            for (int i = 0; i < appListInfo.getVAppList().size(); i++) {
                WatchAppBaseInfo watchAppBaseInfo = appListInfo.getVAppList().get(i);

                String dmMinVer = watchAppBaseInfo.getSDmMinVer();
                String romMinVer = watchAppBaseInfo.getSRomMinVer();
                long size = watchAppBaseInfo.getISize();

                msg.append(String
                        .format("appInfos:\n FileName = %s, \npackageName = %s \nversion = %d\n , dmMinVer = %s , romMinVer = %s",
                                watchAppBaseInfo.getSName(), watchAppBaseInfo.getSWatchPkgName(),
                                watchAppBaseInfo.getIWatchVerCode(), dmMinVer, romMinVer));
                QRomLog.d(TAG, msg.toString());
                // Entries without a watch package name cannot match a local app, so they are
                // skipped.
                if (TextUtils.isEmpty(watchAppBaseInfo.getSWatchPkgName())) {
                    QRomLog.d(TAG, "server dont have this apk");
                    continue;
                }

                synchronized (mStoreBusiness.appLock) {

                    for (int j = 0, len = mStoreBusiness.appList.size(); j < len; j++) {
                        AppEntity2 entity = mStoreBusiness.appList.get(j);
                        if (watchAppBaseInfo.getSWatchPkgName().equals(entity.getPkgName())) {
                            // A changed size is stored on the entity, and it is also written to
                            // the database when a last connected device id exists.
                            if (size != entity.getFileSize()) {
                                entity.setFileSize(size);
                                String deviceId = WatchDeviceInfoHelper.getInstance()
                                        .getLastConnectedWatchDeviceInfo().m_strDevId;
                                if (!TextUtils.isEmpty(deviceId)) {
                                    WatchDataProviderManager2.insert(mContext, entity);
                                }
                            }

                            // Each break ends the search for this server entry only; the outer
                            // loop moves on to the next entry.
                            if (TextUtils.isEmpty(watchAppBaseInfo.getSDownloadUrl())) {
                                break;
                            }
                            // Example: server version 12 against local version 10 marks an update,
                            // while 10 against 10 stops here.
                            if (watchAppBaseInfo.getIWatchVerCode() <= entity.getVersionCode()) {
                                break;
                            }

                            QRomLog.d(TAG, "watchAppBaseInfo.getSWatchPkgName():"
                                    + watchAppBaseInfo.getSWatchPkgName() + " have update");
                            entity.setExtra(InfoConverter.toAppInfo(watchAppBaseInfo));
                            entity.setDownloadUrl(watchAppBaseInfo.getSDownloadUrl());
                            entity.setHaveUpdate(true);

                            entity.setMinDmVer(MarketVersionConvertUtil.convertMinVersion(dmMinVer));
                            entity.setMinRomVer(MarketVersionConvertUtil
                                    .convertMinVersionWithDefault(romMinVer));
                        }
                    }
                }
            }
            // Posts one refresh after all entries, even if nothing matched.
            mUIHandler.sendEmptyMessage(MSG_UI_UPDATE);
        }

        @Override
        public void onWatchfaceListLoaded(WatchDialListInfo dialListInfo) {
            // IGNORE
        }

        @Override
        public void onError(int request, int errorCode) {
            // 10: pkg info batch request, 5: auth token error
            if (request == 10) {
                if (errorCode == 5) {
                    QRomLog.e(TAG, "request pkg info batch occur error,"
                            + "reason:auth error!");
                    // If the account manager then reports onTokenRefresh, AccountChangeListener
                    // queues the request again.
                    AccountManager.getInstance().refreshLoginAccessToken();
                } else {
                    QRomLog.e(TAG, "request pkg info batch occur error,"
                            + "errorCode :" + errorCode);
                }

            }
        }
    }

    /**
     * Runs on the main looper; each case touches views or the adapter.
     */
    private class UiMessageCallback implements Handler.Callback {

        @SuppressWarnings("deprecation")
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UI_UPDATE:
                    // The shared list is handed to the adapter while appLock is held.
                    synchronized (mStoreBusiness.appLock) {
                        mMyAppAdapter.updateData(mStoreBusiness.appList);
                    }
                    break;

                case MSG_UI_UNINSTALL_SUCCESS:
                    // Posts a separate refresh rather than updating inline, then shows the name
                    // from obj followed by the success text.
                    mUIHandler.sendEmptyMessage(MSG_UI_UPDATE);

                    String msgName = (String) msg.obj;

                    Toast.makeText(
                            mContext,
                            msgName + mResources.getString(R.string.uninstall_success),
                            0).show();
                    break;

                case MSG_UI_TOAST_MSG:
                    String toastMsg = (String) msg.obj;
                    toastMsg(toastMsg);
                    break;

                case MSG_UI_SPINNER_SHOW:
                    showSpinnerView();
                    break;

                case MSG_UI_SPINNER_DISMISS:
                    dismissSpinnerView();
                    // The options menu is rebuilt once loading ends.
                    invalidateOptionsMenu();
                    break;

            }
            // Returning false lets Handler.handleMessage run as well; that does nothing here
            // because Handler is not subclassed.
            return false;
        }

    }

    /**
     * Runs on mHandlerThread, so the list snapshot and the server request stay off the main
     * thread.
     */
    private class WorkMessageCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ASYNC_GET_VERSION_CODE: {

                    sendGetVersionCodeReqToServer();
                    break;
                }
            }

            return false;
        }

    }

    /**
     * A disconnect ends the wait for watch data by dismissing the spinner.
     */
    private class DeviceConnectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("Action.Tws.device_active_disconnected")
                    || intent.getAction().equalsIgnoreCase("Action.Tws.device_passive_disconnected")) {
                QRomLog.d(TAG, "device disConnected");
                // dismissSpinnerView also shows the list and posts a list refresh.
                dismissSpinnerView();
            } else if (intent.getAction().equals("Action.Tws.device_connected")) {

            }
        }

    }

}
