/*
 * Shows the watchfaces held by the shared store business as a grid, with a fixed store-entry tile
 * first, and lets the user switch, update, resume, install or delete them. The adapter keeps its
 * own list of the shared watchface entities and reloads it under the shared lock whenever
 * MSG_UI_UPDATE reaches the main-thread handler. Store, account, QR-task and broadcast callbacks
 * mostly just post messages, either to that handler or to a background worker thread that runs the
 * download, cancel, install and version-check requests. Delete selection uses the grid's checked
 * positions together with each entity's can-delete flag inside an action mode. Server version
 * replies mark entities that have a newer version and a download URL, which turns their button
 * into an update button.
 */
package com.alvalin.tws.phoneside.store.local.my.watchface;

import TRom.PkgVerInfo;
import TRom.WatchAppListInfo;
import TRom.WatchDialBaseInfo;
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
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.toolbox.ImageLoader;
import com.alvalin.tws.phoneside.store.R;
import com.alvalin.tws.phoneside.store.StoreBusiness2;
import com.alvalin.tws.phoneside.store.StoreDataSourceProvider2;
import com.alvalin.tws.phoneside.store.StoreListener;
import com.alvalin.tws.phoneside.store.activity.WatchfaceStoreActivity;
import com.alvalin.tws.phoneside.store.data.StoreInitializer;
import com.alvalin.tws.phoneside.store.image.loader.ImageCacheManager;
import com.alvalin.tws.phoneside.store.info.AppListCallback;
import com.alvalin.tws.phoneside.store.info.DefaultIconCallback;
import com.alvalin.tws.phoneside.store.info.InfoConverter;
import com.alvalin.tws.phoneside.store.info.StoreWupManager2;
import com.alvalin.tws.phoneside.store.local.my.AccountRefreshObserver;
import com.alvalin.tws.phoneside.store.qrscan.CaptureActivity;
import com.alvalin.tws.phoneside.store.qrscan.QrWatchfaceTaskManager;
import com.alvalin.tws.phoneside.store.task.StoreTaskManager2;
import com.alvalin.tws.phoneside.store.task.manager.StoreTaskManagerActivity;
import com.alvalin.tws.phoneside.store.util.MarketVersionConvertUtil;
import com.alvalin.tws.phoneside.store.views.NoContinuousClickListener2;
import com.alvalin.tws.phoneside.store.views.StatusButton;
import com.alvalin.tws.phoneside.store.watchface.WatchfaceManager;
import com.alvalin.tws.phoneside.store.wup.WupIdentityProvider;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.app.TwsDialog;
import com.tencent.tws.assistant.widget.AdapterView;
import com.tencent.tws.assistant.widget.CheckBox;
import com.tencent.tws.assistant.widget.CircleMaskImageView;
import com.tencent.tws.assistant.widget.ToggleButton;
import com.tencent.tws.assistant.widget.TwsGridView;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.util.StringUtils;

import java.util.ArrayList;

import qrom.component.download.QRomDownloadData;
import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

/**
 * Registered as a store listener and QR task listener in initBusiness and removed again in
 * onDestroy. Several StoreListener callbacks are left empty because this screen only reacts to
 * watchface list, replace and delete events.
 */
public class MyWatchfaceActivity extends TwsActivity implements StoreListener, QrWatchfaceTaskManager.TaskChangeListener {

    private final String TAG = getClass().getSimpleName();

    private Context mContext;
    private Resources mResources;
    private LinearLayout mLoadDataLayout;
    private LottieAnimationView mLoadingView;

    /**
     * The two UI modes. getView, isEnabled and the click listeners all branch on mUiStatus, so a
     * mode change must be followed by an adapter refresh. enterDeleteMode notifies the adapter
     * directly, and exitDeleteMode posts MSG_UI_UPDATE.
     */
    private final int UI_STATUS_NORMAL = 0;
    private final int UI_STATUS_DELETE = 1;
    private int mUiStatus = UI_STATUS_NORMAL;


    private View mDownloadingTips;
    private TextView mDowndingDetails;

    private TwsGridView mTwsGridView;
    private WatchfaceAdapter mMyWatchfaceAdapter;

    private StoreBusiness2 mStoreBusiness;
    private AccountRefreshObserver mAccountListener;
    private PkgInfoListener mPkgInfoListener;

    /**
     * Codes 11 to 14 are sent to mWorkHandler and handled by WorkHandlerCallback on the worker
     * thread, away from the main thread.
     */
    private final int MSG_ASYNC_GET_VERSION_CODE = 11;
    private final int MSG_ASYNC_UPDATE_REQ = 12;
    private final int MSG_ASYNC_CANCEL_UPDATE_REQ = 13;
    private final int MSG_ASYNC_INSTALL_REQ = 14;
    /**
     * Codes sent to mUIHandler and handled by UiHandlerCallback on the main thread. Any view or
     * adapter change that starts on another thread goes through one of these codes.
     */
    private final int MSG_UI_TOAST_MSG = 21;
    private final int MSG_UI_UPDATE = 22;
    private final int MSG_UI_SPINNER_SHOW = 23;
    private final int MSG_UI_SPINNER_DISMISS = 24;
    private final int MSG_UI_REVERT_LAST_SWITCHING_WATCHFACE_ITEM_STATUS = 25;
    private final int MSG_UI_CLEAR_SWITCHING_WATCHFACE_STATUS = 26;
    private final int MSG_UI_CLEAR_SWITCHING_WATCHFACE_STATUS_UPDATE_UI = 27;
    private final int MSG_UI_UPDATE_DOWNLOADING_TIPS_STATUS = 28;
    private final int MSG_UI_WATCHFACE_DOWNLOAD_SUCCESS = 29;
    /**
     * A made-up package name that marks the store-entry tile. The item click and action button
     * listeners compare against it so the tile is never treated as a real watchface.
     */
    private final String JUMP_STORE_ENTRY_PKG = "com.alvalin.tws.phoneside.store.add";
    private final String WORK_THREAD = "my_watchface_activity_work_thread";
    /**
     * The worker thread and its handler are created in initHandler before any observer is
     * registered, because the observer callbacks post to these handlers.
     */
    private HandlerThread mHandlerThread;
    private Handler mWorkHandler;
    private Handler mUIHandler;
    private ToggleButton mMultiSelectButton;
    private DeviceConnectReceiver mDeviceConnectReceiver;
    private com.alvalin.tws.phoneside.store.image.loader.ImageLoader mImageWorker;
    /**
     * Package whose switch request has been sent but not yet answered. It is only written on the
     * main thread: set by the runnable posted after a successful send, cleared by
     * clearSwitchingWatchfaceStatus. While it is set, that row shows the switching text and
     * neither a click nor the action button will request the same switch again.
     */
    private String mSwitchingWatchfacePackageName = null;


    private TwsDialog mDialog;
    private ActionMode mActionMode;

    /**
     * Dialog id passed to showTwsDialog and matched in onCreateTwsDialog.
     */
    private static final int DIALOG_ID_DELETE_CONFIRM = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before the content view is set. The overlay feature
        // draws the content under the action bar, which is why initView pads the layout down.
        requestWindowFeature(
                Window.FEATURE_ACTION_BAR
                        | Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_watchface);
        // mContext and mResources are set before initActionBar and init because both read them.
        mContext = this;
        mResources = this.getResources();
        initActionBar();
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The single editor item of this menu is handled in onOptionsItemSelected, where it enters
        // delete mode.
        inflater.inflate(R.menu.menu_my_editor, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_editor:
                enterDeleteMode();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Teardown undoes the registrations made in init, so singletons such as the account
        // manager, the store business and the QR task manager stop calling into this finished
        // activity.
        if (null != mDeviceConnectReceiver) {
            unregisterReceiver(mDeviceConnectReceiver);
        }

        if (null != mHandlerThread) {
            mHandlerThread.quitSafely();
        }
        if (mImageWorker != null) {
            mImageWorker.pause();
        }

        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
        }

        // The app list listener is a single slot filled with mPkgInfoListener in initBusiness, so
        // clearing it drops this activity's server reply handler.
        StoreDataSourceProvider2.getInstance().setAppListListener(null);

        if (mAccountListener != null) {
            AccountManager.getInstance().removeAccountObserver(mAccountListener);
        }
        mStoreBusiness.removeObserver(this);

        QrWatchfaceTaskManager.getInstance().removeListener(this);

        super.onDestroy();
    }

    private void initActionBar() {

        // A long press on the title opens the QR capture screen. Returning false leaves the long
        // click unconsumed.
        final ActionBar actionBar = getTwsActionBar();

        actionBar.setTitle(mResources.getString(R.string.my_watchface));

        View titleView = actionBar.getTitleView(false);
        titleView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(getBaseContext(), CaptureActivity.class);
                startActivity(intent);
                return false;
            }
        });
    }

    /**
     * The order matters. The handlers must exist before initBusiness registers observers that post
     * to them. initBusiness must run before initGridView, which reads
     * mStoreBusiness.watchfaceList. initView must run before initData, because the reload
     * callbacks read mLoadDataLayout.
     */
    private void init() {
        initHandler();
        initBusiness();
        initView();
        initGridView();
        initData();
        registerDeviceConnectReceiver();
        initImageWorker();
    }

    /**
     * Loader for non-default watchface icons, used from getView. It is suspended in onPause and
     * resumed in onResume. It shows the default app icon until a load completes, and its size
     * comes from the item image dimension.
     */
    private void initImageWorker() {
        mImageWorker = new com.alvalin.tws.phoneside.store.image.loader.ImageLoader(this);
        mImageWorker.setDefaultImage(R.drawable.twatch_dm_png_default_app_icon);
        final int imageResId = getResources().getDimensionPixelSize(R.dimen.my_watchface_img_size);
        mImageWorker.setImageSize(imageResId);
    }

    private void initData() {
        mStoreBusiness.reloadWatchfaces();
    }

    /**
     * Disconnect broadcasts hide the loading layout, and a connect broadcast asks the store
     * business to fetch missing icons. The receiver is unregistered in onDestroy.
     */
    private void registerDeviceConnectReceiver() {
        mDeviceConnectReceiver = new DeviceConnectReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("Action.Tws.device_active_disconnected");
        filter.addAction("Action.Tws.device_passive_disconnected");
        filter.addAction("Action.Tws.device_connected");

        registerReceiver(mDeviceConnectReceiver, filter);
    }

    private void initHandler() {
        mHandlerThread = new HandlerThread(WORK_THREAD);
        mHandlerThread.start();
        // Requests posted here run one at a time, in order, on the worker thread.
        mWorkHandler = new Handler(mHandlerThread.getLooper(), new WorkHandlerCallback());
        // Built without a looper argument during onCreate, so it is bound to the main thread's
        // looper.
        mUIHandler = new Handler(new UiHandlerCallback());


    }

    private void initGridView() {

        mTwsGridView = (TwsGridView) findViewById(R.id.my_watchface_gridview);
        mTwsGridView.setIsNeedBounce(true);
        // The adapter copies the entity references while holding the shared lock. Later changes to
        // the shared list only reach the grid through updateData.
        synchronized (mStoreBusiness.watchfaceLock) {
            mMyWatchfaceAdapter = new WatchfaceAdapter(this, createJumpEntry(), mStoreBusiness.watchfaceList);
        }
        mTwsGridView.setAdapter(mMyWatchfaceAdapter);
        // Multiple choice mode makes the grid's checked positions the source of the count in the
        // action mode title and of the Delete item's enabled state.
        mTwsGridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        mTwsGridView.setClickDelay(false);

        // A long press only does something in normal mode. It enters delete mode, toggles the
        // pressed item if it is deletable, then refreshes the Delete menu item. In delete mode the
        // event is left unconsumed.
        mTwsGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                boolean consumeThisEvent = false;
                if (mUiStatus == UI_STATUS_NORMAL) {
                    enterDeleteMode();
                    TwsGridView gridView = (TwsGridView) parent;
                    WatchfaceEntity2 entity = (WatchfaceEntity2) gridView.getItemAtPosition(position);
                    if (canDelete(entity)) {
                        checkedWatchface(view, position, entity);
                    }
                    invalidateActionModeMenuItemStatus();
                    consumeThisEvent = true;
                }
                return consumeThisEvent;
            }
        });


        // In normal mode the store-entry tile opens the store. An entity with status 1 asks the
        // watch to switch to it, and statuses 2 to 5 only show a toast telling the user to wait.
        // In delete mode a click toggles the item's selection.
        mTwsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TwsGridView gridView = (TwsGridView) parent;
                WatchfaceEntity2 entity = (WatchfaceEntity2) gridView.getItemAtPosition(position);
                if (entity == null) {
                    QRomLog.e(TAG, "onItemClick, watchfaceEntity is null !");
                } else {
                    String pkgName = entity.getPkgName();
                    QRomLog.d(TAG, "the click item watchfaceEntity, pkgName is : " + pkgName);
                    if (mUiStatus == UI_STATUS_NORMAL) {
                        if (JUMP_STORE_ENTRY_PKG.equals(pkgName)) {
                            handleLaunchWatchfaceStoreFragment();
                        } else {
                            switch (entity.getStatus()) {
                                case 1:
                                    handleReplaceWatchfaceReq(entity, view);
                                    break;

                                case 2:
                                    Toast.makeText(MyWatchfaceActivity.this, R.string.can_not_switch_when_updating, Toast.LENGTH_LONG).show();
                                    break;

                                case 4:
                                    Toast.makeText(MyWatchfaceActivity.this, R.string.can_not_switch_when_updating, Toast.LENGTH_LONG).show();
                                    break;

                                case 3:
                                    Toast.makeText(MyWatchfaceActivity.this, R.string.can_not_switch_when_installing, Toast.LENGTH_LONG).show();
                                    break;
                                case 5:
                                    Toast.makeText(MyWatchfaceActivity.this, R.string.can_not_switch_when_installing, Toast.LENGTH_LONG).show();
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else if (mUiStatus == UI_STATUS_DELETE) {
                        checkedWatchface(view, position, entity);
                        invalidateActionModeMenuItemStatus();
                    }
                }
            }
        });


    }

    /**
     * Reads the row's checkbox to decide the new state, so the checkbox and the grid's checked
     * position must agree; getView keeps them in step from isItemChecked. For example, a visible
     * unchecked box makes the position checked, sets the entity flag that handleDeleteWathfacesReq
     * reads, and the title then counts one more item. updateChoosedCountsTips uses mActionMode, so
     * call this only in delete mode.
     */
    private void checkedWatchface(View parent, int position, WatchfaceEntity2 entity) {
        CheckBox checkBox = (CheckBox) parent.findViewById(R.id.my_watchface_delete_checkbox);
        boolean checked = !checkBox.isChecked();
        mTwsGridView.setItemChecked(position, checked);
        entity.setCanDelete(checked);

        updateChoosedCountsTips();
    }

    /**
     * Invalidating reruns onPrepareActionMode, which enables Delete only while at least one
     * position is checked.
     */
    private void invalidateActionModeMenuItemStatus() {
        if (mActionMode != null) {
            mActionMode.invalidate();
        }
    }

    /**
     * Marking the entry as an asset default makes canDelete reject it, so it can never be selected
     * for deletion.
     */
    private WatchfaceEntity2 createJumpEntry() {
        WatchfaceEntity2 jumpEntry = new WatchfaceEntity2();
        jumpEntry.setAssetDefault(true);
        jumpEntry.setInUse(false);
        jumpEntry.setName(getResources().getString(R.string.my_watchface_header_title));
        jumpEntry.setPkgName(JUMP_STORE_ENTRY_PKG);
        return jumpEntry;
    }

    /**
     * A bar that is visible while QR watchface tasks are running. Its underlined details link
     * opens the task manager screen, and it is refreshed once here so the first state is correct.
     */
    private void initQRWatchfaceDownloadingTipsViews() {
        mDownloadingTips = findViewById(R.id.downloading_layout);
        mDowndingDetails = (TextView) findViewById(R.id.tv_details);
        mDowndingDetails.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mDowndingDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyWatchfaceActivity.this, StoreTaskManagerActivity.class);
                startActivity(intent);
            }
        });

        updateQRWatchfaceDownloadingTipsViewStatus();
    }

    private void initView() {
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.my_watchface_layout);
        if (getWindow().hasFeature(Window.FEATURE_ACTION_BAR_OVERLAY)) {
            // With the overlay the content starts at the window top, so the top padding is the
            // action bar height plus the status bar height.
            int space = (int) getResources().getDimension(R.dimen.tws_action_bar_height);
            if (this instanceof TwsActivity) {
                space += TwsActivity.getStatusBarHeight();
            }
            rl.setPadding(0, space, 0, 0);
        }

        mLoadingView = (LottieAnimationView) findViewById(R.id.watchface_animation_view);
        mLoadDataLayout = (LinearLayout) findViewById(R.id.animation_view_layout);
        // Loops the page-loading animation. mLoadDataLayout's visibility doubles as the spinner
        // state that onWatchfaceListChanged and dismissSpinnerView check.
        mLoadingView.setAnimation("page_loading.json");
        mLoadingView.loop(true);
        mLoadingView.playAnimation();

        initQRWatchfaceDownloadingTipsViews();
    }

    /**
     * Registers four listeners, and onDestroy removes each of them. The store business is obtained
     * with the application context.
     */
    private void initBusiness() {
        mAccountListener = new AccountListener();
        AccountManager.getInstance().addAccountObserver(mAccountListener);

        mPkgInfoListener = new PkgInfoListener();
        StoreDataSourceProvider2.getInstance().setAppListListener(mPkgInfoListener);

        mStoreBusiness = StoreBusiness2.getInstance(GlobalObj.g_appContext);
        mStoreBusiness.addObserver(this);

        QrWatchfaceTaskManager.getInstance().addListener(this);
    }

    /**
     * Builds the request list of package name and version code for each entity, taken under the
     * shared lock. An empty list gives null rather than an empty list, so the caller checks both.
     * For example, two entities give two PkgVerInfo entries in list order.
     */
    private ArrayList<PkgVerInfo> transferToVersionInfos() {
        ArrayList<PkgVerInfo> versionInfos = null;
        ArrayList<WatchfaceEntity2> infos = null;

        synchronized (mStoreBusiness.watchfaceLock) {
            infos = mStoreBusiness.watchfaceList;
            final int size = infos.size();
            if (0 != size) {
                versionInfos = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    WatchfaceEntity2 entity = infos.get(i);

                    PkgVerInfo tmpPkgVersion = new PkgVerInfo();
                    tmpPkgVersion.setSPkgName(entity.getPkgName());
                    tmpPkgVersion.setIVersionCode(entity.getVersionCode());
                    versionInfos.add(tmpPkgVersion);
                }
            } else {
                QRomLog.e(TAG, "mStoreBusiness.mWatchfaceList size is 0");
            }
        }
        return versionInfos;
    }

    /**
     * Preconditions: an entity with a non-blank package and a row view, a connected device, and an
     * entity that is neither in use nor already switching. The returned request id is stored on
     * the entity. Send results are passed to mUIHandler, so the button change and the switching
     * name are applied on the main thread. A failed send or a lost message only redraws the grid,
     * and a timeout clears the switching name for that package and redraws.
     */
    private void handleReplaceWatchfaceReq(WatchfaceEntity2 watchfaceEntity, View view) {
        if (null == watchfaceEntity || null == view || StringUtils.isBlank(watchfaceEntity.getPkgName())) {
            QRomLog.e(TAG, "req replace occor an error !");
        } else {
            if (DevMgr.getInstance().connectedDev() == null) {
                Toast.makeText(this, R.string.disconnect_cannot_replace, Toast.LENGTH_LONG).show();
            } else {
                final String pkgName = watchfaceEntity.getPkgName();
                boolean isSwitching = pkgName.equals(mSwitchingWatchfacePackageName);
                if (!watchfaceEntity.isInUse() && !isSwitching) {
                    QRomLog.d(TAG, "request replace watchface : " + pkgName);
                    final StatusButton statusButton = (StatusButton) view.findViewById(R.id.my_watch_face_action_button);
                    watchfaceEntity.setReqId(
                            WatchfaceManager.getInstance(GlobalObj.g_appContext).reqReplaceWatchface(pkgName, new MsgSender.MsgSendCallBack() {
                                @Override
                                public void onSendResult(boolean bSuc, long rspMsgId) {
                                    QRomLog.v(TAG, "bSuc = " + bSuc);
                                    if (bSuc) {
                                        // The refresh is queued before the runnable, so rows are
                                        // rebound first and then this row gets the switching style
                                        // and mSwitchingWatchfacePackageName is set.
                                        mUIHandler.obtainMessage(MSG_UI_REVERT_LAST_SWITCHING_WATCHFACE_ITEM_STATUS).sendToTarget();
                                        mUIHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                statusButton.applyNoBorderStyle();
                                                statusButton.setText(R.string.my_watchface_switching_watchface);
                                                mSwitchingWatchfacePackageName = pkgName;
                                            }
                                        });

                                    } else {
                                        mUIHandler.obtainMessage(MSG_UI_REVERT_LAST_SWITCHING_WATCHFACE_ITEM_STATUS).sendToTarget();
                                    }
                                }

                                @Override
                                public void onLost(int reason, long rspMsgId) {
                                    mUIHandler.obtainMessage(MSG_UI_REVERT_LAST_SWITCHING_WATCHFACE_ITEM_STATUS).sendToTarget();
                                }
                            }, new WatchfaceManager.PackageTimeoutCallback() {
                                @Override
                                public void onReplaceTimeout(String pkgName) {
                                    mUIHandler.obtainMessage(MSG_UI_CLEAR_SWITCHING_WATCHFACE_STATUS_UPDATE_UI, pkgName).sendToTarget();
                                }
                            }));
                    // Counts the switch request as a user action for statistics.
                    QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_12");
                } else {
                    QRomLog.d(TAG, pkgName + " watchface is in using or switching !");
                }
            }
        }
    }

    /**
     * Runs on the worker thread. It rejects a missing entity, a blank download URL, any status
     * other than 1 or 4, and an entity without the update flag. For example, a status 4 entity
     * whose update flag was never set is only logged. The download uses the extra that
     * PkgInfoListener stored with the update.
     */
    private void handleUpdateReq(Message msg) {
        WatchfaceEntity2 watchfaceEntity = null;
        if (null == msg || null == msg.obj || !(msg.obj instanceof WatchfaceEntity2)) {
            QRomLog.e(TAG, "handle download req occur an error !");
            return;
        } else {
            watchfaceEntity = (WatchfaceEntity2) msg.obj;
        }

        final String url = watchfaceEntity.getDownloadUrl();
        if (StringUtils.isBlank(url)) {
            QRomLog.e(TAG, "request update app , but url is null !");
            return;
        }

        final int status = watchfaceEntity.getStatus();
        if (status != 1 && status != 4) {
            QRomLog.e(TAG, "request update watchface , but  status = " + status);
            return;
        }

        if (!watchfaceEntity.isHaveUpdate()) {
            QRomLog.e(TAG, "request update watchface , but  don't have update !");
            return;
        }

        QRomLog.v(TAG, "request update watchface : " + watchfaceEntity.toString());
        StoreTaskManager2.getInstance().requestDownload(mContext, watchfaceEntity.getExtra());

    }

    /**
     * Runs on the worker thread. It finds the running download by the entity's URL and cancels it
     * by download id. A blank URL or no matching download is only logged.
     */
    private void handleCancelDownloadReq(Message msg) {
        WatchfaceEntity2 watchfaceEntity = null;
        if (null == msg || null == msg.obj || !(msg.obj instanceof WatchfaceEntity2)) {
            QRomLog.e(TAG, "handle cancel download req occur an error !");
            return;
        } else {
            watchfaceEntity = (WatchfaceEntity2) msg.obj;
        }

        final String url = watchfaceEntity.getDownloadUrl();
        if (StringUtils.isBlank(url)) {
            QRomLog.d(TAG, "handle cancel download req error , cause url is blank !");
            return;
        }

        QRomDownloadData downloadTask = StoreBusiness2.getInstance(mContext).getDownloadData(url);
        if (null == downloadTask) {
            QRomLog.d(TAG, "handle cancel download req error , cause task is null !");
            return;
        }

        QRomLog.d(TAG, "handle cancel downloadTask = " + downloadTask.getFileName() + ", downloadId =  " + downloadTask.getId());
        StoreBusiness2.getInstance(mContext).cancelDownload(downloadTask.getId());
    }

    /**
     * Runs on the worker thread. It needs a connected device; otherwise it shows a toast and sends
     * nothing. The install request is keyed by the entity's package name.
     */
    private void handleInstallReq(Message msg) {
        WatchfaceEntity2 watchfaceEntity = null;
        if (null == msg || null == msg.obj || !(msg.obj instanceof WatchfaceEntity2)) {
            QRomLog.e(TAG, "handle download req occur an error !");
            return;
        } else {
            watchfaceEntity = (WatchfaceEntity2) msg.obj;
        }

        if (DevMgr.getInstance().connectedDev() == null) {
            Toast.makeText(this, R.string.disconnect_cannot_install, Toast.LENGTH_LONG).show();
        } else {
            StoreTaskManager2.getInstance().requestInstall(GlobalObj.g_appContext, 1, watchfaceEntity.getPkgName(), true);
        }
    }

    /**
     * Refuses with a toast when no entity can be deleted. Otherwise it clears old grid choices
     * first so stale checks do not carry over, then starts the action mode; onCreateActionMode
     * adds the Delete item. The action bar's close view becomes Cancel, and the multi-choice
     * toggle is set up for select all and cancel all.
     */
    private void enterDeleteMode() {
        if (!canEnterDeleteMode()) {
            Toast.makeText(this, R.string.my_watchface_no_editable_item, Toast.LENGTH_SHORT).show();
        } else {
            mTwsGridView.clearChoices();
            mUiStatus = UI_STATUS_DELETE;
            mActionMode = startActionMode(mActionModeCallback);
            mActionMode.setTitle(mResources.getString(R.string.delete_watchface));
            getTwsActionBar().setOverflowButtonState(true, false);

            getTwsActionBar().twsSetActionModeBackOnClickListener(mActionModeBackOnClickListener);
            ((Button) getTwsActionBar().getCloseView()).setText(mResources.getString(R.string.Cancel));

            mMultiSelectButton = (ToggleButton) getTwsActionBar().getMultiChoiceView();
            mMultiSelectButton.setClickable(true);
            mMultiSelectButton.setTextOn(getString(R.string.store_task_manager_menu_cancel_all));
            mMultiSelectButton.setTextOff(getString(R.string.store_task_manager_menu_select_all));
            // The toggle is reset before the new listener is attached, so the reset is not handled
            // as a cancel-all action by that listener.
            mMultiSelectButton.setChecked(false);
            mMultiSelectButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    handleMultiChoiceAction(isChecked);
                }
            });
            // Rebinds rows so deletable items show checkboxes and the others get the disabled
            // mask.
            mMyWatchfaceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs from onDestroyActionMode, however the mode ended: Cancel, back, or a finished delete.
     * Posting MSG_UI_UPDATE, rather than only notifying, also reloads the adapter list from the
     * shared list.
     */
    private void exitDeleteMode() {
        getTwsActionBar().twsSetActionModeBackOnClickListener(null);
        mActionMode = null;
        mMultiSelectButton = null;
        mUiStatus = UI_STATUS_NORMAL;
        // Every entity's checked flag is cleared here, off-screen ones too. The refresh then
        // rebinds rows in normal mode, which clears the checkboxes.
        synchronized (mStoreBusiness.watchfaceLock) {
            for (WatchfaceEntity2 entity : mStoreBusiness.watchfaceList) {
                entity.setCanDelete(false);
            }
        }
        mUIHandler.sendEmptyMessage(MSG_UI_UPDATE);
    }

    /**
     * Ending the action mode leads to onDestroyActionMode and then exitDeleteMode. Outside delete
     * mode mActionMode is null and nothing happens.
     */
    private void finishActionMode() {
        if (mActionMode != null) {
            mActionMode.finish();
        }
    }

    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
        @SuppressLint("NewApi")
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Uses the theme-aware getDrawable on newer releases and the older one-argument form
            // otherwise. The item is always shown in the bar, and onPrepareActionMode refers to it
            // as item 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                menu.add(getResources().getString(R.string.delete)).setIcon(getResources().getDrawable(R.drawable.ic_menu_delete, null)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            } else {
                menu.add(getResources().getString(R.string.delete)).setIcon(getResources().getDrawable(R.drawable.ic_menu_delete)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            QRomLog.e(TAG, "onPrepareActionMode");
            if (mUiStatus == UI_STATUS_DELETE) {
                // For example, with zero checked positions Delete is disabled, and one checked
                // position enables it.
                int count = mTwsGridView.getCheckedItemCount();
                menu.getItem(0).setEnabled(count != 0);
            }
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            QRomLog.e(TAG, "onActionItemClicked");
            // Delete is the only item, so any click opens the confirmation dialog instead of
            // deleting at once.
            showTwsDialog(DIALOG_ID_DELETE_CONFIRM);
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            QRomLog.e(TAG, "onDestroyActionMode");
            exitDeleteMode();
        }
    };

    /**
     * Collects package names from the entity flags, not from grid positions, and leaves out in-use
     * entities again. If nothing is collected the user gets a toast and the action mode stays open
     * so they can keep selecting.
     */
    private void handleDeleteWathfacesReq() {
        final ArrayList<String> deleteList = new ArrayList<String>();
        synchronized (mStoreBusiness.watchfaceLock) {
            final int size = mStoreBusiness.watchfaceList.size();
            for (int i = 0; i < size; i++) {
                WatchfaceEntity2 entity = mStoreBusiness.watchfaceList.get(i);
                if (entity.isCanDelete() && !entity.isInUse()) {
                    deleteList.add(entity.getPkgName());
                }
            }
        }
        if (deleteList.size() == 0) {
            Toast.makeText(this, R.string.not_select_any_wf, Toast.LENGTH_SHORT).show();
        } else {
            for (int i = 0; i < deleteList.size(); i++) {
                QRomLog.i(TAG, "actually deleteList[" + i + "] " + deleteList.get(i));
            }
            doDeleteWatchfaces(deleteList);
        }
    }

    /**
     * The action mode is finished whether or not a request is sent. When the device is
     * disconnected the user is only told so, and the selection is lost.
     */
    private void doDeleteWatchfaces(ArrayList<String> deleteList) {
        if (DevMgr.getInstance().connectedDev() == null) {
            toShowToast(mResources.getString(R.string.disconnect_cannot_delete));
        } else if (deleteList.size() > 0) {

            WatchfaceManager.getInstance(mContext).reqDeleteWatchfaces(deleteList);
        }
        finishActionMode();
    }

    private void handleLaunchWatchfaceStoreFragment() {
        Intent intent = new Intent();
        intent.setClass(this, WatchfaceStoreActivity.class);
        startActivity(intent);
    }

    /**
     * Returns true as soon as one entity passes canDelete. It reads the shared list under the
     * lock, not the adapter's list.
     */
    private boolean canEnterDeleteMode() {
        synchronized (mStoreBusiness.watchfaceLock) {
            final int size = mStoreBusiness.watchfaceList.size();
            for (int i = 0; i < size; i++) {
                if (canDelete(mStoreBusiness.watchfaceList.get(i))) {
                    return true;
                }
            }
            return false;
        }
    }

    // Only watchfaces that are not default, not in use and have no running download or install can be deleted
    private boolean canDelete(WatchfaceEntity2 entity) {
        if (entity.isAssetDefault()) {
            return false;
        }
        if (entity.isInUse()) {
            return false;
        }
        // Any status from 2 to 5 blocks deletion. Status 1, or a value outside 1 to 5, passes as
        // long as the entity is neither default nor in use.
        if (entity.getStatus() == 2) {
            return false;
        }
        if (entity.getStatus() == 3) {
            return false;
        }

        if (entity.getStatus() == 5) {
            return false;
        }

        if (entity.getStatus() == 4) {
            return false;
        }
        return true;
    }

    /**
     * Walks every adapter position, including the store-entry tile at 0, which canDelete rejects.
     * Only deletable positions change, and both the grid check and the entity flag are set. For
     * example, with the tile plus three watchfaces of which two are deletable, select all leaves
     * two checked.
     */
    private void handleMultiChoiceAction(boolean check) {
        int length = mTwsGridView.getAdapter().getCount();
        for (int i = 0; i < length; i++) {
            WatchfaceEntity2 entity = (WatchfaceEntity2) mTwsGridView.getItemAtPosition(i);
            if (canDelete(entity)) {
                mTwsGridView.setItemChecked(i, check);
                entity.setCanDelete(check);
            }
        }

        updateChoosedCountsTips();
        invalidateActionModeMenuItemStatus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The image loader is suspended while the screen is paused and resumed in onResume, which
        // also rebinds the rows.
        mImageWorker.setSuspended(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mImageWorker.setSuspended(false);
        mMyWatchfaceAdapter.notifyDataSetChanged();
    }

    /**
     * An empty list while disconnected shows a toast and returns, which also skips the version
     * request. An empty list while connected shows a toast once the watch sync is done, or the
     * loading layout otherwise. A non-empty list just refreshes the grid. In every other case the
     * version check is queued on the worker thread, where an empty list only logs.
     */
    @Override
    public void onRspWatchfaceListInDb(String deviceId) {
        QRomLog.d(TAG, "onRspWatchfaceListInDb");
        synchronized (mStoreBusiness.watchfaceLock) {
            int watchfaceSize = mStoreBusiness.watchfaceList.size();
            if (watchfaceSize == 0) {
                if (DevMgr.getInstance().connectedDev() == null) {
                    QRomLog.e(TAG, "deviceId is empty");
                    toShowToast(mResources.getString(R.string.disconnect_cannot_get_watchface));
                    return;
                } else {
                    QRomLog.d(TAG, "syncWatchfaceFromWatchDone = " + StoreBusiness2.getInstance(mContext).watchfaceSynced);
                    if (StoreBusiness2.getInstance(mContext).watchfaceSynced) {
                        toShowToast(mResources.getString(R.string.not_install_third_app));
                    } else {
                        mUIHandler.sendEmptyMessage(MSG_UI_SPINNER_SHOW);
                    }
                }
            } else {
                mUIHandler.sendEmptyMessage(MSG_UI_UPDATE);
            }
        }
        mWorkHandler.sendEmptyMessage(MSG_ASYNC_GET_VERSION_CODE);
    }

    @Override
    public void onAppListChanged(boolean canGetVerCode) {
    }

    @Override
    public void packageDeleted(String pkg, int resultCode) {
    }

    /**
     * If the loading layout is showing, it is dismissed, and dismissSpinnerView itself posts the
     * grid refresh; otherwise the refresh is posted directly. The server version check is only
     * queued when the caller says version codes can be fetched.
     */
    @Override
    public void onWatchfaceListChanged(boolean canGetVerCode) {
        QRomLog.d(TAG, "onWatchfaceListChanged");
        if (mLoadDataLayout.getVisibility() == View.VISIBLE) {
            QRomLog.d(TAG, "mSpinnerView.isShown(), send msg to dismiss");
            mUIHandler.sendEmptyMessage(MSG_UI_SPINNER_DISMISS);
        } else {
            QRomLog.d(TAG, "mSpinnerView.is close, send msg to ui update");
            mUIHandler.sendEmptyMessage(MSG_UI_UPDATE);
        }
        if (canGetVerCode) {
            QRomLog.d(TAG, "canGetVerCode, get from server");
            mWorkHandler.sendEmptyMessage(MSG_ASYNC_GET_VERSION_CODE);
        }
    }

    @Override
    public void onGetAllWatchfacesRsp(long rspMsgId, int reqType, ArrayList<WatchfaceEntity2> watchfaceList) {
    }

    /**
     * Runs on the worker thread. It sends the installed package and version list to the server.
     * PkgInfoListener, registered in initBusiness, is this activity's handler for dial list
     * replies.
     */
    public void sendGetVersionCodeReqToServer() {
        QRomLog.d(TAG, "GUID: " + WupIdentityProvider.getInstance().getGUIDStr());
        QRomLog.d(TAG, "qua: " + WupIdentityProvider.getInstance().getQua());

        final ArrayList<PkgVerInfo> versionInfos = transferToVersionInfos();
        if (null == versionInfos || versionInfos.size() == 0) {
            QRomLog.e(TAG, "versionInfos is empty");
        } else {
            StoreWupManager2.getInstance().fetchWatchDialInfos(versionInfos);
        }
    }

    @Override
    public void onGetSpecifiedPkgWatchfacesRsp(long msgId, int reqType, ArrayList<WatchfaceEntity2> watchfaceList) {
    }

    /**
     * Only the success case is reported. The grid is not refreshed here.
     */
    @Override
    public void onDeleteWatchfacesRsp(long msgId, int errCode, ArrayList<String> pkgList) {
        if (0 == errCode) {
            toShowToast(mResources.getString(R.string.delete_success));
        }
    }

    @Override
    public void onRspAppListInDb(String deviceId) {
    }

    /**
     * On success only the switching name is cleared, with no redraw. On an error the name is
     * cleared and the grid is redrawn so the row drops its switching text.
     */
    @Override
    public void onReplaceWatchfaceRsp(long msgId, int errCode, final String pkgName) {
        QRomLog.v(TAG, "onReplaceWatchfaceRsp rspMsgId = " + msgId + ", errCode = " + errCode + ", pkgName = " + pkgName);
        if (0 == errCode) {
            mUIHandler.obtainMessage(MSG_UI_CLEAR_SWITCHING_WATCHFACE_STATUS, pkgName).sendToTarget();
        } else {
            mUIHandler.obtainMessage(MSG_UI_CLEAR_SWITCHING_WATCHFACE_STATUS_UPDATE_UI, pkgName).sendToTarget();
        }
    }

    /**
     * Clears only when the reply names the package being switched, so a late reply about an older
     * package leaves a newer switch alone. For example, while switching to b, a reply for a
     * changes nothing.
     */
    private void clearSwitchingWatchfaceStatus(String packageName) {
        if (null != mSwitchingWatchfacePackageName && mSwitchingWatchfacePackageName.equals(packageName)) {
            mSwitchingWatchfacePackageName = null;
        }
    }

    /**
     * Position 0 is always the store-entry tile, and positions 1 to n map to list indexes 0 to
     * n-1. For example, three watchfaces give a count of 4, and position 2 shows list index 1.
     */
    private class WatchfaceAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<WatchfaceEntity2> watchfaceList;

        private WatchfaceEntity2 jumpEntry;

        /**
         * This loader only serves cached icon paths of default watchfaces; other icons go through
         * mImageWorker. callbackHandler is created while the adapter is built during onCreate, so
         * its refreshes run on the main thread.
         */
        private ImageLoader imageLoader;
        private Handler callbackHandler;

        private ImageView currentIconView;
        private ArrayList<String> selectedPkgNames;

        public WatchfaceAdapter(Context context, WatchfaceEntity2 jump, ArrayList<WatchfaceEntity2> apps) {
            inflater = LayoutInflater.from(context);
            setJumpEntry(jump);
            setWatchfaceList(apps);

            selectedPkgNames = new ArrayList<String>();
            imageLoader = StoreInitializer.getInstance().getImageLoader();
            callbackHandler = new Handler(new AdapterMessageCallback());
        }

        /**
         * Copies references, so the adapter shows the same entity objects as the shared list. That
         * is why a flag set through the grid, such as can-delete, is seen by code that reads the
         * shared list. A null or empty input just empties the copy.
         */
        private void setWatchfaceList(ArrayList<WatchfaceEntity2> list) {
            if (watchfaceList == null) {
                watchfaceList = new ArrayList<WatchfaceEntity2>();
            }
            if (null == list || list.size() <= 0) {
                watchfaceList.clear();
            } else {
                watchfaceList.clear();
                watchfaceList.addAll(list);
            }
        }

        // Position 0 is the entry that jumps to the watchface store
        public WatchfaceEntity2 getEntryAt(int index) {
            if (0 == index) {
                return jumpEntry;
            } else {
                return watchfaceList.get(index - 1);
            }
        }

        public void setJumpEntry(WatchfaceEntity2 jump) {
            jumpEntry = jump;
        }

        public void updateData(ArrayList<WatchfaceEntity2> list) {
            setWatchfaceList(list);
            notifyDataSetChanged();
            QRomLog.d(TAG, "updateData, notifyDataSetChanged");
        }

        @Override
        public int getCount() {
            return watchfaceList.size() + 1;
        }

        @Override
        public Object getItem(int i) {
            return getEntryAt(i);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int position, View inputView, final ViewGroup parent) {

            ViewHolder holder = null;

            final TwsGridView theParent = (TwsGridView) parent;

            // A fresh row is inflated and its views cached in a ViewHolder. A recycled row reuses
            // its holder, so every field below must be reset on each bind.
            if (null == inputView) {
                inputView = inflater.inflate(R.layout.activity_my_watchface_item, parent, false);
                holder = new ViewHolder();
                holder.rootLayout = (FrameLayout) inputView.findViewById(R.id.my_watchface_root);
                holder.maskView = inputView.findViewById(R.id.my_watchface_root_mask);
                holder.actionButton = (StatusButton) inputView.findViewById(R.id.my_watch_face_action_button);
                holder.inUseFlagView = (ImageView) inputView.findViewById(R.id.my_watchface_in_use_flag_img);
                holder.imageView = (CircleMaskImageView) inputView.findViewById(R.id.my_watchface_image_normal_view);
                currentIconView = holder.imageView;
                holder.checkBox = (CheckBox) inputView.findViewById(R.id.my_watchface_delete_checkbox);
                holder.actionButton.setOnClickListener(mActionBtnListener);
                inputView.setTag(holder);
            } else {
                holder = (ViewHolder) inputView.getTag();
            }
            WatchfaceEntity2 watchfaceEntity;

            // The store-entry tile shows the market label and the add image instead of a watchface
            // icon.
            if (0 == position) {
                watchfaceEntity = jumpEntry;
                holder.actionButton.setText(mContext.getResources().getString(R.string.home_watchface_market));
                holder.imageView.setImageResource(R.drawable.store_add_selector);
            } else {
                // The placeholder is set first so a recycled row never shows the previous
                // watchface's icon while the new one loads.
                holder.imageView.setImageResource(R.drawable.ic_watchface_loading);
                watchfaceEntity = watchfaceList.get(position - 1);

                final String url = watchfaceEntity.getIconPath();

                QRomLog.d(TAG, "watchfaceEntity position:" + (position - 1));

                boolean isNetConnected = NetworkUitls.isNetConnected(GlobalObj.g_appContext);
                // Default watchfaces are only looked up when the network is up. A cached path is
                // loaded through the Volley loader. Otherwise, unless the package is known to have
                // an empty URL, a fetch is queued on the worker thread. On success it saves the
                // path and refreshes the grid, so the next bind finds it in the cache.
                if (watchfaceEntity.isAssetDefault() && isNetConnected) {
                    QRomLog.d(TAG, "is the default icon");
                    final ArrayList<String> pkgNames = new ArrayList<>();
                    pkgNames.add(watchfaceEntity.getPkgName());
                    String cachedPath = ImageCacheManager.getInstance().getCachedPath(watchfaceEntity.getPkgName());
                    if (!TextUtils.isEmpty(cachedPath)) {
                        QRomLog.d(TAG, "is in the cache");
                        ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.imageView,
                                R.drawable.ic_watchface_loading, R.drawable.ic_watchface_loading);
                        imageLoader.get(cachedPath, listener);
                    } else {
                        if (ImageCacheManager.getInstance().isPackageUrlEmpty(watchfaceEntity.getPkgName())) {
                            QRomLog.d(TAG, "the package url is empty:" + watchfaceEntity.getPkgName());
                        } else {
                            final WatchfaceEntity2 downloadEntity = watchfaceEntity;
                            mWorkHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    StoreWupManager2.getInstance().fetchDefaultWatchDialIcons(pkgNames, new DefaultIconCallback() {

                                        @Override
                                        public void onIconLoaded(String pathURL) {
                                            final String pkgName = downloadEntity.getPkgName();
                                            QRomLog.d(TAG, "onWatchFaceDownloadSuccess:packageName:" + pkgName + ",pathULR:" + pathURL);
                                            ImageCacheManager.getInstance().saveCachedPath(pkgName, pathURL);
                                            callbackHandler.sendEmptyMessage(0);
                                        }

                                        @Override
                                        public void onIconFailed(String errorMsg) {

                                        }
                                    });
                                }
                            });
                        }
                    }
                } else {
                    mImageWorker.loadImage(url, holder.imageView);
                }
            }

            int status = watchfaceEntity.getStatus();
            // In normal mode each bind clears the checkbox, the entity flag and all grid choices,
            // so no selection survives after delete mode ends.
            if (mUiStatus == UI_STATUS_NORMAL) {
                holder.checkBox.setChecked(false);
                watchfaceEntity.setCanDelete(false);
                theParent.clearChoices();
                holder.checkBox.setVisibility(View.GONE);
                holder.maskView.setVisibility(View.GONE);
            }
            // In delete mode a deletable row's checkbox mirrors the grid's checked state. Any
            // other row is unchecked by force, and if it had been checked the title count is
            // refreshed. For example, a checked item whose download starts is unchecked, and the
            // title count drops by one.
            if (mUiStatus == UI_STATUS_DELETE) {
                boolean alreadyCheck = theParent.isItemChecked(position);
                if (canDelete(watchfaceEntity)) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBox.setChecked(alreadyCheck);
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                    holder.checkBox.setChecked(false);
                    theParent.setItemChecked(position, false);
                    if (alreadyCheck) {
                        updateChoosedCountsTips();
                    }
                }
            }

            // Later blocks override the button state set by earlier ones: first status 1, then the
            // update flag, then switching, then statuses 2, 4, 3 and 5. For example, a status 1
            // entity with an update that is also switching ends with the switching text, while the
            // status mode set by the update block stays on.
            if (status == 1) {
                holder.actionButton.setStatusButtonMode(false);
                if (watchfaceEntity.isInUse()) {
                    holder.actionButton.setTextColor(mContext.getResources().getColor(R.color.status_btn_progress_border_color));
                    holder.actionButton.setText(mContext.getResources().getString(R.string.store_in_use));
                } else {
                    holder.actionButton.setTextColor(mContext.getResources().getColor(R.color.store_home_name_text_color));
                    holder.actionButton.setText(watchfaceEntity.getName());
                }
            }

            if (watchfaceEntity.isHaveUpdate()) {
                holder.actionButton.setStatusButtonMode(true);
                holder.actionButton.setText(R.string.have_update);
            }

            if (watchfaceEntity.getPkgName().equals(mSwitchingWatchfacePackageName)) {
                holder.actionButton.applyNoBorderStyle();
                holder.actionButton.setText(R.string.my_watchface_switching_watchface);
            }

            if (status == 2) {
                holder.actionButton.setStatusButtonMode(true);
                // Shows the entity's progress both as percent text and as the button's progress
                // fill.
                holder.actionButton.setText(watchfaceEntity.getProgress() + "%");
                holder.actionButton.setProgress(watchfaceEntity.getProgress());
            }

            if (status == 4) {
                holder.actionButton.setStatusButtonMode(true);
                holder.actionButton.setProgress(0);
                holder.actionButton.setText(R.string.store_continue_download);
            }

            if (status == 3) {
                holder.actionButton.setStatusButtonMode(false);
                holder.actionButton.setText(R.string.installing);
            }

            if (status == 5) {
                holder.actionButton.setStatusButtonMode(true);
                holder.actionButton.setProgress(0);
                holder.actionButton.setText(R.string.store_install);
            }

            holder.inUseFlagView.setVisibility(watchfaceEntity.isInUse() ? View.VISIBLE : View.GONE);

            // Rows that cannot be deleted are covered by a disabled mask in delete mode. Every row
            // hides the mask in normal mode.
            if (mUiStatus == UI_STATUS_DELETE && !canDelete(watchfaceEntity)) {
                holder.maskView.setBackgroundResource(R.color.my_watchface_mask_view_disabled_color);
                holder.maskView.setVisibility(View.VISIBLE);
            } else {
                holder.maskView.setVisibility(View.GONE);
            }
            // The action button carries its entity so mActionBtnListener can act on it without a
            // position lookup.
            holder.actionButton.setTag(watchfaceEntity);
            return inputView;
        }

        /**
         * In delete mode the store-entry tile and every non-deletable watchface are disabled. In
         * normal mode the default BaseAdapter answer is used.
         */
        @Override
        public boolean isEnabled(int position) {
            boolean isEnabled = false;
            if (mUiStatus == UI_STATUS_DELETE) {
                if (position == 0) {
                    isEnabled = false;
                } else {
                    WatchfaceEntity2 watchfaceEntity = watchfaceList.get(position - 1);
                    isEnabled = canDelete(watchfaceEntity);
                }
            } else {
                isEnabled = super.isEnabled(position);
            }

            return isEnabled;
        }

        /**
         * Any message just refreshes the grid. The icon fetch callback sends code 0 here.
         */
        class AdapterMessageCallback implements Handler.Callback {

            @Override
            public boolean handleMessage(Message msg) {
                notifyDataSetChanged();
                return false;
            }
        }

        class ViewHolder {
            FrameLayout rootLayout;
            StatusButton actionButton;
            CircleMaskImageView imageView;
            CheckBox checkBox;
            ImageView inUseFlagView;
            View maskView;
        }

    }

    /**
     * Replaces the action mode title with the checked count, for example the format string filled
     * with 2 when two positions are checked. It uses mActionMode without a null check, so it
     * belongs to delete mode only.
     */
    private void updateChoosedCountsTips() {
        final int checkedItemCount = mTwsGridView.getCheckedItemCount();
        final String tips = String.format(mResources.getString(R.string.my_choose_item_count), checkedItemCount);
        mActionMode.setTitle(tips);
    }

    /**
     * The action mode back control ends delete mode the same way Cancel does.
     */
    private View.OnClickListener mActionModeBackOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finishActionMode();
        }
    };

    private class DeviceConnectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A disconnect hides the loading layout if it is showing, which also posts a grid
            // refresh. A connect only triggers fetching of missing watchface icons.
            if (intent.getAction().equals("Action.Tws.device_active_disconnected")
                    || intent.getAction().equals("Action.Tws.device_passive_disconnected")) {
                QRomLog.d(TAG, "device disConnected");
                mUIHandler.sendEmptyMessage(MSG_UI_SPINNER_DISMISS);
            } else if (intent.getAction().equals("Action.Tws.device_connected")) {
                mStoreBusiness.fetchMissingWatchfaceIcons();
            }
        }
    }

    private class UiHandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_UI_TOAST_MSG:
                    String tips = (String) message.obj;
                    toastMsg(tips);
                    break;

                // Reloads the adapter's list under the shared lock, then updates the QR download
                // bar.
                case MSG_UI_UPDATE:
                    synchronized (mStoreBusiness.watchfaceLock) {
                        mMyWatchfaceAdapter.updateData(mStoreBusiness.watchfaceList);
                    }
                    updateQRWatchfaceDownloadingTipsViewStatus();
                    break;

                case MSG_UI_SPINNER_SHOW:
                    showSpinnerView();
                    break;

                case MSG_UI_SPINNER_DISMISS:
                    dismissSpinnerView();
                    break;
                case MSG_UI_REVERT_LAST_SWITCHING_WATCHFACE_ITEM_STATUS:
                    mMyWatchfaceAdapter.notifyDataSetChanged();
                    break;

                // Success only clears the name and does not redraw. The failure case below also
                // redraws.
                case MSG_UI_CLEAR_SWITCHING_WATCHFACE_STATUS:
                    String tmpPkgNameSuccess = (String) message.obj;
                    clearSwitchingWatchfaceStatus(tmpPkgNameSuccess);
                    break;

                case MSG_UI_CLEAR_SWITCHING_WATCHFACE_STATUS_UPDATE_UI:
                    String tmpPkgNameFailed = (String) message.obj;
                    clearSwitchingWatchfaceStatus(tmpPkgNameFailed);
                    mMyWatchfaceAdapter.notifyDataSetChanged();
                    break;

                case MSG_UI_UPDATE_DOWNLOADING_TIPS_STATUS:
                    updateQRWatchfaceDownloadingTipsViewStatus();
                    break;

                default:
                    break;
            }
            return false;
        }
    }


    /**
     * The bar is visible while the QR task manager is busy. INVISIBLE keeps its space in the
     * layout when idle.
     */
    private void updateQRWatchfaceDownloadingTipsViewStatus() {
        boolean isIdle = QrWatchfaceTaskManager.getInstance().isIdle();
        mDownloadingTips.setVisibility(isIdle ? View.INVISIBLE : View.VISIBLE);
    }

    private class WorkHandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_ASYNC_GET_VERSION_CODE:
                    sendGetVersionCodeReqToServer();
                    break;
                case MSG_ASYNC_UPDATE_REQ:
                    handleUpdateReq(message);
                    break;

                case MSG_ASYNC_CANCEL_UPDATE_REQ:
                    handleCancelDownloadReq(message);
                    break;

                case MSG_ASYNC_INSTALL_REQ:
                    handleInstallReq(message);
                    break;

                default:
                    break;
            }
            return false;
        }
    }

    /**
     * Passes the text through mUIHandler, so worker-thread callers can show a toast; it is
     * displayed on the main thread.
     */
    private void toShowToast(String msg) {
        final Message message = Message.obtain(mUIHandler, MSG_UI_TOAST_MSG, msg);
        mUIHandler.sendMessage(message);
    }

    private void toastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Picks one action from the entity's status, checked in this order: 2 cancels the download, 4
     * resumes it through the update path, 5 installs, and 1 with an update (not switching) starts
     * the update. Only then does status 1, not in use and not switching, request a switch. Only
     * the switch branch needs normal mode, so during delete mode the other branches still work.
     * For example, an in-use status 1 entity with an update starts the update, because the update
     * check comes before the in-use check.
     */
    private View.OnClickListener mActionBtnListener = new NoContinuousClickListener2() {

        @Override
        public void onValidClick(View v) {
            if (null != v.getTag() && v.getTag() instanceof WatchfaceEntity2) {
                WatchfaceEntity2 entity = (WatchfaceEntity2) v.getTag();
                QRomLog.e(TAG, "click watchface status button pkg=" + entity.getPkgName());

                if (entity.getPkgName().equals(JUMP_STORE_ENTRY_PKG)) {
                    return;
                }
                boolean isIdle = (mUiStatus == UI_STATUS_NORMAL);
                boolean canUpdate = entity.isHaveUpdate();
                boolean inUse = entity.isInUse();
                boolean isSwitching = entity.getPkgName().equals(mSwitchingWatchfacePackageName);
                int status = entity.getStatus();
                if (status == 2) {
                    mWorkHandler.obtainMessage(MSG_ASYNC_CANCEL_UPDATE_REQ, entity).sendToTarget();
                } else if (status == 4) {
                    mWorkHandler.obtainMessage(MSG_ASYNC_UPDATE_REQ, entity).sendToTarget();
                } else if (status == 5) {
                    mWorkHandler.obtainMessage(MSG_ASYNC_INSTALL_REQ, entity).sendToTarget();
                } else if (status == 1 && canUpdate && !isSwitching) {
                    mWorkHandler.obtainMessage(MSG_ASYNC_UPDATE_REQ, entity).sendToTarget();
                } else if (status == 1 && !inUse && !isSwitching && isIdle) {
                    handleReplaceWatchfaceReq(entity, v);
                }
            } else {
                QRomLog.e(TAG, "ActionBtn onclick occur an error , tag data : watchface  is null !!");
            }
        }
    };

    /**
     * After the account token is refreshed the version check is sent again. This pairs with
     * onError, which asks for a token refresh on an auth failure.
     */
    private class AccountListener extends AccountRefreshObserver {

        @Override
        public void onTokenRefresh() {
            mWorkHandler.sendEmptyMessage(MSG_ASYNC_GET_VERSION_CODE);
        }
    }

    /**
     * Returns null for an unknown dialog id.
     */
    protected TwsDialog onCreateTwsDialog(int id) {
        TwsDialog twsDialog = null;
        switch (id) {
            case DIALOG_ID_DELETE_CONFIRM:
                twsDialog = createDeleteConfirmDialog();
                break;
            default:
                break;
        }
        return twsDialog;
    }

    private TwsDialog createDeleteConfirmDialog() {
        // The colors follow the button order: the first color goes to delete and the second,
        // black, to cancel.
        int[] colors = new int[] {
                mContext.getResources().getColor(R.color.special_item_sub_title_color),
                Color.BLACK
        };
        String delText = mResources.getString(R.string.store_confirm_delete);
        String cancel = mResources.getString(R.string.store_cancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, true);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 is the first bottom button, delete, so which equal to 0 starts the
                // deletion and any other index dismisses the dialog.
                if (which == 0) {
                    handleDeleteWathfacesReq();
                } else {
                    dismissTwsDialog(DIALOG_ID_DELETE_CONFIRM);
                }
            }
        };

        builder.setTitle(R.string.store_detail_delete_title);
        builder.setBottomButtonItems(new CharSequence[] {
                        delText,
                        cancel
                }, listener
        );
        builder.setBottomButtonColorItems(colors);
        mDialog = builder.create(true);
        mDialog.setTitleTextColor(mResources.getColor(R.color.store_detail_dialog_title_text_color));
        mDialog.setTitleTextSize(14f);
        return mDialog;
    }

    /**
     * May be called off the main thread, so the bar update is only posted.
     */
    @Override
    public void onQRWatchfaceTaskChanged() {
        mUIHandler.sendEmptyMessage(MSG_UI_UPDATE_DOWNLOADING_TIPS_STATUS);
    }

    /**
     * Shows the loading layout, which onWatchfaceListChanged and dismissSpinnerView then treat as
     * the spinner being up.
     */
    protected void showSpinnerView() {
        mLoadDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * isShown also checks the parent views, so a layout that is visible but inside a hidden parent
     * counts as not shown. After hiding, the grid is refreshed, because callers use the dismissal
     * in place of a direct update.
     */
    protected void dismissSpinnerView() {
        if (!mLoadDataLayout.isShown()) {
            QRomLog.d(TAG, "mSpinnerView is not shown, do not need to dismiss it");
            return;
        }
        mLoadDataLayout.setVisibility(View.GONE);
        mUIHandler.sendEmptyMessage(MSG_UI_UPDATE);
    }

    /**
     * Handles the server's dial list reply to the version check.
     */
    private class PkgInfoListener implements AppListCallback {

        @Override
        public void onWatchfaceListLoaded(WatchDialListInfo dialListInfo) {
            // For each server dial with a package name, the first local entity with the same
            // package, a lower version code and a non-empty download URL gets the URL, the
            // converted watchface info, the update flag and the converted minimum versions. For
            // example, server version 5 against local 3 marks an update, while equal versions
            // leave the entity unchanged. The entities are shared with the adapter, so one
            // MSG_UI_UPDATE shows every change.
            if (dialListInfo != null && dialListInfo.getVDialList() != null) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0, len = dialListInfo.getVDialList().size(); i < len; i++) {
                    WatchDialBaseInfo dialBaseInfo = dialListInfo.getVDialList().get(i);
                    String dmMinVer = dialBaseInfo.getSDmMinVer();
                    String romMinVer = dialBaseInfo.getSRomMinVer();
                    sb.append(String.format("appInfos:\n FileName = %s, \npackageName = %s \nversion = %d\n, dmMinVer = %s , romMinVer = %s", dialBaseInfo.getSName(), dialBaseInfo.getSPkgName(), dialBaseInfo.getIVerCode(), dmMinVer, romMinVer));
                    QRomLog.d(TAG, sb.toString());
                    if (!TextUtils.isEmpty(dialBaseInfo.getSPkgName())) {
                        synchronized (mStoreBusiness.watchfaceLock) {
                            int size = mStoreBusiness.watchfaceList.size();
                            for (int j = 0; j < size; j++) {
                                WatchfaceEntity2 watchfaceEntity = mStoreBusiness.watchfaceList.get(j);
                                String serverPkg = dialBaseInfo.getSPkgName();
                                int verCode = dialBaseInfo.getIVerCode();
                                String localPkg = watchfaceEntity.getPkgName();
                                int localVerCode = watchfaceEntity.getVersionCode();
                                final String url = dialBaseInfo.getSDownloadUrl();
                                if (serverPkg.equals(localPkg) && (verCode > localVerCode) && !TextUtils.isEmpty(url)) {
                                    QRomLog.d(TAG, "dialBaseInfo.getSWatchPkgName():" + dialBaseInfo.getSPkgName() + " have update" + ", download url = " + dialBaseInfo.sDownloadUrl);
                                    watchfaceEntity.setDownloadUrl(url);
                                    watchfaceEntity.setExtra(InfoConverter.toWatchfaceInfo(dialBaseInfo));
                                    watchfaceEntity.setHaveUpdate(true);
                                    watchfaceEntity.setMinDmVer(MarketVersionConvertUtil.convertMinVersion(dmMinVer));
                                    watchfaceEntity.setMinRomVer(MarketVersionConvertUtil.convertMinVersionWithDefault(romMinVer));
                                    break;
                                }
                            }
                        }
                    } else {
                        QRomLog.d(TAG, "server dont have this watchface apk");
                    }
                }
                mUIHandler.sendEmptyMessage(MSG_UI_UPDATE);
            }
        }

        @Override
        public void onAppListLoaded(WatchAppListInfo watchAppListInfo) {
        }

        @Override
        public void onError(int reqCmd, int errorCode) {
            // Command 9 with error 5 is treated as an auth failure and triggers a token refresh.
            // After that AccountListener.onTokenRefresh, when it is called, queues the version
            // check again. Other errors are only logged.
            if (reqCmd == 9) {
                if (errorCode == 5) {
                    QRomLog.e(TAG, "request pkg info batch occur error,reason:auth error!");
                    AccountManager.getInstance().refreshLoginAccessToken();
                } else {
                    QRomLog.e(TAG, "request pkg info batch occur error,errorCode :" + errorCode);
                }
            }
        }
    }


}
