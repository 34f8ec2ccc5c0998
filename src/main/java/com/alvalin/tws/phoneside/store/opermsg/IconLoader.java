/*
 * Downloads the icon of each operation message through a Volley queue and reports the whole batch
 * at once. requestIcons records the batch size, then each success or error response funnels into
 * onIconDecoded, which appends an icon entry to a shared list, with PNG bytes on success and no
 * data on error. When the list reaches the expected count, the listener gets the success or the
 * failure callback depending on whether any request failed, and the state is reset so a new batch
 * can start. Only one batch runs at a time; a call made while a batch is in flight is ignored.
 */
package com.alvalin.tws.phoneside.store.opermsg;

import TRom.OperationMsgIconInfo;
import TRom.OperationMsgInfo;

import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.tencent.tws.framework.global.GlobalObj;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

/**
 * 下载运营位图标：
 * 逐个请求图标并转为PNG数据，全部返回后通过回调通知图标信息列表
 */
public class IconLoader {

    private static final String TAG = IconLoader.class.getSimpleName();
    /**
     * Set by any error response in the current batch; a single failure turns the final callback
     * into onReqIconsError even if the other icons loaded.
     */
    private boolean hasError = false;
    private int expectedCount = 0;
    private boolean taskRunning = false;
    private ArrayList<OperationMsgIconInfo> pendingIcons = new ArrayList<OperationMsgIconInfo>();
    private IconLoadCallback listener;
    private RequestQueue mQueue;

    private IconLoader() {
    }

    public static IconLoader getInstance() {
        return IconLoaderHolder.INSTANCE;
    }

    private void onIconDecoded(String sIconUrl, Bitmap bitmap) {
        OperationMsgIconInfo infoIcon = new OperationMsgIconInfo();
        infoIcon.sIconUrl = sIconUrl;
        if (bitmap != null) {
            infoIcon.vData = OperMsgUtil.toPngBytes(bitmap);
        }

        pendingIcons.add(infoIcon);
        // Completion is counted by entries, not by URL, so a batch of three reports after the
        // third response in whatever order the responses arrive.
        if (pendingIcons.size() == expectedCount) {
            QRomLog.d(TAG, "[updateTaskInfos] request icons complete mHasError=" + hasError);
            if (hasError) {
                notifyFailure(pendingIcons);
            } else {
                notifySuccess(pendingIcons);
            }

            // Reset runs after the callback and clears the same list object the callback received,
            // so a listener that keeps that list sees it emptied.
            resetState();
        }
    }

    private void notifyFailure(ArrayList<OperationMsgIconInfo> msgIconList) {
        if (listener != null) {
            listener.onReqIconsError(msgIconList);
        }
    }

    private void resetState() {
        expectedCount = 0;
        hasError = false;
        taskRunning = false;
        pendingIcons.clear();
    }

    private void notifySuccess(ArrayList<OperationMsgIconInfo> msgIconList) {
        if (listener != null) {
            listener.onReqIconsSuccess(msgIconList);
        }
    }

    private void beginTask(ArrayList<OperationMsgInfo> operMsgList) {
        expectedCount = operMsgList.size();
        hasError = false;
        taskRunning = true;
        pendingIcons.clear();
    }

    public void setCallback(IconLoadCallback listener) {
        this.listener = listener;
    }

    public void requestIcons(ArrayList<OperationMsgInfo> operMsgList) {
        // A second call while a batch is running is dropped without any callback.
        if (taskRunning) {
            QRomLog.d(TAG, "[reqIcons] has a running task return");
            return;
        }

        if (operMsgList == null || operMsgList.size() == 0) {
            QRomLog.d(TAG, "[reqIcons] operMsgInfo is empty");
            // Null or empty input reports failure with a null list rather than an empty one.
            notifyFailure(null);
            return;
        }

        // One request queue, made for the first batch, serves every batch after it.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(GlobalObj.g_appContext);
        }
        beginTask(operMsgList);
        for (final OperationMsgInfo operMsgInfo : operMsgList) {
            // Max width and height of 0 ask Volley for the image at its decoded size without
            // scaling; RGB_565 uses half the memory per pixel of ARGB_8888.
            mQueue.add(new ImageRequest(operMsgInfo.sIconUrl,
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap response) {
                            QRomLog.d(TAG, "[onResponse] iconUrl=" + operMsgInfo.sIconUrl);
                            onIconDecoded(operMsgInfo.sIconUrl, response);
                        }
                    }, 0, 0, Bitmap.Config.RGB_565,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The flag is set before onIconDecoded so that, if this is the last
                            // response of the batch, the batch is reported as failed.
                            hasError = true;
                            QRomLog.d(TAG, "[onErrorResponse] iconUrl=" + operMsgInfo.sIconUrl);
                            onIconDecoded(operMsgInfo.sIconUrl, null);
                        }
                    }));
        }
    }

    public interface IconLoadCallback {
        public void onReqIconsError(ArrayList<OperationMsgIconInfo> operMsgInfoList);
        public void onReqIconsSuccess(ArrayList<OperationMsgIconInfo> operMsgInfoList);
    }

    private static class IconLoaderHolder {
        private static final IconLoader INSTANCE = new IconLoader();
    }
}
