/*
 * Binds one watch face to a grid cell with an image, a name and an action button driven by the
 * face's local status code. createView inflates the cell and stores its views in fields, so it
 * must run before bindView, which fills them and stores the WatchfaceInfo2 as the button's tag.
 * The click listener reads that tag and, by status, requests a download, cancels the running
 * download, requests an install, or asks for the face to be replaced on the watch.
 */
package com.alvalin.tws.phoneside.store.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.alvalin.tws.phoneside.store.R;
import com.alvalin.tws.phoneside.store.data.StoreInitializer;
import com.alvalin.tws.phoneside.store.util.AppInstallCheckUtil;
import com.alvalin.tws.phoneside.store.info.WatchfaceInfo2;
import com.alvalin.tws.phoneside.store.task.StoreTaskManager2;
import com.alvalin.tws.phoneside.store.views.base.BaseViewHolder;
import com.alvalin.tws.phoneside.store.watchface.WatchfaceRequester;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.download.store.QRomDownloadManager;

import qrom.component.download.QRomDownloadData;
import qrom.component.log.QRomLog;

public class WatchFaceItemViewHolder extends BaseViewHolder<WatchfaceInfo2> {

    private NetworkImageView imageView;
    private TextView nameTextView;
    private StatusButton actionButton;
    /**
     * Reads the tag from the holder's own actionButton rather than the clicked view; both are the
     * same button, because createView attaches the listener only there. The tag stays null until
     * the first bindView.
     */
    private View.OnClickListener actionClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            WatchfaceInfo2 baseInfo = (WatchfaceInfo2) actionButton.getTag();
            if (baseInfo == null) {
                QRomLog.e("WatchFaceItemViewHolder", "ActionBtn onclick occur an error , tag data : info  is null !!");
                return;
            }
            // Statuses 0, 1, 2 and 7 download, 3 cancels, 4 installs and 6 replaces; unlike the
            // detail screen, 4 does not go on to replace, and 5, 8 or any other value do nothing.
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
                    break;
                case 6:
                    replaceWatchFace(baseInfo);
                    break;
            }
        }

    };

    private void startDownload(WatchfaceInfo2 info) {
        StoreTaskManager2.getInstance().requestDownload(GlobalObj.g_appContext, info);
    }

    /**
     * The task is found by download URL; when no task matches, nothing is cancelled.
     */
    private void cancelDownload(WatchfaceInfo2 info) {
        QRomDownloadData downloadData = QRomDownloadManager.getInstance(GlobalObj.g_appContext)
                .getTaskDataByUrl(info.getDownloadUrl());
        if (downloadData != null) {
            QRomDownloadManager.getInstance(GlobalObj.g_appContext).cancelTask(
                    downloadData.getId());
        }
    }

    /**
     * Both install and replace run only while checkDeviceConnected returns true, each passing its
     * own string resource; the install passes type 1 and the package name.
     */
    private void installWatchFace(WatchfaceInfo2 info) {
        if(AppInstallCheckUtil.checkDeviceConnected(true, R.string.disconnect_cannot_install)) {
            StoreTaskManager2.getInstance().requestInstall(GlobalObj.g_appContext,
                    1, info.getPackageName(), true);
        }
    }

    private void replaceWatchFace(WatchfaceInfo2 info) {
        if (AppInstallCheckUtil.checkDeviceConnected(true, R.string.disconnect_cannot_replace)) {
            WatchfaceRequester.getInstance().reqReplaceWatchface(info.getPackageName(), null);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, int position, ViewGroup parent) {
        // Inflated with a null root, so the layout's root layout parameters are not applied here.
        View convertView = inflater.inflate(R.layout.store_watch_grid_view_item, null);
        imageView = (NetworkImageView) convertView.findViewById(R.id.watch_face_image_view);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        nameTextView = (TextView) convertView.findViewById(R.id.watch_face_name_text_view);
        actionButton = (StatusButton) convertView.findViewById(R.id.watch_face_action_button);
        actionButton.setOnClickListener(actionClickListener);
        return convertView;
    }

    /**
     * There is no null check, so info must be non-null, because its status is read first. Status 3
     * shows progress 30 as "30%" on both text and bar, and an unmatched value keeps the button's
     * previous state.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void bindView(int position, WatchfaceInfo2 info) {
        switch (info.getLocalStatus()) {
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
                actionButton.setText(info.getLocalProgress() + "%");
                actionButton.setProgress(info.getLocalProgress());
                actionButton.setStatusButtonMode(true);
                actionButton.setStatusButtonBlackOrGreen(false);
                break;
            case 4:
                actionButton.setProgress(0);
                actionButton.setText(R.string.store_install);
                actionButton.setStatusButtonMode(true);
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
        // The default image is set before the URL so it shows while the image loads; spaces in the
        // URL become %20, as in "face 1.png" to "face%201.png".
        imageView.setDefaultImageResId(R.drawable.ic_watchface_loading);
        String iconUrl = info.getIconUrl().replaceAll(" ", "%20");
        imageView.setImageUrl(iconUrl, StoreInitializer.getInstance().getImageLoader());
        nameTextView.setText(info.getName());
        // The tag is set last, after the button state, so the click listener sees the entry this
        // cell now shows.
        actionButton.setTag(info);
    }
}
