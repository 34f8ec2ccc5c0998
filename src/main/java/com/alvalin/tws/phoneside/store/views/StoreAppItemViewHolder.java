/*
 * Binds one store app entry to a grid cell that shows an icon, a name, a size and one action
 * button whose label and click behaviour both follow the entry's local status code. createView
 * inflates the cell and keeps its child views in fields, so it must run before bindView, which
 * fills those fields and stores the entry as the button's tag. The shared click listener reads
 * that tag back and, by status, asks StoreTaskManager2 to download or install, or asks
 * QRomDownloadManager to cancel the running task. An entry that fails
 * AppInstallCheckUtil.isWatchAppValid gets no visible button, and its clicks are ignored.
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
import com.alvalin.tws.phoneside.store.file.FileSizeFormatter;
import com.alvalin.tws.phoneside.store.info.StoreAppDetailInfo2;
import com.alvalin.tws.phoneside.store.task.StoreTaskManager2;
import com.alvalin.tws.phoneside.store.views.base.BaseViewHolder;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.download.store.QRomDownloadManager;

import qrom.component.download.QRomDownloadData;
import qrom.component.log.QRomLog;

public class StoreAppItemViewHolder extends BaseViewHolder<StoreAppDetailInfo2> {

    private NetworkImageView imageView;
    private TextView nameTextView;
    private TextView sizeTextView;
    private StatusButton actionButton;
    /**
     * One listener instance serves the button and learns which entry was clicked only from the
     * view's tag, so the tag is null only while bindView has never run with a non-null entry.
     */
    private View.OnClickListener actionClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            StoreAppDetailInfo2 baseInfo = (StoreAppDetailInfo2) view.getTag();
            if (baseInfo == null) {
                QRomLog.e("StoreAppItemViewHolder", "ActionBtn onclick occur an error , tag data : baseInfo  is null !!");
                return;
            }
            // This is checked again at click time, in addition to bindView hiding the button, so a
            // tagged entry that is not valid does nothing.
            if (!AppInstallCheckUtil.isWatchAppValid(baseInfo)) {
                return;
            }
            // Statuses 0, 1, 2 and 7 start a download, 3 cancels it and 4 installs; 5, 6 and any
            // other value match no case, so the click does nothing.
            switch (baseInfo.getLocalStatus()) {
                case 0:
                case 1:
                case 2:
                case 7:
                    startAction(baseInfo);
                    break;
                case 3:
                    cancelDownload(baseInfo);
                    break;
                case 4:
                        installApp(baseInfo);
                    break;
            }
        }

    };

    /**
     * The watch download is always requested. The phone-side download follows only when all three
     * checks pass, and because && short-circuits, the installed check runs first: an already
     * installed phone package skips the validity and SDK checks.
     */
    private void startAction(StoreAppDetailInfo2 info) {
        StoreTaskManager2.getInstance().requestDownload(GlobalObj.g_appContext, info);
        if (!AppInstallCheckUtil.isPackageInstalled(info.getPhonePackageName()) 
                && AppInstallCheckUtil.isPhoneAppValid(info) 
                && AppInstallCheckUtil.isSdkVersionSupported(info)) {
            StoreTaskManager2.getInstance().requestDownloadPhone(GlobalObj.g_appContext, info.getPhoneAppInfo());
        }
    }

    /**
     * The running task is found by the entry's download URL; when the download manager has no task
     * for that URL, the click changes nothing.
     */
    private void cancelDownload(StoreAppDetailInfo2 info) {
        QRomDownloadData downloadData = QRomDownloadManager.getInstance(GlobalObj.g_appContext)
                .getTaskDataByUrl(info.getDownloadUrl());
        if (downloadData != null) {
            QRomDownloadManager.getInstance(GlobalObj.g_appContext).cancelTask(
                    downloadData.getId());
        }
    }

    /**
     * The install is requested only when checkDeviceConnected returns true, and it is keyed by the
     * watch package name rather than the phone one.
     */
    private void installApp(StoreAppDetailInfo2 info) {
        if(AppInstallCheckUtil.checkDeviceConnected(true, R.string.disconnect_cannot_install)) {
            StoreTaskManager2.getInstance().requestInstall(GlobalObj.g_appContext,
                    2, info.getWatchPackageName(), true);
        }
        
    }

    @Override
    public View createView(LayoutInflater inflater, int position, ViewGroup parent) {
        // Inflated with a null root, so the layout's root layout parameters are not applied here.
        View convertView = inflater.inflate(R.layout.store_app_grid_view_item, null);
        imageView = (NetworkImageView) convertView.findViewById(R.id.app_image_view);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        nameTextView = (TextView) convertView.findViewById(R.id.app_name_text_view);
        sizeTextView = (TextView) convertView.findViewById(R.id.app_size_text_view);
        actionButton = (StatusButton) convertView.findViewById(R.id.app_action_button);
        // Attaching the listener once here, not in bindView, is enough because the listener
        // resolves the entry from the tag on every click.
        actionButton.setOnClickListener(actionClickListener);
        return convertView;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void bindView(int position, StoreAppDetailInfo2 baseInfo) {
        // A null entry leaves every view as the previous binding set it, including the tag.
        if (baseInfo != null) {
            imageView.setDefaultImageResId(R.drawable.store_default_icon);
            // Spaces in the icon URL are percent-encoded before loading; for example "my icon.png"
            // becomes "my%20icon.png". getIconUrl must not return null, since replaceAll is called
            // on it directly.
            imageView.setImageUrl(baseInfo.getIconUrl()
                    .replaceAll(" ", "%20"), StoreInitializer.getInstance().getImageLoader());
            nameTextView.setText(baseInfo.getName());
            String size = FileSizeFormatter.formatFileSize(baseInfo.getApkSize(), true);
            sizeTextView.setText(size);
            // The tag is set before the validity check, so even a hidden button carries the
            // current entry rather than an earlier one.
            actionButton.setTag(baseInfo);

            if (!AppInstallCheckUtil.isWatchAppValid(baseInfo)) {
                actionButton.setVisibility(View.GONE);
                return;
            } else {
                actionButton.setVisibility(View.VISIBLE);
            }
            // Statuses 0 through 7 each set the label and progress, and only 3 uses the progress
            // value, as both text and bar: progress 42 shows "42%". A value outside 0 to 7 keeps
            // whatever the button last showed.
            switch (baseInfo.getLocalStatus()) {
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
                    break;
                case 5:
                    actionButton.setProgress(0);
                    actionButton.setText(R.string.store_installing);
                    actionButton.setStatusButtonMode(false);
                    break;
                case 6:
                    actionButton.setProgress(0);
                    actionButton.setText(R.string.store_installed);
                    actionButton.setStatusButtonMode(false);
                    break;
                case 7:
                    actionButton.setProgress(0);
                    actionButton.setText(R.string.store_update);
                    actionButton.setStatusButtonMode(true);
                    break;
            }
        }
    }
}
