/*
 * Binds a list of AppEntity2 rows in one of two modes picked by setUiStatus. In normal mode, each
 * row's status button shows the update, download or install state, and clicking it starts an
 * update, cancels a download, installs, or opens the detail screen. In delete mode, rows that
 * AppActions.canDelete accepts show a checkbox, and the other rows are disabled. Data is copied
 * into the adapter's own list by setItems, so callers refresh through updateData. The shared click
 * listener finds its entity in the tag that getView puts on each status button.
 */
package com.alvalin.tws.phoneside.store.local.my.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvalin.tws.phoneside.store.R;
import com.alvalin.tws.phoneside.store.StoreBusiness2;
import com.alvalin.tws.phoneside.store.image.loader.ImageLoader;
import com.alvalin.tws.phoneside.store.local.my.actions.AppActions;
import com.alvalin.tws.phoneside.store.local.my.app.AppEntity2;
import com.alvalin.tws.phoneside.store.local.my.app.MyAppActivity.UiStatus;
import com.alvalin.tws.phoneside.store.task.StoreTaskManager2;
import com.alvalin.tws.phoneside.store.views.StatusButton;
import com.alvalin.tws.phoneside.store.views.NoContinuousClickListener2;
import com.tencent.tws.assistant.widget.CheckBox;
import com.tencent.tws.assistant.widget.ListView;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.StringUtils;

import java.util.ArrayList;

import qrom.component.download.QRomDownloadData;
import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

public class MyAppAdapter extends BaseAdapter {

	private static final String TAG = MyAppAdapter.class.getSimpleName();
	private ArrayList<AppEntity2> items;
	private LayoutInflater inflater;
	private Context context;
	private Resources resources;
	/**
	 * New adapters start in normal mode.
	 */
	private UiStatus uiStatus = UiStatus.UI_STATUS_NORMAL;
	private ImageLoader imageLoader;

	/**
	 * 设置ui的状态,这里主要是两个状态
	 * 
	 * @param uiStatus
	 */
	public void setUiStatus(UiStatus uiStatus) {
		// No notifyDataSetChanged here, so rows already on screen keep the old mode until the list
		// rebinds them.
		this.uiStatus = uiStatus;
	}
	
	public AppEntity2 getEntity(int position) {
	    // A position outside 0..size-1 throws from ArrayList.get.
	    AppEntity2 entity = items.get(position);
	    return entity;
	}

	public MyAppAdapter(Context context, ArrayList<AppEntity2> items) {
		this.inflater = LayoutInflater.from(context);
		this.setItems(items);
		this.context = context;
		this.resources = context.getResources();
		// Must run after context and resources are assigned, because setupImageLoader reads both.
		setupImageLoader();
	}

	public void setItems(ArrayList<AppEntity2> items) {
		// The internal list is created once and reused by every later call.
		if (this.items == null) {
			this.items = new ArrayList<AppEntity2>();
		}
		// The caller's contents are copied, not its list reference. A null or empty argument
		// leaves the adapter with no rows.
		if (items != null && items.size() > 0) {
			this.items.clear();
			this.items.addAll(items);
		} else {
			this.items.clear();
		}
	}
	
	/**
	 * Attached once to each row's status button when the row is inflated.
	 */
	private View.OnClickListener actionClickListener = new NoContinuousClickListener2() {
        @Override
        public void onValidClick(View view) {
            // A click whose button carries no AppEntity2 tag is logged and ignored.
            if (view.getTag() == null || !(view.getTag() instanceof AppEntity2)) {
                QRomLog.e(TAG, "ActionBtn onclick occur an error , tag data : AppEntity  is null !!");
                return;
            }
            AppEntity2 appEntity2 = (AppEntity2) view.getTag();
            boolean hasUpdate = appEntity2.isHaveUpdate();
            int status = appEntity2.getStatus();
            // 请求升级
            if (status == 1 && hasUpdate) {
                requestUpdate(appEntity2);
                return;
            }
            // 取消升级
            if (status == 2) {
                cancelDownload(appEntity2);
                return;
            }
            
            // 继续下载
            if (status == 4) {
                // requestUpdate accepts status 4 but still returns early unless isHaveUpdate is
                // true.
                requestUpdate(appEntity2);
                return;
            }
            
            // 安装
            if (status == 5) {
                installApp(appEntity2);
                return;
            }
            
            // 打开详情页面
            if (uiStatus == UiStatus.UI_STATUS_NORMAL) {
                AppActions.openDetail(context, appEntity2);
            }
        }
    };
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntity(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id, so ids are not stable across data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    // The parent must be the tws ListView, because clearChoices is called on it below; any
	    // other parent type throws ClassCastException.
	    ListView listView = (ListView) parent;
		ViewHolder viewHolder;
		AppEntity2 attr = items.get(position);
		// Views are looked up and the listener attached only on first inflation. Recycled rows
		// reuse the cached holder.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.activity_my_app_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.my_app_name_text);
			viewHolder.sizeText = (TextView) convertView.findViewById(R.id.my_app_size_text);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.my_app_image_normal_view);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.my_app_delete_checkbox);
			viewHolder.statusButton = (StatusButton) convertView.findViewById(R.id.my_app_update_bt);
			viewHolder.arrowView = (ImageView) convertView.findViewById(R.id.my_app_list_arrow);
			
			// 设置 Listener
			viewHolder.statusButton.setOnClickListener(actionClickListener);
			// 设置标签.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.nameText.setText(attr.getName());
		
		// A size of 0 or less hides the size text rather than showing a zero size.
		if(attr.getFileSize()>0){
		    String display = Formatter.formatFileSize(context, attr.getFileSize());
		    viewHolder.sizeText.setText(display);
		    viewHolder.sizeText.setVisibility(View.VISIBLE);
		}else{
		    viewHolder.sizeText.setVisibility(View.GONE);
		}
		
		String iconPath = attr.getIconPath();
		// The icon is requested on every bind, so a recycled row's ImageView receives the current
		// entity's icon.
		imageLoader.loadImage(iconPath, viewHolder.imageView);
		
		// 是否有升级.
		boolean hasUpdate = attr.isHaveUpdate();
		int status = attr.getStatus();
		
		// Normal mode first resets delete-mode state: the checkbox is hidden and unchecked, the
		// entity's canDelete flag is cleared, and the list's choices are cleared. Leaving delete
		// mode therefore drops every selection. The status branches below then override the
		// button.
		if(uiStatus == UiStatus.UI_STATUS_NORMAL){
    		viewHolder.statusButton.setVisibility(View.VISIBLE);
    		viewHolder.statusButton.setStatusButtonMode(false);
    		viewHolder.checkBox.setVisibility(View.GONE);
    		viewHolder.checkBox.setChecked(false);
    		attr.setCanDelete(false);
    		listView.clearChoices();
    		viewHolder.arrowView.setVisibility(View.GONE);
			viewHolder.statusButton.setVisibility(View.VISIBLE);
			
			// The status checks are mutually exclusive. Status 1 without an update hides the
			// button and shows the arrow instead.
			if (status == 1 && hasUpdate) {
					viewHolder.statusButton.setStatusButtonMode(true);
					viewHolder.statusButton.setText(R.string.have_update);
			} 
			
			if (status == 1 && !hasUpdate) {
				    viewHolder.statusButton.setStatusButtonMode(false);
					viewHolder.arrowView.setVisibility(View.VISIBLE);
					viewHolder.statusButton.setVisibility(View.GONE);
			} 
			
			if (status == 2) {
				viewHolder.statusButton.setStatusButtonMode(true);
				viewHolder.statusButton.setProgress(attr.getProgress());
                // Progress is shown as a percent label; for example, progress 37 gives "37%".
                viewHolder.statusButton.setText(attr.getProgress() + "%");
			}
			if (status == 4) {
			    viewHolder.statusButton.setStatusButtonMode(true);
                // A status-4 row resets the bar to 0 instead of showing stored progress.
                viewHolder.statusButton.setProgress(0);
                viewHolder.statusButton.setText(R.string.store_continue_download);
			}
			if (status == 3) {
			    viewHolder.statusButton.setStatusButtonMode(false);
			    viewHolder.statusButton.setText(R.string.installing);
			}
			if (status == 5) {
			    viewHolder.statusButton.setStatusButtonMode(true);
			    viewHolder.statusButton.setText(R.string.store_install);
			}
		}
		
		
		// In delete mode, the entity's canDelete flag holds the checkbox state, starting false
		// because normal-mode binding cleared it. Rows that cannot be deleted and have status 2 to
		// 5 keep the same button look as in normal mode, with the checkbox hidden.
		if(uiStatus == UiStatus.UI_STATUS_DELETE){
		    viewHolder.arrowView.setVisibility(View.GONE);
		    boolean canDelete = AppActions.canDelete(attr);
		    
		    if (canDelete) {
                boolean checked = attr.isCanDelete();
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.statusButton.setVisibility(View.GONE);
                viewHolder.checkBox.setChecked(checked);
            }
		    
		    if (!canDelete && status == 2) {
                viewHolder.statusButton.setVisibility(View.VISIBLE);
                viewHolder.statusButton.setStatusButtonMode(true);
                viewHolder.statusButton.setProgress(attr.getProgress());
                viewHolder.statusButton.setText(attr.getProgress() + "%");
                viewHolder.checkBox.setVisibility(View.GONE);
            }
		    
            if (!canDelete && status == 4) {
                viewHolder.statusButton.setVisibility(View.VISIBLE);
                viewHolder.statusButton.setStatusButtonMode(true);
                viewHolder.statusButton.setProgress(0);
                viewHolder.statusButton.setText(R.string.store_continue_download);
                viewHolder.checkBox.setVisibility(View.GONE);
            }
            
            if (!canDelete && status == 3) {
                viewHolder.statusButton.setVisibility(View.VISIBLE);
                viewHolder.statusButton.setStatusButtonMode(false);
                viewHolder.statusButton.setText(R.string.installing);
                viewHolder.checkBox.setVisibility(View.GONE);
            }
            
            if (!canDelete && status == 5) {
                viewHolder.statusButton.setVisibility(View.VISIBLE);
                viewHolder.statusButton.setStatusButtonMode(true);
                viewHolder.statusButton.setText(R.string.store_install);
                viewHolder.checkBox.setVisibility(View.GONE);
            }
		}
		
		// The tag is reset on every bind so the shared listener acts on the entity now shown, not
		// on the one the recycled view first held.
		viewHolder.statusButton.setTag(attr);
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		// 对于删除的Uistaus，对不能删除的界面进行处理
		if(uiStatus == UiStatus.UI_STATUS_DELETE){
		    AppEntity2 entity = items.get(position);
			return AppActions.canDelete(entity);
		}
		return true;
	}

	/**
	 * Caches each row's child views so findViewById runs only once per inflated row.
	 */
	class ViewHolder {
		TextView nameText;
        TextView sizeText;
		ImageView imageView;
		CheckBox checkBox;
		StatusButton statusButton;
		ImageView arrowView;
	}

	public void updateData(ArrayList<AppEntity2> lists) {
	    setItems(lists);
		// Rows are copied before notifying, so the list redraws from the new contents.
		notifyDataSetChanged();
		QRomLog.d(TAG, "updateData, notifyDataSetChanged");
	}
	
	/**
	 * Three guards must pass: a non-blank URL, status 1 or 4, and an available update. Any failure
	 * is logged and nothing is requested. On success, the download is requested with the entity's
	 * extra data, and the click is counted under a fixed statistics key.
	 */
	private void requestUpdate(AppEntity2 appEntity2) {
	    String downloadUrl = appEntity2.getDownloadUrl();
        if (StringUtils.isBlank(downloadUrl)) {
            QRomLog.e(TAG, "request update app , but url is null !");
            return;
        }
        int status = appEntity2.getStatus();
        if (status != 1 && status != 4) {
            QRomLog.e(TAG, "request update app , but  appStatus = " + status);
            return;
        }
        if (!appEntity2.isHaveUpdate()) {
            QRomLog.e(TAG, "request update app , but  don't have update !");
            return;
        }
        QRomLog.v(TAG, "request update app : " + appEntity2.toString());
        StoreTaskManager2.getInstance().requestDownload(context, appEntity2.getExtra());
        String key = "TWS_DM_WIFI_COUNT_6";
        QRomLog.v(TAG, "update one app click ,key = " + key);
        QStatExecutor.triggerUserActionCntByWifi(key);
	}
	
	private void cancelDownload(AppEntity2 appEntity2) {
	    String downloadUrl = appEntity2.getDownloadUrl();
        if (StringUtils.isBlank(downloadUrl)) {
            QRomLog.e(TAG, "request cancel , but url is null !");
            return;
        }
        // The running download is found by its URL. Without a matching record there is no id to
        // cancel, so the method returns.
        QRomDownloadData downloadData = StoreBusiness2.getInstance(context).getDownloadData(downloadUrl);
        if (downloadData == null) {
            QRomLog.e(TAG, "request cancel , but downloadTask is null !");
            return;
        }
        QRomLog.i(TAG, "request cancel task [" + downloadData.getFileName() + ", downloadId =  " + downloadData.getId() + " ]");
        StoreBusiness2.getInstance(context).cancelDownload(downloadData.getId());
	}
	
	private void installApp(AppEntity2 appEntity2) {
        // Install is refused with a toast when no device is connected.
        if (DevMgr.getInstance().connectedDev() == null) {
            Toast.makeText(context, R.string.disconnect_cannot_install, 1).show();
            return;
        }
	    // Uses the global application context rather than this adapter's context.
	    StoreTaskManager2.getInstance().requestInstall(GlobalObj.g_appContext, 2, appEntity2.getPkgName(), true);
	}
	
    private void setupImageLoader() {
        imageLoader = new ImageLoader(context);
        imageLoader.setDefaultImage(R.drawable.twatch_dm_png_default_app_icon);
        // With both caches off, each bind fetches the icon again instead of reusing a cached copy.
        imageLoader.disableMemoryCache(); // 关闭内存缓存
        imageLoader.setDiskCacheEnabled(false); // 关闭文件缓存
        
        // Images are requested at the dimension resource size in pixels.
        int imgSize = resources.getDimensionPixelSize(R.dimen.my_app_img_size);
        imageLoader.setImageSize(imgSize);
    }
    
    /**
     * 暂停异步加载图片
     */
    public void pauseImageLoading() {

        // Calls pause() on the loader, which is a different call from the suspended flag that the
        // next two methods set.
        if (imageLoader != null) {
            imageLoader.pause();
        }
    }

    /**
     * 继续异步加载图片
     */
    public void resumeImageLoading() {

        if (imageLoader != null) {
            // Clears the suspended flag that suspendImageLoading sets.
            imageLoader.setSuspended(false);
        }
    }
    
    /**
     * 挂起异步加载图片
     */
    public void suspendImageLoading() {
        if (imageLoader != null) {
            imageLoader.setSuspended(true);
        }
    }
}
