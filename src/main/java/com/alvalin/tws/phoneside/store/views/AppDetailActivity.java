/*
 * Shows the store detail page for one watch app, chosen by the id or package name in the launching
 * intent. onCreate registers a detail callback with the shared data manager, builds the views,
 * starts the load and subscribes to store events and package add/remove broadcasts; onDestroy
 * undoes each of these. Loaded data passes through isValidResponse, so only results for the
 * requested app reach the page. onDetailLoaded fills every section once, while onDetailUpdated
 * only refreshes the action button and the companion phone app status. The local status in
 * baseInfo sets the button's label and decides whether a tap downloads, cancels or installs.
 */
package com.alvalin.tws.phoneside.store.views;

import android.app.TwsActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.alvalin.tws.phoneside.store.info.PhoneAppData;
import com.alvalin.tws.phoneside.store.info.StoreAppDetail;
import com.alvalin.tws.phoneside.store.info.StoreAppDetailInfo2;
import com.alvalin.tws.phoneside.store.local.my.watchface.WatchfaceEntity2;
import com.alvalin.tws.phoneside.store.task.StoreTaskManager2;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.download.store.QRomDownloadManager;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import qrom.component.download.QRomDownloadData;
import qrom.component.log.QRomLog;

/**
 * Lives from onCreate to onDestroy. initViews sets the view fields once, the update methods read
 * them, and baseInfo holds the latest accepted detail data.
 */
public class AppDetailActivity extends TwsActivity {	
	private static final String LOG_TAG = "AppDetailActivity";

	//管理ui状态
	private MultiUIStatesView statesView;
	/**
	 * Both buttons sit inside the multi-state view's error and no-network layouts, not in the main
	 * content, so initViews looks them up through getStateView.
	 */
	private RounderCornerProgressButton retryButton;
	private RounderCornerProgressButton setNetworkButton;

	private Context context;
	private Resources resources;

	/**
	 * Read from the intent with a default of 0, and 0 means there is no id to match:
	 * isValidResponse rejects any response by id while appId is 0.
	 */
	private int appId;
	/**
	 * When this is null or empty, loadData loads by id; otherwise it loads by package and
	 * isValidResponse matches on the watch package name first.
	 */
	private String pkgName;
	/**
	 * Defaults to -1 when the extra is absent and is only passed along with a load by package
	 * name.
	 */
	private int versionCode;

	// 详情页数据
	private StoreAppDetailInfo2 baseInfo;

	//描述图片区域
	private LinearLayout descriptionImagesLayout;

	//application图标
	private NetworkImageView iconImageView;

	//application名称
	private TextView nameText;

	//application apk大小
	private TextView apkSizeText;

	//操作按钮
	private StatusButton actionButton;

	//手机配套应用的区域
	private View phoneAppArea;
	private NetworkImageView phoneAppIconView;
	private TextView phoneAppStatusText;
	private TextView phoneAppSizeText;
	private ProgressBar phoneAppProgress;

	//描述区
	private View descriptionDivider;
	private TextView descriptionTitle;
	private CollapsableTextView descriptionText;

	//更新日志区
	private View updateDivider;
	private TextView updateTitle;
	private TextView updateText;

	//开发者信息区
	private View developerDivider;
	private TextView developerTitle;
	private TextView developerText;
	private TextView versionText;

	/**
	 * Shared singleton holding one callback per key; this page takes key 2, so onDestroy must
	 * clear that key again.
	 */
	private StoreDataManager detailLoader;

	private StoreBusiness2 storeBusiness;
	private StoreListenerAdapter storeListener;

	/**
	 * Non-null only after registerPackageReceiver runs, which is what onDestroy checks before
	 * unregistering.
	 */
	private PackageChangeReceiver packageReceiver;
	/**
	 * 手机配套应用区域的点击事件
	 */
	private View.OnClickListener phoneAppClickListener;

	/**
	 * 操作按钮的点击事件
	 */
	private View.OnClickListener actionClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// baseInfo stays null until a valid load arrives, so taps before then only log.
			if (baseInfo == null) {
				QRomLog.e(LOG_TAG, "ActionBtn onclick occur an error , tag data : baseInfo  is null !!");
				return;
			}
			int status = baseInfo.getLocalStatus();

			// Uses the same codes as updateActionButton: 0, 1, 2 and 7 start a download, 3 cancels
			// the running one, 4 installs, and 5, 6 or any other value do nothing.
			switch (status) {
			//去下载
			case 0:
				//继续下载
			case 1:
			case 2:
				//更新
			case 7:
				onActionClick();
				break;
				//取消下载
			case 3:   
				cancelDownload();
				break;
			case 4:
				installApp();
				break;
			default:
				break;
			}
		}
	};
	
	private void registerDataListener() {
		// The observer added here is removed in onDestroy; every callback in StoreListenerAdapter
		// only logs.
		storeBusiness = StoreBusiness2.getInstance(GlobalObj.g_appContext);
		storeListener = new StoreListenerAdapter();
		storeBusiness.addObserver(storeListener);
	}

	/**
	 * 根据state显示对应的视图
	 * @param state 视图状态
	 */
	private void showViewState(int state) {
		statesView.setViewState(state);
	}

	/**
	 * 处理各种数据加载错误
	 * @param operate 操作
	 * @param erroCode 错误类型
	 */
	private void handleLoadError(int operate, int erroCode) {
		QRomLog.w(LOG_TAG, "handleDetailDataLoadError , type :" + operate + ", erroCode :" +  erroCode);
		// Only error codes 1, 3 and 4 change the page, to the empty or the retry view; any other
		// code leaves the current state, such as the loading view, on screen. operate is only
		// logged.
		switch (erroCode) {
		case 1: { //显示空视图
			showViewState(2);
		}
		break;
		case 3:
		case 4: { //显示出错重试视图
			showViewState(1);
		}
		break;
		default:
			break;
		}

	}

	/**
	 * 详情数据更新
	 * @param info 数据对象
	 */
	private void onDetailUpdated(AppDetailBase info) {
		if (info == null) {
			QRomLog.e(LOG_TAG, "handleDetailDataUpdated occur an error,info is null!!");
			return;
		}

		if (! (info instanceof StoreAppDetail)) {
			QRomLog.e(LOG_TAG, "handleDetailDataUpdated occur an error,info is not an StoreAppDetailInfo!!");
			return;
		}

		// The data manager is shared, so a response for a different app can arrive here and is
		// dropped without changing the view.
		if (!isValidResponse(info)) {
			QRomLog.w(LOG_TAG, "handleDetailDataUpdated occur an erro , not valid request , ignore!!!");
			return ;
		}

		QRomLog.i(LOG_TAG, "handleDetailDataUpdated ==> " + info.toString());
		// Unlike onDetailLoaded, this swaps baseInfo and refreshes only the phone app status and
		// the action button; names, images and text sections keep what the first load set.
		baseInfo = ((StoreAppDetail)info).getAppDetailInfo();
		if (baseInfo != null) {
			updatePhoneAppStatus();
			updateActionButton();
		}
	}

	private void registerPackageReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry a "package:" data URI, and an IntentFilter without a matching
		// data scheme does not match intents that carry data, so the receiver would never fire
		// without this line.
		filter.addDataScheme("package");
		packageReceiver = new PackageChangeReceiver();
		registerReceiver(packageReceiver, filter);
	}

	private boolean isValidResponse(AppDetailBase info) {
		if (info == null) {
			QRomLog.e(LOG_TAG, "isValidRequest  false , info is null !!!");
			return false;
		}

		if (! (info instanceof StoreAppDetail)) {
			QRomLog.e(LOG_TAG, "isValidRequest  false , info not appDetailInfo !!!");
			return false;
		}
		StoreAppDetailInfo2 base = ((StoreAppDetail)info).getAppDetailInfo();
		if (base == null) {
			QRomLog.e(LOG_TAG, "isValidRequest  false , baseInfo is null !!!");
			return false;
		}
		//比较包名或者比较id
		if (!StringUtils.isEmpty(pkgName) && pkgName.equals(base.getWatchPackageName())) {
			return true;
		} else if (appId == 0 || appId != base.getId()){
			QRomLog.e(LOG_TAG, "isValidRequest  false , pkg name or id  not equals!!! current pkg : " + pkgName + "== incoming pkg :" + base.getWatchPackageName() 
					+ " , current id : " + appId + "== incoming pkg :" + base.getId());
			return false;
		}  
		return true;
	}

	private void unregisterPackageReceiver() {
		unregisterReceiver(packageReceiver);
	}
	/**
	 * 详情数据加载完毕
	 * @param info 数据对象
	 */
	private void onDetailLoaded(AppDetailBase info) {
		// Null, wrong type or missing base info all show the empty view (state 2), whereas a
		// response for another app is ignored and leaves the current state.
		if (info == null) {
			QRomLog.e(LOG_TAG, "handleDetailDataLoaded occur an erro , info is null , show empty view !!!");
			statesView.setViewState(2);
			return;
		}

		if (! (info instanceof StoreAppDetail)) {
			QRomLog.e(LOG_TAG, "handleDetailDataLoaded occur an error,info is not an StoreAppDetailInfo!!");
			statesView.setViewState(2);
			return;
		}

		StoreAppDetailInfo2 base = ((StoreAppDetail)info).getAppDetailInfo();
		if (base == null) {
			QRomLog.e(LOG_TAG, "handleDetailDataLoaded occur an erro , base is null , show empty view !!!");
			statesView.setViewState(2);
			return;
		}

		if (!isValidResponse(info)) {
			QRomLog.w(LOG_TAG, "handleDetailDataLoaded occur an erro , not valid request , ignore!!!");
			return ;
		}
		baseInfo = base;
		// Switches to the content view before the sections are filled.
		showViewState(0);
		//应用无效时，不显示操作按钮
		if (!AppInstallCheckUtil.isWatchAppValid(baseInfo)) {
			// Hides the button but leaves apkSizeText unset; updateActionButton still runs at the
			// end and sets the button's text and tag.
			actionButton.setVisibility(View.GONE);
		} else {
			String apkSize = FileSizeFormatter.formatFileSize(baseInfo.getApkSize(), true);
			apkSizeText.setText(apkSize);
		}

		//icon
		iconImageView.setDefaultImageResId(R.drawable.store_default_icon);
		// Only spaces are escaped to %20 before the URL goes to the image loader; getIconUrl must
		// not return null here.
		iconImageView.setImageUrl(baseInfo.getIconUrl().replaceAll(" ", "%20"), StoreInitializer.getInstance().getImageLoader());

		//名称
		nameText.setText(baseInfo.getName());

		//描述图片
		List<String> urls = info.getPicUrls();
		if (urls != null && urls.size() > 0) {
			descriptionImagesLayout.setVisibility(View.VISIBLE);
			// Adds one image view per URL. For three URLs the first two get the right-hand spacing
			// margin and the third gets none, so no gap trails the last picture.
			for (int i = 0; i< urls.size(); i++) {
				NetworkImageView imageView = new NetworkImageView(context);
				imageView.setAdjustViewBounds(true);
				imageView.setDefaultImageResId(R.drawable.store_descrioption_default_icon);
				imageView.setImageUrl(urls.get(i).replaceAll(" ", "%20"), StoreInitializer.getInstance().getImageLoader());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
				//除了最后一张，其它的都需要增加右边距
				boolean isLast = i == (urls.size() -1);
				if (!isLast) {
					params.setMargins(0, 0, resources.getDimensionPixelSize(R.dimen.store_detail_description_image_span), 0);
				}
				descriptionImagesLayout.addView(imageView,params);
			}
		} else {
			descriptionImagesLayout.setVisibility(View.GONE);
		}

		//描述,更新日志,开发者
		String appDesc = info.getDesc();
		String updateLog = baseInfo.getUpdateDesc();
		String author = info.getDevAuthor();
		String version = info.getVerName();
		//描述
		if (!StringUtils.isBlank(appDesc)) {
			descriptionDivider.setVisibility(View.VISIBLE);
			descriptionTitle.setVisibility(View.VISIBLE);
			descriptionText.setVisibility(View.VISIBLE);
			descriptionText.setText(appDesc);
		}

		//配套应用
		updatePhoneAppArea();

		//更新日志
		if (!StringUtils.isBlank(updateLog)) {
			updateDivider.setVisibility(View.VISIBLE);
			updateTitle.setVisibility(View.VISIBLE);
			updateText.setVisibility(View.VISIBLE);
			updateText.setText(updateLog);
		}

		//开发者
		if (!StringUtils.isBlank(author) || !StringUtils.isBlank(version)) {
			developerDivider.setVisibility(View.VISIBLE);
			developerTitle.setVisibility(View.VISIBLE);
		}
		if (!StringUtils.isBlank(author)) {
			String developerFormat = resources.getString(R.string.store_developer);
			developerText.setVisibility(View.VISIBLE);
			// The author is inserted into the store_developer format string through String.format.
			developerText.setText(String.format(developerFormat,author));
		}

		if (!StringUtils.isBlank(version)) {
			String versionFormat = resources.getString(R.string.store_version);
			versionText.setVisibility(View.VISIBLE);
			versionText.setText(String.format(versionFormat,version));
		}

		// Runs last so the button reflects the just-accepted baseInfo.
		updateActionButton();

	}

	/**
	 * 初始化views对象
	 */
	private void initViews() {
		//设置标题
		setActionBarTitle();
		//根据不同状态显示不同view
		statesView = (MultiUIStatesView) findViewById(R.id.multi_states_view);
		// State 1 is the view handleLoadError shows for codes 3 and 4, so its retry button re-runs
		// loadData.
		retryButton = (RounderCornerProgressButton) statesView.getStateView(1).
				findViewById(R.id.store_network_erro_retry_btn);
		retryButton.setOnClickListener(retryClickListener);
		// State 4 is the no-network view that loadData shows offline and onResume checks to
		// reload.
		setNetworkButton = (RounderCornerProgressButton) statesView.getStateView(4).findViewById(R.id.set_network_btn);
		setNetworkButton.setOnClickListener(setNetworkClickListener);
		TextView emptyTextView = (TextView) statesView.getStateView(2).
				findViewById(R.id.empty_content);
		emptyTextView.setText(R.string.my_watchapp_empty);


		//描述图片
		descriptionImagesLayout = (LinearLayout) findViewById(R.id.store_detail_description_imgs);
		//icon
		iconImageView = (NetworkImageView) findViewById(R.id.store_detail_icon_image_view);
		//名称
		nameText = (TextView)findViewById(R.id.store_detail_name_text_view);
		//apk size
		apkSizeText = (TextView)findViewById(R.id.store_detail_apk_size_text_view);
		//操作按钮
		actionButton = (StatusButton)findViewById(R.id.store_detail_action_button);
		// The button's click handler reads baseInfo at tap time, not the tag set in
		// updateActionButton.
		actionButton.setOnClickListener(actionClickListener);
		//手机端
		phoneAppArea = findViewById(R.id.app_store_download_phone_app);
		phoneAppArea.setOnClickListener(phoneAppClickListener);
		phoneAppIconView = (NetworkImageView)findViewById(R.id.store_detail_phone_app_icon_image_view);
		phoneAppStatusText = (TextView)findViewById(R.id.store_detail_phone_app_status);
		phoneAppSizeText = (TextView)findViewById(R.id.store_detail_phone_app_size);
		phoneAppProgress = (ProgressBar)findViewById(R.id.store_detail_phone_app_progress_bar);
		//描述
		descriptionDivider = findViewById(R.id.store_detail_description_area_divider);
		descriptionTitle = (TextView)findViewById(R.id.store_detail_description_title_text_view);
		descriptionText = (CollapsableTextView)findViewById(R.id.store_detail_description_detail_text_view);
		//更新日志
		updateDivider = findViewById(R.id.store_detail_update_area_divider);
		updateTitle = (TextView)findViewById(R.id.store_detail_update_title_text_view);
		updateText = (TextView)findViewById(R.id.store_detail_update_detail_text_view);
		//开发者
		developerDivider = findViewById(R.id.store_detail_developer_area_divider);
		developerTitle = (TextView)findViewById(R.id.store_detail_developer_title_text_view);
		developerText = (TextView)findViewById(R.id.store_detail_developer_text_view);
		versionText = (TextView)findViewById(R.id.store_detail_developer_version_text_view);
	}

	/**
	 * 网络异常重试点击
	 */
	private View.OnClickListener retryClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			retryLoad();

		}
	};

	/**
	 * 设置网络
	 */
	private View.OnClickListener setNetworkClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			AppInstallCheckUtil.openWifiSettings();
		}
	};


	/**
	 * 加载详情数据
	 */
	private void loadData() {
		// Checks connectivity first, so offline starts show the no-network view and no request
		// goes out.
		if (NetworkUitls.isNetConnected(GlobalObj.g_appContext)) {
			showLoading();
			// A package name takes priority; the id is only used when no package name came with
			// the intent.
			if(StringUtils.isEmpty(pkgName)) {
				detailLoader.loadDetailById(2, appId);
			} else {
				detailLoader.loadDetailByPackage(2, pkgName, versionCode);
			}
		} else {  
			QRomLog.i(LOG_TAG, "initData() net not connected , show no net view....");
			statesView.setViewState(4);
		}
	}

	/**
	 * 展示加载框
	 */
	private void showLoading() {
		statesView.setViewState(3);
	}

	/**
	 * 点击重试
	 * 
	 */
	private void retryLoad() {
		loadData();
	}

	/**
	 * 设置标题
	 */
	private void setActionBarTitle() {
		String title = resources.getString(R.string.store_detail_app_title);
		getTwsActionBar().setTitle(title);
	}

	/**
	 * 更新操作按钮的显示
	 * 
	 */
	private void updateActionButton() {
		// baseInfo must be non-null; onDetailLoaded and onDetailUpdated only call this after
		// assigning a non-null value.
		QRomLog.i(LOG_TAG, "detailInfo :" + baseInfo.toString());
		int status = baseInfo.getLocalStatus();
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

		// Downloading: with a progress of 42 the button reads "42%" and its bar is at 42, and
		// unlike the other clickable states it passes false to setStatusButtonBlackOrGreen.
		case 3: {
			int progress = baseInfo.getLocalProgress();
			actionButton.setText(progress + "%");
			actionButton.setProgress(baseInfo.getLocalProgress());
			actionButton.setStatusButtonMode(true);
			actionButton.setStatusButtonBlackOrGreen(false); 
			break;
		}

		case 4:
			actionButton.setProgress(0);
			actionButton.setText(R.string.store_install);
			actionButton.setStatusButtonMode(true);
			actionButton.setStatusButtonBlackOrGreen(true);
			break;

		// Installing and installed (5 and 6) pass false to setStatusButtonMode; the click handler
		// also does nothing for these codes.
		case 5:
			actionButton.setProgress(0);
			actionButton.setText(R.string.store_installing);
			actionButton.setStatusButtonMode(false);
			break;

		case 6: //已安装
			actionButton.setProgress(0);
			actionButton.setText(R.string.store_installed);
			actionButton.setStatusButtonMode(false);
			break;

		// The update state does not call setStatusButtonBlackOrGreen, so the button keeps whatever
		// setting the previous status gave it.
		case 7:
			actionButton.setProgress(0);
			actionButton.setText(R.string.store_update);
			actionButton.setStatusButtonMode(true);
			break;

		default:
			break;
		}


		//将信息放入到actionbutton的tag中
		actionButton.setTag(baseInfo);
	}

	/**
	 * 更新手机应用的状态
	 */
	private void updatePhoneAppStatus() {
		  // When the phone app is not valid, none of the phone area views are touched.
		  if (AppInstallCheckUtil.isPhoneAppValid(baseInfo)) {
			  PhoneAppData phoneAppData = baseInfo.getPhoneAppInfo();
             //查看当前手机sdk版本是否可支持该手机配套应用
            boolean sdkVersionSupport = AppInstallCheckUtil.isSdkVersionSupported(baseInfo);
            //手机配套应用是否已经安装
            boolean phoneAppInstalled = AppInstallCheckUtil.isPackageInstalled(phoneAppData.getPackageName());
            // SDK support is checked before install state, so an unsupported phone app shows
            // not-compatible even if it is installed.
            if (!sdkVersionSupport) {
                //当前手机sdk版本不支持该手机应用
            	phoneAppSizeText.setVisibility(View.GONE);
            	phoneAppProgress.setVisibility(View.GONE);
                phoneAppStatusText.setText(R.string.store_app_phone_app_not_compatible);
            } else {
                //当前手机sdk版本支持，
                if (phoneAppInstalled) {
                    //手机配套应用已经安装
                    //显示已经安装
                	 phoneAppSizeText.setVisibility(View.GONE);
                	 phoneAppProgress.setVisibility(View.GONE);
                	 phoneAppStatusText.setText(R.string.store_app_phone_app_installed);
                } else {
                    //进一步查看下载状态
                    phoneAppStatusText.setText(R.string.store_app_phone_app_not_installed);
                    // The phone app's own download status only matters when it is not installed;
                    // the status text stays "not installed" and the size line shows the detail.
                    switch (phoneAppData.getLocalStatus()) {
                        //去下载
                        case 0 : {
                        	String apkSize = FileSizeFormatter.formatFileSize(phoneAppData.getFileSize(), true);
                        	phoneAppProgress.setVisibility(View.GONE);
                       	 	phoneAppSizeText.setVisibility(View.VISIBLE);
                       	 	phoneAppSizeText.setText(apkSize);
                            break;
                        }
                            //下载错误
                        case 1:
                        	phoneAppProgress.setVisibility(View.GONE);
                       	 	phoneAppSizeText.setVisibility(View.VISIBLE);
                       	 	phoneAppSizeText.setText(R.string.store_download_fail);
                            break;
                        //暂停下载
                        case 2:
                        	phoneAppProgress.setVisibility(View.GONE);
                       	 	phoneAppSizeText.setVisibility(View.VISIBLE);
                        	phoneAppSizeText.setText(R.string.store_task_manager_item_download_pause);
                        	break;
                            //正在下载
                        case 3:
                        	// Only the progress bar's visibility changes here; its value is not
                        	// set in this method.
                        	phoneAppProgress.setVisibility(View.VISIBLE);
                        	 phoneAppSizeText.setVisibility(View.GONE);
                            break;
                        //已经下载
                        case 4:
                        	phoneAppProgress.setVisibility(View.GONE);
                       	 	phoneAppSizeText.setVisibility(View.VISIBLE);
                       	 	phoneAppSizeText.setText(R.string.store_complete_not_installed);
                            break;
                        // An unknown status leaves the size and progress views as they were.
                        default:
                            break;
                    }          
                }

            }
        }
	}

	/**
	 * 更新手机应用区域的状态
	 */
	private void updatePhoneAppArea() { 
		// Only ever makes the area visible; when the phone app is not valid the area keeps its
		// layout visibility.
		if (AppInstallCheckUtil.isPhoneAppValid(baseInfo)) {
			String logoUrl = baseInfo.getPhoneAppInfo().getIconUrl();
			phoneAppIconView.setAdjustViewBounds(true);
			phoneAppIconView.setDefaultImageResId(R.drawable.store_default_icon);
			phoneAppIconView.setImageUrl(logoUrl.replaceAll(" ", "%20"), StoreInitializer.getInstance().getImageLoader());
			updatePhoneAppStatus();

			phoneAppArea.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 去下载
	 */
	private void onActionClick( ) {
		// The watch app download is always requested; the companion phone app is also requested
		// only when it is not installed, is valid and its SDK version is supported.
		StoreTaskManager2.getInstance().requestDownload(GlobalObj.g_appContext, baseInfo);
		//进行手机应用的下载
		if (!AppInstallCheckUtil.isPackageInstalled(baseInfo.getPhonePackageName()) && 
				AppInstallCheckUtil.isPhoneAppValid(baseInfo) && 
				AppInstallCheckUtil.isSdkVersionSupported(baseInfo)) {
			StoreTaskManager2.getInstance().requestDownloadPhone(GlobalObj.g_appContext, baseInfo.getPhoneAppInfo());
		}
    

	}

	/**
	 * 取消下载
	 */
	private void cancelDownload() {
		QRomDownloadManager manager = QRomDownloadManager.getInstance(GlobalObj.g_appContext);
		// The running task is found by the watch app's download URL; if no task exists for it,
		// nothing is cancelled.
		QRomDownloadData data = manager.getTaskDataByUrl(baseInfo.getDownloadUrl());
		if (data != null) {
			QRomDownloadManager.getInstance(GlobalObj.g_appContext).cancelTask(data.getId());
		}
	}

	/**
	 * 安装应用
	 */
	private void installApp() {
		// Installation is requested only if the connection check passes; the check receives true
		// and the disconnect_cannot_install message resource.
		if (AppInstallCheckUtil.checkDeviceConnected(true, R.string.disconnect_cannot_install)) {
			StoreTaskManager2.getInstance().requestInstall(GlobalObj.g_appContext, 2, baseInfo.getWatchPackageName(), true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context and resources are set before initViews and loadData, which read them through
		// setActionBarTitle and onDetailLoaded.
		context = this;
		setContentView(R.layout.app_store_detail);
		resources = getResources();
		appId = getIntent().getIntExtra("INTENT_TAG_ID", 0);
		pkgName = getIntent().getStringExtra("INTENT_TAG_PKG_NAME");
		versionCode = getIntent().getIntExtra("INTENT_TAG_VERSION_CODE", -1);
		QRomLog.i(LOG_TAG, "oncreate, id :" + appId);
		detailLoader = StoreDataManager.getInstance();
		// The callback is registered before loadData so any result from the load finds this page's
		// handlers under key 2.
		detailLoader.setDetailCallback(2, new StoreDataManager.DetailCallback() {

			@Override
			public void onDetailLoadError(int operate, int erroCode) {
				handleLoadError(operate, erroCode);
			}

			@Override
			public void onDetailUpdated(AppDetailBase info) {
				AppDetailActivity.this.onDetailUpdated(info);
			}

			@Override
			public void onDetailLoaded(AppDetailBase info) {
				AppDetailActivity.this.onDetailLoaded(info);
			}
		});
		// initViews must precede loadData because loadData sets states on statesView.
		initViews();
		loadData();
		registerDataListener();
		registerPackageReceiver();
	}

	@Override
	protected void onDestroy() {
		QRomLog.i(LOG_TAG, "onDestroy()...");
		super.onDestroy();
		if (detailLoader != null) {
			// Clears this page's slot so the shared manager no longer calls back into a destroyed
			// activity.
			detailLoader.setDetailCallback(2, null);
		}
		if (packageReceiver != null) {
			unregisterPackageReceiver();
		}
		if (storeBusiness != null && storeListener != null) {
			storeBusiness.removeObserver(storeListener);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		//当无网络时，重新加载
		if (statesView.getViewState() == 4) {
			loadData();
		}
	}

	class PackageChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// For an added package, only the status text changes; the size and progress views keep
			// their last state.
			if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
				// The data string is a "package:" URI such as "package:com.x", so it is compared
				// with that form of the package name.
				String packageName = intent.getDataString();
				String phoneAppPkgName = baseInfo == null ? null : baseInfo.getPhonePackageName();

				// With phone package "com.x", only data "package:com.x" passes; a blank value or a
				// baseInfo not loaded yet returns early and skips the removal branch.
				if (StringUtils.isBlank(packageName) || StringUtils.isBlank(phoneAppPkgName) || !packageName.equals("package:" + phoneAppPkgName)) {
					return;
				} 
				//设置为已安装
				phoneAppStatusText.setText(R.string.store_app_phone_app_installed);
			}

			// Mirrors the added branch and resets the text to not installed when the companion
			// phone app is removed.
			if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
				String packageName = intent.getDataString();
				String phoneAppPkgName = baseInfo == null ? null : baseInfo.getPhonePackageName();

				if (StringUtils.isBlank(packageName) || StringUtils.isBlank(phoneAppPkgName) || !packageName.equals("package:" + phoneAppPkgName)) {
					return;
				} 
				//设置为未安装
				phoneAppStatusText.setText(R.string.store_app_phone_app_not_installed);
			}
		}

	}

	/**
	 * Passed to StoreBusiness2 as an observer; each callback only logs its name and does not touch
	 * the page.
	 */
	class StoreListenerAdapter implements StoreListener {

		@Override
		public void onDeleteWatchfacesRsp(long requestId, int result,
				ArrayList<String> packageNames) {
			QRomLog.i(LOG_TAG, "onDeleteWatchfacesRsp ()");
			
		}

		@Override
		public void onGetAllWatchfacesRsp(long requestId, int result,
				ArrayList<WatchfaceEntity2> list) {
			QRomLog.i(LOG_TAG, "onGetAllWatchfacesRsp ()");
			
		}

		@Override
		public void onGetSpecifiedPkgWatchfacesRsp(long requestId,
				int result, ArrayList<WatchfaceEntity2> list) {
			QRomLog.i(LOG_TAG, "onGetSpecifiedPkgWatchfacesRsp ()");
			
		}

		@Override
		public void onReplaceWatchfaceRsp(long requestId, int result,
				String packageName) {
			QRomLog.i(LOG_TAG, "onReplaceWatchfaceRsp ()");
			
		}
		
		@Override
		public void onWatchfaceListChanged(boolean adjustPos) {
			QRomLog.i(LOG_TAG, "onWatchfaceListChanged ()");
			
		}

		@Override
		public void onRspWatchfaceListInDb(String deviceId) {
			QRomLog.i(LOG_TAG, "onRspWatchfaceListInDb ()");
			
		}

		@Override
		public void onAppListChanged(boolean adjustPos) {
			QRomLog.i(LOG_TAG, "onAppListChanged ()");
			
		}

		@Override
		public void packageDeleted(String packageName, int resultCode) {
			QRomLog.i(LOG_TAG, "packageDeleted ()");
			
		}

		@Override
		public void onRspAppListInDb(String deviceId) {
			QRomLog.i(LOG_TAG, "onRspAppListInDb ()");
			
		}
		
	}
}
