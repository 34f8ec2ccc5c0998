/*
 * Sends watch-market requests through one shared stub and one shared async option, and turns each
 * reply into a call on a single StoreListCallback listener. The request types are list pages,
 * details by id or package name, batch package info, default dial icons, and install or remove
 * reports. Each public fetch or request method pairs a server request type with an operType
 * number. A per-request callback object carries that operType back to a handler, which uses it to
 * choose the listener call or error route. On a successful call, replies pass through
 * checkReceiveError and then have their JCE byte payload decoded; failed calls go to handleError.
 * Icon requests answer through their own DefaultIconCallback, and reports only log, so neither
 * touches the listener.
 */
package com.alvalin.tws.phoneside.store.info;

import TRom.E_USER_ACTION_TYPE;
import TRom.E_WATCHMARKET_RTN_CODE;
import TRom.E_WATCH_REQUEST_TYPE;
import TRom.E_WATCH_RESPONSE_TYPE;
import TRom.GetDefaultWatchDialICONReq;
import TRom.GetPkgInfoBatchReq;
import TRom.GetPkgInfoBatchRsp;
import TRom.GetWatchDetailByPkgNameReq;
import TRom.GetWatchDetailByPkgNameRsp;
import TRom.GetWatchDetailReq;
import TRom.GetWatchDetailRsp;
import TRom.GetWatchListReq;
import TRom.GetWatchListRsp;
import TRom.PackageInfo;
import TRom.PkgVerInfo;
import TRom.ReportUserActionReq;
import TRom.WatchAppDetail;
import TRom.WatchAppListInfo;
import TRom.WatchBannerInfo;
import TRom.WatchBannerListInfo;
import TRom.WatchDialDetail;
import TRom.WatchDialListInfo;
import TRom.WatchMarketLogicStubAndroid;

import com.qq.taf.jce.JceInputStream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import qrom.component.log.QRomLog;
import qrom.component.wup.QRomWupDataBuilder;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupOption;

public class StoreWupManager2 {

	/**
	 * Holds the single instance, created when getInstance first touches this class.
	 */
	private static class InstanceHolder {
		private static StoreWupManager2 instance = new StoreWupManager2();
	}

	/**
	 * Only a call where both errorCode and ret are zero counts as delivered. Only then are the
	 * server's own iRet, the response type and the payload passed on, so that server-side failures
	 * are handled separately in checkReceiveError.
	 */
	private class WatchDetailCallback implements WatchMarketLogicStubAndroid.IGetWatchDetailCallback {

		private int operType;

		private WatchDetailCallback(int operType) {
			this.operType = operType;
		}

		@Override
		public void onGetWatchDetailCallback(WatchMarketLogicStubAndroid.GetWatchDetailResult result) {
			int ret = result.getRet();
			long requestId = result.getRequestId();
			int errorCode = result.getErrorCode();
			String errorMsg = result.getErrorMsg();
			if (errorCode == 0 && ret == 0) {
				GetWatchDetailRsp stRsp = result.getStRsp();
				int iRet = stRsp.getIRet();
				int rspType = stRsp.getERspType();
				byte[] data = stRsp.getVData();
				handleDetailData(requestId, operType, iRet, data, rspType);
			} else {
				handleError(operType, ret, requestId, errorCode, errorMsg);
			}
		}
	}

	/**
	 * Same flow as WatchDetailCallback, so detail lookups by package name and by id share
	 * handleDetailData and decode by response type in the same way.
	 */
	private class WatchDetailByPkgNameCallback implements WatchMarketLogicStubAndroid.IGetWatchDetailByPkgNameCallback {

		private int operType;

		private WatchDetailByPkgNameCallback(int operType) {
			this.operType = operType;
		}

		@Override
		public void onGetWatchDetailByPkgNameCallback(WatchMarketLogicStubAndroid.GetWatchDetailByPkgNameResult result) {
			int ret = result.getRet();
			long requestId = result.getRequestId();
			int errorCode = result.getErrorCode();
			String errorMsg = result.getErrorMsg();
			if (errorCode == 0 && ret == 0) {
				GetWatchDetailByPkgNameRsp stRsp = result.getStRsp();
				int iRet = stRsp.getIRet();
				int rspType = stRsp.getERspType();
				byte[] data = stRsp.getVData();
				handleDetailData(requestId, operType, iRet, data, rspType);
			} else {
				handleError(operType, ret, requestId, errorCode, errorMsg);
			}
		}
	}

	/**
	 * Hands the whole response struct on rather than its fields, because handleListData also needs
	 * the total count it carries.
	 */
	private class WatchListCallback implements WatchMarketLogicStubAndroid.IGetWatchListCallback {

		private int operType;

		private WatchListCallback(int operType) {
			this.operType = operType;
		}

		@Override
		public void onGetWatchListCallback(WatchMarketLogicStubAndroid.GetWatchListResult result) {
			int ret = result.getRet();
			long requestId = result.getRequestId();
			int errorCode = result.getErrorCode();
			String errorMsg = result.getErrorMsg();
			if (errorCode == 0 && ret == 0) {
				GetWatchListRsp stRsp = result.getStRsp();
				handleListData(requestId, operType, stRsp);
			} else {
				handleError(operType, ret, requestId, errorCode, errorMsg);
			}
		}
	}
	
	/**
	 * Feeds handleInfoListData, which picks the struct to decode from operType (9 or 10) rather
	 * than from the response type.
	 */
	private class PkgInfoBatchCallback implements WatchMarketLogicStubAndroid.IGetPkgInfoBatchCallback {
		
		private int operType;

		private PkgInfoBatchCallback(int operType) {
			this.operType = operType;
		}
		
		@Override
		public void onGetPkgInfoBatchCallback(WatchMarketLogicStubAndroid.GetPkgInfoBatchResult result) {
			int ret = result.getRet();
			long requestId = result.getRequestId();
			int errorCode = result.getErrorCode();
			String errorMsg = result.getErrorMsg();
			if (errorCode == 0 && ret == 0) {
				GetPkgInfoBatchRsp stRsp = result.getStRsp();
				int iRet = stRsp.getIRet();
				int rspType = stRsp.getERspType();
				byte[] data = stRsp.getVData();
				handleInfoListData(requestId, operType, iRet, data, rspType);
			} else {
				handleError(operType, ret, requestId, errorCode, errorMsg);
			}
		}
	}

	/**
	 * Shared by every report request and only logs. A null request struct in the result is taken
	 * as a failed call, and no report outcome reaches the listener.
	 */
	private WatchMarketLogicStubAndroid.IReportUserActionCallback reportCallback = new WatchMarketLogicStubAndroid.IReportUserActionCallback() {
		@Override
		public void onReportUserActionCallback(WatchMarketLogicStubAndroid.ReportUserActionResult result) {
			final ReportUserActionReq stReq = result.getStReq();
			long requestId = result.getRequestId();
			if (stReq == null) {
				QRomLog.w(TAG, "onReportUserActionCallback errorCode = "
						+ result.getErrorCode() + ", requestId = " + requestId
						+ ", errorMessage = " + result.getErrorMsg());
			} else {
				final int iRet = result.getStRsp().getIRet();
				QRomLog.v(TAG, "onReportUserActionCallback ret = " + result.getRet() +
						", rspRet = " + iRet);
			}
		}
	};

	private static final String TAG = "StoreWupManager";

	/**
	 * Created once in the constructor and used by every request method, together with wupOption.
	 */
	private WatchMarketLogicStubAndroid marketLogic = null;
	private AsyncWupOption wupOption;

	/**
	 * Every list, detail and batch handler calls this without a null check, so setListener must
	 * run before those requests are sent.
	 */
	private StoreListCallback listener;
	
	private StoreWupManager2() {
		marketLogic = new WatchMarketLogicStubAndroid("watchMarketLogic");
		wupOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST, null);
	}

	/**
	 * StoreWupUtils.buildUserAuthInfo throws NullPointerException when no account is logged in.
	 * Only WupException is caught by the request methods, so the exception leaves the public
	 * method that called this builder, as it does for the other builders that add auth info.
	 */
	private GetPkgInfoBatchReq buildPkgInfoBatchReq(int reqType, ArrayList<PkgVerInfo> pkgList) {
		GetPkgInfoBatchReq req = new GetPkgInfoBatchReq();
		req.setStBaseInfo(StoreWupUtils.buildDeviceBaseInfo());
		req.setStAuthInfo(StoreWupUtils.buildUserAuthInfo());
		req.setVPkgList(pkgList);
		req.setEReqType(reqType);
		return req;
	}
	
	/**
	 * Carries no auth info, so lookups by package name do not depend on a logged-in account.
	 */
	private GetWatchDetailByPkgNameReq buildWatchDetailByPkgNameReq(int reqType, String packageName, int verCode) {
		GetWatchDetailByPkgNameReq req = new GetWatchDetailByPkgNameReq();
		req.setStBaseInfo(StoreWupUtils.buildDeviceBaseInfo());
		req.setEReqType(reqType);
		req.setSPackageName(packageName);
		req.setIVerCode(verCode);
		return req;
	}
	
	/**
	 * Like the package-name detail request, this sends only device info and the package names.
	 */
	private GetDefaultWatchDialICONReq buildDefaultIconReq(ArrayList<String> pkgNames) {
		GetDefaultWatchDialICONReq req = new GetDefaultWatchDialICONReq();
		req.setStBaseInfo(StoreWupUtils.buildDeviceBaseInfo());
		req.setVPkgNameList(pkgNames);
		return req;
	}

	private ReportUserActionReq buildReportUserActionReq(
			ArrayList<PackageInfo> packageList) {
		ReportUserActionReq req = new ReportUserActionReq();
		req.setStBaseInfo(StoreWupUtils.buildDeviceBaseInfo());
		req.setStAuthInfo(StoreWupUtils.buildUserAuthInfo());
		req.setVPackgaeList(packageList);
		return req;
	}

	private GetWatchDetailReq buildWatchDetailReq(int reqType, int id) {
		GetWatchDetailReq req = new GetWatchDetailReq();
		req.setStBaseInfo(StoreWupUtils.buildDeviceBaseInfo());
		req.setStAuthInfo(StoreWupUtils.buildUserAuthInfo());
		req.setEReqType(reqType);
		req.setId(id);
		return req;
	}

	/**
	 * The category id is fixed at 1 for every list request; startPos and pageSize go to the server
	 * unchanged.
	 */
	private GetWatchListReq buildWatchListReq(int reqType, int startPos, int pageSize) {
		GetWatchListReq req = new GetWatchListReq();
		req.setStBaseInfo(StoreWupUtils.buildDeviceBaseInfo());
		req.setStAuthInfo(StoreWupUtils.buildUserAuthInfo());
		req.setEReqType(reqType);
		req.setICategoryId(1);
		req.setIStartPos(startPos);
		req.setIPageSize(pageSize);
		return req;
	}

	/**
	 * Returns true when the response carries an error code or no data.
	 * Known error codes are reported to the listener.
	 */
	private boolean checkReceiveError(int iRet, byte[] data, int rspType, int operType) {
		// Starts as an error and is cleared only when iRet is 0 and the payload is non-empty.
		// Error types sent to the listener are 3 for system, parameter and device-info errors, 5
		// for auth errors, 2 for no more list items and 1 for a missing detail.
		boolean isError = true;
		if (iRet != 0 || data == null || data.length <= 0) {
			QRomLog.w(TAG, "handleReceiveAllDataError iRet = " + iRet
					+ ", rspType = " + rspType + ", operType = " + operType);
			switch (iRet) {
				case E_WATCHMARKET_RTN_CODE._EWRC_SYS_ERR:
					QRomLog.e(TAG, "handleReceiveAllDataError iRet = " + iRet + " SYS ERROR");
					listener.onError(operType, 3);
					break;
				case E_WATCHMARKET_RTN_CODE._EWRC_ERR_PARAM:
					QRomLog.e(TAG, "handleReceiveAllDataError iRet = " + iRet + " error PARAM");
					listener.onError(operType, 3);
					break;
				case E_WATCHMARKET_RTN_CODE._EWRC_AUTH_ILLEGAL:
					QRomLog.e(TAG, "handleReceiveAllDataError iRet = " + iRet + " AUTH ILLEGAL");
					listener.onError(operType, 5);
					break;
				case E_WATCHMARKET_RTN_CODE._EWRC_AUTH_INVALID:
					QRomLog.e(TAG, "handleReceiveAllDataError iRet = " + iRet + " AUTH INVALID");
					listener.onError(operType, 5);
					break;
				case E_WATCHMARKET_RTN_CODE._EWRC_LIST_NOMORE:
					QRomLog.w(TAG, "handleReceiveAllDataError iRet = " + iRet + " NO MORE LIST");
					listener.onError(operType, 2);
					break;
				case E_WATCHMARKET_RTN_CODE._EWRC_DETAIL_NOT_EXIST:
					QRomLog.e(TAG, "handleReceiveAllDataError iRet = " + iRet + " this ID is NOT EXIST");
					listener.onError(operType, 1);
					break;
				case E_WATCHMARKET_RTN_CODE._EWRC_NOT_FIND_DEVINCE_INFO:
					QRomLog.e(TAG, "handleReceiveAllDataError iRet = " + iRet + " not find DEVICE INFO");
					listener.onError(operType, 3);
					break;
				default:
					// An unlisted iRet with data present still makes the method return true, but
					// the listener hears nothing. For example, iRet 99 with a 10-byte payload is
					// logged and the caller stops silently. An unlisted iRet with an empty payload
					// gets type 3.
					if (data == null || data.length == 0) {
						QRomLog.e(TAG, "handleReceiveAllDataError iRet = " + iRet
								+ ", rspType = " + rspType + ", operType = " + operType + ", data is EMPTY!");
						listener.onError(operType, 3);
					}
					break;
			}
		} else {
			isError = false;
		}
		return isError;
	}

	private PackageInfo buildPackageInfo(String packageName, int verCode,
			int actionType) {
		PackageInfo info = new PackageInfo();
		info.setSPackageName(packageName);
		info.setIVerCode(verCode);
		info.setEActionType(actionType);
		return info;
	}

	/**
	 * A null or empty list returns at once without calling the callback. All names are sent, but
	 * only the first name's URL is reported. If the server's map lacks that name, Map.get gives
	 * null and onIconLoaded receives null. The callback may be null.
	 */
	public void fetchDefaultWatchDialIcons(final ArrayList<String> packageNames, final DefaultIconCallback callback) {
		if(packageNames == null || packageNames.isEmpty()){
			return;
		}
		GetDefaultWatchDialICONReq req = buildDefaultIconReq(packageNames);
		try {
			WatchMarketLogicStubAndroid.IGetDefaultWatchDialICONCallback iGetDefaultWatchDialICONCallback = new WatchMarketLogicStubAndroid.IGetDefaultWatchDialICONCallback() {
				@Override
				public void onGetDefaultWatchDialICONCallback(WatchMarketLogicStubAndroid.GetDefaultWatchDialICONResult result) {
					int ret = result.getRet();
					int errorCode = result.getErrorCode();
					QRomLog.d(TAG, "ret:" + ret + ",errorCode:" + errorCode);
					if (errorCode == 0 && ret == 0) {
						Map<String, String> iconUrls = result.getStRsp().getMICON();
						if (callback != null) {
							// The anonymous callback reads packageNames when the reply arrives, so
							// the caller's list must keep its first element until then.
							String url = iconUrls.get(packageNames.get(0));
							callback.onIconLoaded(url);
						}

					} else {
						if (callback != null) {
							callback.onIconFailed(packageNames.get(0));
						}
					}
				}
			};
			marketLogic.asyncGetDefaultWatchDialICON(req, iGetDefaultWatchDialICONCallback, wupOption);
		} catch (WupException e) {
			// A send failure calls onIconFailed synchronously, on the caller's thread, before this
			// method returns.
			e.printStackTrace();
			if (callback != null) {
				callback.onIconFailed(packageNames.get(0));
			}
		}
	}

	public static StoreWupManager2 getInstance() {
		return InstanceHolder.instance;
	}

	/**
	 * The response-type check always passes when called from handleListData's banner case.
	 * operType 3, from requestRecommendList, gives storeType 2; any other value, such as 4 from
	 * requestBannerList, gives storeType 1.
	 */
	private void handleBannerListData(int operType, int rspType, int total, byte[] data) {
		int storeType;
		if (rspType != E_WATCH_RESPONSE_TYPE._EWRSPT_WATCHBANNERLISTINFO) {
			return;
		}
		if (operType == 3) {
			storeType = 2;
		} else {
			storeType = 1;
		}
		JceInputStream jceInputStream = new JceInputStream(data);
		jceInputStream.setServerEncoding("utf8");
		WatchBannerListInfo stWatchBannerListInfo = new WatchBannerListInfo();
		stWatchBannerListInfo.readFrom(jceInputStream);
		QRomLog.i(TAG, "storeType = " + storeType + ", data.length = " + data.length);
		if (stWatchBannerListInfo.getVBannerList() != null
				&& stWatchBannerListInfo.getVBannerList().size() > 0) {
			// This loop only logs; the listener gets the converted list built below.
			for (WatchBannerInfo info : stWatchBannerListInfo.getVBannerList()) {
				QRomLog.w(TAG, "storeType = " + storeType + ", info bannerType = " + info.getEBannerType()
						+ ", id " + info.getId() + ", picUrl = " + info.getSPicUrl());
			}
		} else {
			QRomLog.w(TAG, "storeType = " + storeType + ", bannerInfos = " + stWatchBannerListInfo.getITotal()
					+ ", bannerInfos.getVBannerList() is NULL or EMPTY");
		}
		BannerListInfo watchfaceBannerList = InfoConverter.toBannerList(stWatchBannerListInfo);
		if (watchfaceBannerList == null) {
			QRomLog.w(TAG, "watchfaceBannerList is NULL");
			listener.onError(operType, 3);
		} else {
			QRomLog.i(TAG, "storeType = " + storeType + ", total = " + total
					+ ", watchfaceBannerList ---- " + watchfaceBannerList.toString());
			listener.onBannerListLoaded(storeType, total, watchfaceBannerList);
		}
	}

	/**
	 * The store type comes from the response type, not from operType: 1 for a dial detail and 2
	 * for an app detail. Any other response type leaves info null and is reported as type 3, with
	 * storeType still -1 in the log.
	 */
	private void handleDetailData(long requestId, int operType, int iRet, byte[] data, int rspType) {
		if (checkReceiveError(iRet, data, rspType, operType)) {
			return;
		}
		QRomLog.v(TAG, "handleGetDetailData iRet = " + iRet + ", rspType = " + rspType
				+ ", data.length = " + data.length);
		AppDetailBase info = null;
		// Both branches read from this one stream, and at most one of them runs because the
		// response types differ.
		JceInputStream jceInputStream = new JceInputStream(data);
		jceInputStream.setServerEncoding("utf8");
		int storeType = -1;
		if (rspType == E_WATCH_RESPONSE_TYPE._EWRSPT_WATCHDIALDETAILINFO) {
			WatchDialDetail stWatchDialDetail = new WatchDialDetail();
			stWatchDialDetail.readFrom(jceInputStream);
			info = InfoConverter.toWatchfaceDetail(stWatchDialDetail);
			storeType = 1;
		}
		if (rspType == E_WATCH_RESPONSE_TYPE._EWRSPT_WATCHAPPDETAILINFO) {
			WatchAppDetail stWatchAppDetail = new WatchAppDetail();
			stWatchAppDetail.readFrom(jceInputStream);
			info = InfoConverter.toAppDetail(stWatchAppDetail);
			storeType = 2;
		}
		if (info == null) {
			QRomLog.w(TAG, "info is NULL, storeType = " + storeType);
			listener.onError(operType, 3);
		} else {
			listener.onAppDetailLoaded(storeType, info);
		}
	}

	private void handleError(int operType, int ret, long requestId,
			int errorCode, String errorMsg) {
		QRomLog.e(TAG, "handleError operType = " + operType + ", requestId = " + requestId
				+ ", ret = " + ret + ", errorCode = " + errorCode + ", errorMsg = " + errorMsg);
		// Defaults to 4, the same type the request methods use when sending throws. ret -2 or -3
		// becomes 5, the type checkReceiveError uses for auth errors. A nonzero errorCode with ret
		// 0 stays 4.
		int errType = 4;
		switch (ret) {
		case -2:
		case -3:
			errType = 5;
			QRomLog.e(TAG, "handleError ret = " + ret);
			break;
		default:
			break;
		}
		listener.onError(operType, errType);
	}

	/**
	 * @Description: 处理获取wupData流的消息
	 */
	private void handleInfoListData(long requestId, int operType, int iRet, byte[] data, int rspType) {
		// Only operType 9 (dial batch) and 10 (app batch) are decoded. Any other value passes the
		// error check and then does nothing, with no listener call.
		if (checkReceiveError(iRet, data, rspType, operType)) {
			return;
		}

		// 获取表盘列表
		if (operType == 9) {
			WatchDialListInfo dialListInfo = new WatchDialListInfo();
			JceInputStream jceInputStream = new JceInputStream(data);
			jceInputStream.setServerEncoding("utf8");
			dialListInfo.readFrom(jceInputStream);
			// Logs each package name only; the decoded struct goes to the listener unconverted,
			// unlike the list-page path.
			for (int i = 0; i < dialListInfo.getVDialList().size(); i++) {

				QRomLog.d(TAG, "WatchDialListInfo  =" + dialListInfo.getVDialList().get(i).getSPkgName());
			}
			listener.onWatchfaceListLoaded(dialListInfo);

		}

		// 获取应用列表
		if (operType == 10) {
			WatchAppListInfo stWatchAppListInfo = new WatchAppListInfo();
			JceInputStream jceInputStream = new JceInputStream(data);
			jceInputStream.setServerEncoding("utf8");
			stWatchAppListInfo.readFrom(jceInputStream);
			for (int i = 0; i < stWatchAppListInfo.getVAppList().size(); i++) {
				QRomLog.d(TAG, String.format("appInfos: FileName = %s, packageName = %s version = %d",
						stWatchAppListInfo.getVAppList().get(i).getSName(),
						stWatchAppListInfo.getVAppList().get(i).getSWatchPkgName(),
						stWatchAppListInfo.getVAppList().get(i).getIWatchVerCode()));
			}
			listener.onAppListLoaded(stWatchAppListInfo);
		}
	}

	/**
	 * @Description: 处理获取list类型的数据
	 */
	private void handleListData(long requestId, int operType, GetWatchListRsp rsp) {
		// A null response is only logged, and the listener is not told.
		if (rsp == null) {
			QRomLog.w(TAG, "handleSucceedData struct is NULL");
		} else {
			int iRet = rsp.getIRet();
			int total = rsp.getITotal();
			int rspType = rsp.getERspType();
			byte[] data = rsp.getVData();
			// total is read before the error check so that it can go to the listener with the
			// converted list; it is the server's count, not the size of this page.
			if (checkReceiveError(iRet, data, rspType, operType)) {
				return;
			}
			QRomLog.v(TAG, "handleGetListData iRet = " + iRet + ", total = " + total
					+ ", rspType = " + rspType + ", data.length = "
					+ data.length + ", operType = " + operType);
			switch (rspType) {
			case E_WATCH_RESPONSE_TYPE._EWRSPT_WATCHAPPLISTINFO:
				// The list-page path decodes through QRomWupDataBuilder, while the other handlers
				// use a JceInputStream; both read the payload as UTF-8.
				WatchAppListInfo stWatchAppListInfo = (WatchAppListInfo) QRomWupDataBuilder.parseBytesToJceStruct(
						data, new WatchAppListInfo(), "utf8");
				List<StoreAppDetailInfo2> appInfos = InfoConverter.toAppInfoList(stWatchAppListInfo);
				if (appInfos == null) {
					QRomLog.w(TAG, "appBaseInfos is NULL");
					listener.onError(operType, 3);
				} else {
					listener.onAppInfosLoaded(total, appInfos);
				}
				break;
			case E_WATCH_RESPONSE_TYPE._EWRSPT_WATCHDIALLISTINFO:
				WatchDialListInfo stWatchDialListInfo = (WatchDialListInfo) QRomWupDataBuilder.parseBytesToJceStruct(
						data, new WatchDialListInfo(), "utf8");
				List<WatchfaceInfo2> watchfaceInfos = InfoConverter.toWatchfaceInfoList(stWatchDialListInfo);
				if (watchfaceInfos == null) {
					QRomLog.w(TAG, "watchfaceBaseInfos is NULL");
					listener.onError(operType, 3);
				} else {
					listener.onWatchfaceInfosLoaded(total, watchfaceInfos);
				}
				break;
			case E_WATCH_RESPONSE_TYPE._EWRSPT_WATCHBANNERLISTINFO:
				handleBannerListData(operType, rspType, total, data);
				break;
			// Unknown response types are logged only, with no listener call.
			default:
				QRomLog.w(TAG, "handleGetListData rspType " + rspType + " is NOT define.");
				break;
			}
		}
	}

	private void reportPackageList(ArrayList<PackageInfo> packageList) {
		ReportUserActionReq req = buildReportUserActionReq(packageList);
		requestReportUserAction(req);
	}

	/**
	 * operType is carried by the callback object and reported back unchanged, whether the reply
	 * succeeds or fails.
	 */
	private void requestPkgInfoBatch(int reqType, ArrayList<PkgVerInfo> pkgList, int operType) {
		GetPkgInfoBatchReq req = buildPkgInfoBatchReq(reqType, pkgList);
		// A WupException here and in the other list and detail request methods reaches the
		// listener as a transport error (type 4), as a failed call does in handleError.
		try {
			QRomLog.v(TAG, "getWatchfaceInfosBatch requestId = " + marketLogic.asyncGetPkgInfoBatch(req,
					new PkgInfoBatchCallback(operType), wupOption).getRequestId() + ", operType = " + operType);
		} catch (WupException e) {
			e.printStackTrace();
			listener.onError(operType, 4);
		}
		
	}
	
	private void requestWatchDetailByPkgName(int reqType, int operType, String packageName, int verCode) {
		GetWatchDetailByPkgNameReq req = buildWatchDetailByPkgNameReq(reqType, packageName, verCode);
		try {
			QRomLog.v(TAG, "getWatchDetailByPkgName requestId = " + marketLogic.asyncGetWatchDetailByPkgName(req,
					new WatchDetailByPkgNameCallback(operType), wupOption).getRequestId() + ", operType = " + operType);
		} catch (WupException e) {
			e.printStackTrace();
			listener.onError(operType, 4);
		}
	}

	/**
	 * Unlike the other request methods, a send failure is only printed, because reports have no
	 * listener route.
	 */
	private void requestReportUserAction(ReportUserActionReq req) {
		try {
			QRomLog.v(TAG, "asyncReportUserAction requestId = "
					+ marketLogic.asyncReportUserAction(req, reportCallback, wupOption).getRequestId());
		} catch (WupException e) {
			e.printStackTrace();
		}
	}
	private void requestWatchDetail(int reqType,int id, int operType) {
		GetWatchDetailReq req = buildWatchDetailReq(reqType, id);
		try {
			QRomLog.v(TAG, "getWatchDetail requestId = " + marketLogic.asyncGetWatchDetail(req,
					new WatchDetailCallback(operType), wupOption).getRequestId() + ", operType = " + operType);
		} catch (WupException e) {
			e.printStackTrace();
			listener.onError(operType, 4);
		}
	}

	private void requestWatchList(int reqType, int startPos, int pageSize, int operType) {
		GetWatchListReq req = buildWatchListReq(reqType, startPos, pageSize);
		try {
			QRomLog.v(TAG, "getWatchList requestId = " + marketLogic.asyncGetWatchList(req, new WatchListCallback(
					operType), wupOption).getRequestId() + ", operType = " + operType);
		} catch (WupException e) {
			e.printStackTrace();
			listener.onError(operType, 4);
		}
	}

	/**
	 * Wraps one action in a one-element list, since the report request takes a list.
	 */
	private void sendPackageAction(String packageName, int verCode, int activityType) {
		ArrayList<PackageInfo> packageList = new ArrayList<PackageInfo>();
		packageList.add(buildPackageInfo(packageName, verCode, activityType));
		reportPackageList(packageList);
	}

	/**
	 * operTypes used here: 1 dial list, 2 app list, 3 recommend list, 4 banner list, 5 app detail,
	 * 6 dial detail, 7 and 8 dial and app detail by package, 9 and 10 dial and app batch.
	 */
	public void fetchWatchAppDetail(int id) {
		requestWatchDetail(E_WATCH_REQUEST_TYPE._EWREQT_WATCHAPPDETAIL, id, 5);
	}

	/**
	 * The reply arrives as operType 8 and, like every detail reply, is decoded by response type.
	 */
	public void fetchWatchAppDetailByPkgName(String packageName, int verCode) {
		requestWatchDetailByPkgName(E_WATCH_REQUEST_TYPE._EWREQT_WATCHAPPDETIALBYPKG, 8, packageName, verCode);
	}
	
	/**
	 * The reply is decoded as a WatchAppListInfo because operType is 10.
	 */
	public void fetchWatchAppInfos(ArrayList<PkgVerInfo> pkgList) {
		requestPkgInfoBatch(E_WATCH_REQUEST_TYPE._EWREQT_WATCHAPPBATCH, pkgList, 10);
	}

	public void fetchWatchDialDetail(int id) {
		requestWatchDetail(E_WATCH_REQUEST_TYPE._EWREQT_WATCHDIALDETAIL, id, 6);
	}

	public void fetchWatchDialDetailByPkgName(String packageName, int verCode) {
		requestWatchDetailByPkgName(E_WATCH_REQUEST_TYPE._EWREQT_WATCHDIALDETAILBYPKG, 7, packageName, verCode);
	}

	/**
	 * The reply is decoded as a WatchDialListInfo because operType is 9.
	 */
	public void fetchWatchDialInfos(ArrayList<PkgVerInfo> pkgList) {
		requestPkgInfoBatch(E_WATCH_REQUEST_TYPE._EWREQT_WATCHDIALBATCH, pkgList, 9);
	}

	/**
	 * A removal is reported with version code 0.
	 */
	public void reportWatchfaceDeleted(String packageName) {
		sendPackageAction(packageName, 0, E_USER_ACTION_TYPE._EUAT_UNSTALL_DAIL);
	}

	/**
	 * As for watch faces, a removal is sent with version code 0.
	 */
	public void reportAppDeleted(String packageName) {
		sendPackageAction(packageName, 0, E_USER_ACTION_TYPE._EUAT_UNSTALL_APP);
	}

	public void reportWatchfaceInstalled(String packageName, int verCode) {
		sendPackageAction(packageName, verCode, E_USER_ACTION_TYPE._EUAT_INSTALL_DAIL);
	}

	public void reportAppInstalled(String packageName, int verCode) {
		sendPackageAction(packageName, verCode, E_USER_ACTION_TYPE._EUAT_INSTALL_APP);
	}

	public void requestAppList(int startPos, int pageSize) {
		requestWatchList(E_WATCH_REQUEST_TYPE._EWREQT_WATCHAPPMARKETLIST, startPos, pageSize, 2);
	}

	public void requestBannerList(int startPos, int pageSize) {
		// Passes operType 4, so handleBannerListData labels these banners storeType 1.
		requestWatchList(E_WATCH_REQUEST_TYPE._EWREQT_WATCHDIALBANNERLIST, startPos, pageSize, 4);
	}

	public void requestDialList(int startPos, int pageSize) {
		requestWatchList(E_WATCH_REQUEST_TYPE._EWREQT_WATCHDIALMARKETLIST, startPos, pageSize, 1);
	}

	public void requestRecommendList(int startPos, int pageSize) {
		// Passes operType 3, which handleBannerListData maps to storeType 2 if the reply is a
		// banner list.
		requestWatchList(E_WATCH_REQUEST_TYPE._EWREQT_WATCHBANNERLIST, startPos, pageSize, 3);
	}

	/**
	 * Replaces any earlier listener. Replies to requests still in flight go to whichever listener
	 * is set when they arrive.
	 */
	public void setListener(StoreListCallback listener) {
		this.listener = listener;
	}
}
