/*
 * Lists the store's download and install tasks, lets the user act on each task through its status
 * button, and offers a multi-select delete mode. The list is loaded with
 * StoreTaskDataProviderManager2.queryAllTasks and then kept current in two ways. Task state
 * callbacks from StoreTaskManager2 go through a UIHandler and update one row at a time, while
 * content notifications on the delete URI trigger a full reload after a short delay. Delete mode
 * is keyed on the ListView choice mode: a long press switches it to multiple choice and starts an
 * action mode, taps collect rows into mCheckedTaskDatas, and the action mode's delete item opens a
 * confirmation dialog. Leaving delete mode resets the choice mode, the check flags and the checked
 * list, and the adapter forces that exit whenever its list becomes empty.
 */
package com.alvalin.tws.phoneside.store.task.manager;

import android.app.TwsActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.alvalin.tws.phoneside.store.DownloadPathHelper;
import com.alvalin.tws.phoneside.store.R;
import com.alvalin.tws.phoneside.store.data.StoreInitializer;
import com.alvalin.tws.phoneside.store.database.task.StoreData;
import com.alvalin.tws.phoneside.store.database.task.StoreTaskDataProviderManager2;
import com.alvalin.tws.phoneside.store.database.task.StoreTaskTable2;
import com.alvalin.tws.phoneside.store.task.StoreTaskManager2;
import com.alvalin.tws.phoneside.store.task.TaskStateListener;
import com.alvalin.tws.phoneside.store.views.StatusButton;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.app.TwsDialog;
import com.tencent.tws.assistant.widget.ToggleButton;
import com.tencent.tws.handler.UIHandler;
import com.tencent.tws.phoneside.download.store.QRomDownloadManager;
import com.tencent.tws.util.QRomDownloadUtils;

import java.util.ArrayList;
import java.util.List;

import qrom.component.download.QRomDownloadData;
import qrom.component.log.QRomLog;

/**
 * QRomStore Task Manager, show managing tasks<br>
 */
public class StoreTaskManagerActivity extends TwsActivity implements Handler.Callback, TaskStateListener {

    private static final String TAG = "StoreTaskManagerActivity";

    /**
     * Message for a single task update; its obj carries the StoreData, which handleMessage passes
     * to TaskAdapter.updateTask.
     */
    private static final int WHAT_REFRESH_TASK_LIST = 0x01;

    /**
     * Message for a full reload from the database, sent by the content observer.
     */
    private static final int WHAT_REFRESH_WHEN_DELETE_DATA_FROM_DB = 0x02;

    /**
     * Delay in milliseconds before a reload. Change notifications that arrive while a reload is
     * still pending are absorbed into that one reload.
     */
    private static final int UI_BUFFER_TIME = 300;

    private static final int DIALOG_ID_DELETE_CONFIRM = 1;

    /**
     * Milliseconds a row with status 33 stays visible before scheduleRemoval takes it out of the
     * list.
     */
    private static final int COMPLETED_TASK_DELAY_REMOVE_TIME = 1000;

    /**
     * Multi-choice toggle of the action bar. It is non-null only between enterDeleteMode and
     * exitDeleteMode, and updateActionModeSelectButton does nothing while it is null.
     */
    private ToggleButton mActionModeSelectButton;

    private ListView mListView;

    private TaskAdapter mAdapter;

    private UIHandler<Handler.Callback> mUiHandler;

    private ActionMode mActionMode;

    /**
     * Rows the user has checked in delete mode. It is created by enterDeleteMode and set to null
     * by exitDeleteMode, so outside delete mode it is null and the methods that use it either
     * check for null or are only reached in delete mode.
     */
    private List<StoreData> mCheckedTaskDatas;

    /**
     * Registered in onStart and unregistered in onStop, so database deletes refresh the list only
     * while the activity is started.
     */
    private ContentObserver mContentObserver = new ContentObserver(new Handler()) {

        @Override
        public boolean deliverSelfNotifications() {
            return true;
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            QRomLog.w(TAG, "onChange selfChange = " + selfChange + ", uri " + uri.toString());
            // Debounce: with a 300 ms delay, three deletes that arrive at 0, 100 and 250 ms post a
            // single message, and that message reloads the list once at 300 ms.
            if (!mUiHandler.hasMessages(WHAT_REFRESH_WHEN_DELETE_DATA_FROM_DB)) {
                mUiHandler
                    .sendEmptyMessageDelayed(WHAT_REFRESH_WHEN_DELETE_DATA_FROM_DB, UI_BUFFER_TIME);
            }
        }
    };

    private Context mContext;

    private Resources mResources;

    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Every action item opens the confirmation dialog, because onCreateActionMode adds
            // only the delete item.
            showTwsDialog(DIALOG_ID_DELETE_CONFIRM);
            return true;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            QRomLog.e(TAG, "onCreateActionMode");
            menu.add(R.string.store_task_manager_action_delete).setIcon(
                getResources().getDrawable(R.drawable.ic_menu_delete)).setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS);
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            QRomLog.e(TAG, "onDestroyActionMode");
            // Passing true rebinds the rows so that the checkboxes are hidden. When
            // handleDeleteTask has already left delete mode, this call does nothing, because
            // exitDeleteMode returns early outside multiple choice mode.
            exitDeleteMode(true);
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            QRomLog.e(TAG, "onPrepareActionMode");
            // Runs again after each invalidate from invalidateActionModeMenuItemStatus, so the
            // delete item is enabled only while at least one row is checked.
            if (mCheckedTaskDatas != null) {
                menu.getItem(0).setEnabled(!mCheckedTaskDatas.isEmpty());
            }
            return true;
        }
    };

    @Override
    public boolean handleMessage(Message msg) {
        // Handles the two update paths: one task from a state callback, or a full reload from the
        // database.
        switch (msg.what) {
            case WHAT_REFRESH_TASK_LIST:
                StoreData data = (StoreData) msg.obj;
                mAdapter.updateTask(data);
                break;
            case WHAT_REFRESH_WHEN_DELETE_DATA_FROM_DB:
                refreshTaskList();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_task_manager);
        mContext = this;
        mResources = getResources();
        init();
    }

    /**
     * Returns null for any id other than the delete confirmation.
     */
    protected TwsDialog onCreateTwsDialog(int id) {
        TwsDialog dialog = null;

        switch (id) {
            case DIALOG_ID_DELETE_CONFIRM:
                dialog = createDeleteConfirmDialog();
                break;
            default:
                break;
        }

        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addTaskObserver in init, so task callbacks stop reaching this activity once
        // it is destroyed.
        StoreTaskManager2.getInstance().removeTaskObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Pairs with the unregister call in onStop.
        registerContentObserver();
        super.onStart();
    }

    @Override
    protected void onStop() {
        mContext.getContentResolver().unregisterContentObserver(mContentObserver);
        super.onStop();
    }

    @Override
    public void onTaskStateChanged(StoreData data) {
        QRomLog.d(TAG, "[onTaskStateChanged]");
        mUiHandler.obtainMessage(WHAT_REFRESH_TASK_LIST, data).sendToTarget();
    }

    private TwsDialog createDeleteConfirmDialog() {
        String delete = getString(R.string.store_confirm_delete);
        String cancel = getString(R.string.store_detail_cancel);
        // Builds a two-button dialog. Its click listener runs the delete only for index 0 and
        // closes the dialog for either button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, true);
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                QRomLog.v(TAG, "createDeleteConfirmDialog which = " + which);
                // index 0 of the bottom buttons is "delete"
                if (which == 0) {
                    handleDeleteTask();
                }
                dismissTwsDialog(DIALOG_ID_DELETE_CONFIRM);
            }
        };
        builder.setTitle(R.string.store_task_manager_delete_tips);
        builder.setBottomButtonItems(new CharSequence[] {
                delete, cancel
                }, clickListener);
        builder.setBottomButtonColorItems(new int[] {
                1, 0
        });
        AlertDialog tipDialog = builder.create(true);
        tipDialog.setTitleTextColor(getResources().getColor(
            R.color.store_detail_dialog_title_text_color));
        tipDialog.setTitleTextSize(14);
        return tipDialog;
    }

    /**
     * Works on a copy because setTasks clears mTasks before it adds the new items. Passing
     * getTasks() itself would empty the list before the add. Each entry is dropped with
     * List.remove, which removes only the first element equal to it.
     */
    private void deleteTasksAndNotify(List<StoreData> delList) {
        List<StoreData> newList = new ArrayList<StoreData>();
        newList.addAll(mAdapter.getTasks());
        for (StoreData data : delList) {
            if (data != null) {
                newList.remove(data);
            }
        }
        mAdapter.setTasks(newList);
    }

    /**
     * Does nothing if the list is already in a choice mode, so a second long press cannot start a
     * second action mode.
     */
    private void enterDeleteMode() {
        int mode = mListView.getChoiceMode();
        if (mode != ListView.CHOICE_MODE_NONE) {
            QRomLog.w(TAG, "enterDeleteMode choiceMode = " + mode);
            return;
        }
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.clearChoices();
        mActionMode = startActionMode(mActionModeCallback);
        ((Button) getTwsActionBar().getCloseView()).setText(R.string.Cancel);
        mActionModeSelectButton = (ToggleButton) getTwsActionBar().getMultiChoiceView();
        mActionModeSelectButton.setClickable(true);
        mActionModeSelectButton.setTextOn(getString(R.string.store_task_manager_menu_select_all));
        mActionModeSelectButton.setTextOff(getString(R.string.store_task_manager_menu_cancel_all));
        // The toggle is set to checked before its listener is attached, so entering delete mode
        // does not run a select-all or deselect-all pass. Checked shows the select-all label, and
        // unchecking it selects every row.
        mActionModeSelectButton.setChecked(true);
        mActionModeSelectButton
            .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The value is inverted: turning the toggle off selects every manageable row,
                    // and turning it on clears them all.
                    performListItemSelect(!isChecked);
                }
            });
        // A new empty checked list for each delete session; notifyDataSetChanged then rebinds
        // every row so the checkboxes appear.
        mCheckedTaskDatas = new ArrayList<StoreData>();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing unless the list is in multiple choice mode, which makes a second call in the
     * same exit a no-op. needNotify is false when the caller is about to replace the adapter data
     * itself.
     */
    private void exitDeleteMode(boolean needNotify) {
        int mode = mListView.getChoiceMode();
        if (mode != ListView.CHOICE_MODE_MULTIPLE) {
            QRomLog.w(TAG, "exitDeleteMode choiceMode = " + mode);
            return;
        }
        mListView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        // Clears each row's check flag so that the next delete session starts with nothing
        // checked.
        mAdapter.clearCheckedStates();
        mActionModeSelectButton = null;
        mCheckedTaskDatas = null;
        if (needNotify) {
            mAdapter.notifyDataSetChanged();
        }
        getTwsActionBar().twsSetActionModeBackOnClickListener(null);
    }

    /**
     * Collects the checked rows into a separate list first, so that removing them from
     * mCheckedTaskDatas does not change the list being looped over.
     */
    private void handleDeleteTask() {
        List<StoreData> tobeDeletedList = new ArrayList<StoreData>();
        for (int i = 0, size = mCheckedTaskDatas.size(); i < size; i++) {
            StoreData data = mCheckedTaskDatas.get(i);
            QRomLog.v(TAG, "handleDeleteTask i = " + i + ", checked = " + data.isChecked()
                + ", packageName = " + data.getPackageName());
            if (data.isChecked()) {
                tobeDeletedList.add(data);
            }
        }
        for (int i = 0; i < tobeDeletedList.size(); i++) {
            StoreData data = tobeDeletedList.get(i);
            if (data != null) {
                mCheckedTaskDatas.remove(data);
                // Asks StoreTaskManager2 to delete the task. The row is removed from the adapter
                // locally by deleteTasksAndNotify below.
                handleStoreTaskDelete(data);
            }
        }
        // Leaves delete mode before finishing the action mode, so the exitDeleteMode call in
        // onDestroyActionMode does nothing. The adapter is then updated once, through
        // deleteTasksAndNotify.
        exitDeleteMode(false);
        if (mActionMode != null) {
            mActionMode.finish();
        }
        deleteTasksAndNotify(tobeDeletedList);
    }

    private void handleStoreTaskDelete(StoreData data) {
        StoreTaskManager2.getInstance().requestDelete(data);
    }

    private void init() {
        // The handler must exist before refreshTaskList and the task observer can post to it.
        mUiHandler = new UIHandler<Handler.Callback>(this);
        initActionBar();
        mListView = (ListView) findViewById(R.id.store_task_listview);
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns false in delete mode, so a long press there is not consumed and does
                // nothing here.
                if (isDeleteMode()) {
                    return false;
                }
                // The checked list must exist before setItemChecked adds to it, so delete mode is
                // entered first. Rows that are not manageable open delete mode but stay unchecked.
                enterDeleteMode();
                ListView listView = (ListView) parent;
                StoreData data = (StoreData) listView.getItemAtPosition(position);
                if (data == null) {
                    return true;
                }
                QRomLog.i(TAG, "onItemLongClick position = " + position + ", " + data.getName());
                if (DownloadPathHelper.isManageable(data)) {
                    setItemChecked(view, position, data);
                }
                updateActionTitle();
                updateActionModeSelectButton();
                invalidateActionModeMenuItemStatus();
                return true;
            }
        });
        // A plain tap has an effect only in delete mode, where it toggles the row. In delete mode
        // the adapter disables rows that are not manageable, so taps on them do not arrive here.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView = (ListView) parent;
                StoreData data = (StoreData) listView.getItemAtPosition(position);
                if (data == null) {
                    return;
                }
                if (isDeleteMode()) {
                    setItemChecked(view, position, data);
                    updateActionTitle();
                    updateActionModeSelectButton();
                    invalidateActionModeMenuItemStatus();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        View emptyView = findViewById(R.id.store_task_empty_view);
        mListView.setEmptyView(emptyView);
        LayoutInflater
            .from(mContext)
            .inflate(R.layout.store_task_list_header, mListView, false);
        // Registered once here and removed in onDestroy.
        StoreTaskManager2.getInstance().addTaskObserver(this);
        // The first call creates the adapter, because mAdapter is still null.
        refreshTaskList();
    }

    private void initActionBar() {
        getTwsActionBar().setTitle(R.string.store_task_manager_title);
    }

    private void invalidateActionModeMenuItemStatus() {
        if (mActionMode != null) {
            mActionMode.invalidate();
        }
    }

    /**
     * Delete mode has no flag of its own; it is read from the ListView choice mode.
     */
    private boolean isDeleteMode() {
        return mListView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE;
    }

    /**
     * Copies check flags from the current adapter rows onto the newly queried rows, matching them
     * with isSameTask, and rebuilds mCheckedTaskDatas from the new objects. Without this, a reload
     * in delete mode would drop every check. If the new list is empty, the checked list is left as
     * it is, but setTasks with an empty list then leaves delete mode, which sets it to null.
     */
    private void mergeCheckStatusBeforeNotify(List<StoreData> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        List<StoreData> origDatas = mAdapter.getTasks();
        if (origDatas == null || origDatas.isEmpty()) {
            return;
        }
        if (mCheckedTaskDatas != null) {
            mCheckedTaskDatas.clear();
        }
        for (int i = 0, size = datas.size(); i < size; i++) {
            StoreData data = datas.get(i);
            for (int j = 0, length = origDatas.size(); j < length; j++) {
                StoreData origData = origDatas.get(j);
                if (origData.isSameTask(data)) {
                    boolean checked = origData.isChecked();
                    data.setChecked(checked);
                    if (mCheckedTaskDatas != null && checked) {
                        mCheckedTaskDatas.add(data);
                    }
                }
            }
        }
    }

    /**
     * Walks the item positions after the headers. When checked is true, manageable rows are
     * checked and added without duplicates. When it is false, every row is unchecked and removed.
     * Non-manageable rows always end up unchecked.
     */
    private void performListItemSelect(boolean checked) {
        if (mCheckedTaskDatas == null) {
            return;
        }
        for (int i = mListView.getHeaderViewsCount(), size = mListView.getAdapter().getCount(); i < size; i++) {
            StoreData data = (StoreData) mListView.getItemAtPosition(i);
            if (checked && DownloadPathHelper.isManageable(data)) {
                data.setChecked(true);
                if (mCheckedTaskDatas.contains(data)) {
                    continue;
                }
                mCheckedTaskDatas.add(data);
            } else {
                data.setChecked(false);
                mCheckedTaskDatas.remove(data);
            }
            mAdapter.notifyDataSetChanged();
        }
        updateActionTitle();
        invalidateActionModeMenuItemStatus();
    }

    /**
     * queryAllTasks is read on the calling thread. After the merge, the new list replaces the
     * adapter data, or becomes the data of a new adapter on the first call.
     */
    private void refreshTaskList() {
        List<StoreData> datas = StoreTaskDataProviderManager2
            .queryAllTasks(mContext);
        QRomLog.d(TAG, "[refreshTaskList] datas" + datas.size());
        mergeCheckStatusBeforeNotify(datas);
        if (mAdapter == null) {
            mAdapter = new TaskAdapter(datas);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setTasks(datas);
        }
    }

    private void registerContentObserver() {
        QRomLog.e(TAG, "registerContentObserver ");
        // Registered with notifyForDescendants true, so changes to URIs below the delete URI are
        // delivered as well.
        mContext.getContentResolver().registerContentObserver(StoreTaskTable2.getDeleteUri(), true,
            mContentObserver);
    }

    /**
     * The visible checkbox is toggled first, and its new state is copied into the data and the
     * checked list. If the row has no checkbox, nothing changes. The method expects
     * mCheckedTaskDatas to be non-null, which holds in delete mode.
     */
    private void setItemChecked(View view, int position, StoreData data) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.store_task_checkbox);
        QRomLog.w(TAG, "onItemClick position = " + position + ", " + data.getName());
        if (checkBox != null) {
            checkBox.toggle();
            if (checkBox.isChecked()) {
                data.setChecked(true);
                mCheckedTaskDatas.add(data);
            } else {
                data.setChecked(false);
                mCheckedTaskDatas.remove(data);
            }
        }
    }

    /**
     * Keeps the toggle in line with the selection. An empty selection turns it on, which shows
     * select all. A full selection turns it off. A partial selection leaves it as it is.
     */
    private void updateActionModeSelectButton() {
        if (mActionModeSelectButton == null) {
            return;
        }
        int size = mCheckedTaskDatas.size();
        if (size == 0) {
            mActionModeSelectButton.setChecked(true);
        } else {
            int unselectCount = 0;
            int headerCount = mListView.getHeaderViewsCount();
            int itemCount = mListView.getAdapter().getCount();
            for (int j = headerCount; j < itemCount; j++) {
                StoreData data = (StoreData) mListView.getItemAtPosition(j);
                if (!DownloadPathHelper.isManageable(data)) {
                    unselectCount++;
                }
            }
            // Example: with 5 items, 0 headers and 2 rows that are not manageable, 3 rows can be
            // checked. Once all 3 are checked, the toggle turns off, and that calls
            // performListItemSelect(true), which finds every row already checked.
            int enableItemCount = itemCount - unselectCount - headerCount;
            if (enableItemCount == size) {
                mActionModeSelectButton.setChecked(false);
            }
        }
    }

    /**
     * Both mActionMode and mCheckedTaskDatas must be non-null, so this is only called in delete
     * mode.
     */
    private void updateActionTitle() {
        int checkedItemCount = mCheckedTaskDatas.size();
        QRomLog.w(TAG, "checkedItemCount = " + checkedItemCount);
        String title = String.format(getString(R.string.store_task_manager_choose_item_count),
            checkedItemCount);
        mActionMode.setTitle(title);
    }

    /**
     * Holds its own list, so callers give it data through setTasks and never share their own list
     * with it.
     */
    private class TaskAdapter extends BaseAdapter {

        private List<StoreData> mTasks = new ArrayList<StoreData>();

        TaskAdapter(List<StoreData> datas) {
            setTasks(datas);
        }

        @Override
        public int getCount() {
            return mTasks.size();
        }

        @Override
        public Object getItem(int position) {
            return getTask(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable when rows are removed.
            return position;
        }

        public StoreData getTask(int index) {
            return mTasks.get(index);
        }

        public List<StoreData> getTasks() {
            return mTasks;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListView listView = (ListView) parent;
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.activity_store_task_manager_item, parent, false);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.store_task_name);
                holder.sizeView = (TextView) convertView.findViewById(R.id.store_task_size);
                holder.statusView = (TextView) convertView.findViewById(R.id.store_task_status);
                holder.iconView = (NetworkImageView) convertView
                    .findViewById(R.id.store_task_icon_view);
                holder.iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.store_task_checkbox);
                holder.actionButton = (StatusButton) convertView
                    .findViewById(R.id.store_task_update_button);
                holder.actionButton.setOnClickListener(mItemClickListener);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            StoreData data = getTask(position);
            holder.nameView.setText(data.getName());
            updateStatusText(holder, data);
            bindActionButton(holder, data);
            updateItemState(listView, position, holder, data);
            holder.iconView.setDefaultImageResId(R.drawable.store_default_icon);
            holder.iconView.setImageUrl(data.getIconUrl().replaceAll(" ", "%20"), StoreInitializer
                .getInstance().getImageLoader());
            return convertView;
        }

        @Override
        public boolean isEnabled(int position) {
            // Outside delete mode every row is enabled. In delete mode only manageable rows can be
            // clicked.
            boolean enable = true;
            if (isDeleteMode()) {
                StoreData data = mTasks.get(position);
                enable = DownloadPathHelper.isManageable(data);
            }
            return enable;
        }

        @Override
        public void notifyDataSetChanged() {
            if (mTasks == null || mTasks.isEmpty()) {
                exitDeleteMode(false);
                if (mActionMode != null) {
                    mActionMode.finish();
                }
            }
            super.notifyDataSetChanged();
        }

        public void setTasks(List<StoreData> datas) {
            mTasks.clear();
            if (datas != null) {
                mTasks.addAll(datas);
            }
            notifyDataSetChanged();
        }

        /**
         * Matches the incoming data to a row with isSameTask and updates only the first match.
         * Data with no matching row is ignored until the next full reload.
         */
        public void updateTask(StoreData data) {
            if (mTasks == null || mTasks.isEmpty()) {
                return;
            }
            int size = mTasks.size();
            for (int i = 0; i < size; i++) {
                StoreData lData = mTasks.get(i);
                if (lData.isSameTask(data)) {
                    // A status of 0 removes the row. Any other status replaces the old object with the
                    // incoming one, in the checked list too, and keeps its check state.
                    if (data.getStatus() == 0) {
                        mTasks.remove(i);
                        notifyDataSetChanged();
                    } else {
                        data.setChecked(lData.isChecked());
                        if (mCheckedTaskDatas != null && mCheckedTaskDatas.remove(lData)) {
                            mCheckedTaskDatas.add(data);
                        }
                        mTasks.set(i, data);
                        notifyDataSetChanged();
                        scheduleRemoval(data);
                    }
                    return;
                }
            }
        }

        public void clearCheckedStates() {
            if (mTasks == null || mTasks.isEmpty()) {
                return;
            }
            int size = mTasks.size();
            for (int i = 0; i < size; i++) {
                StoreData data = mTasks.get(i);
                data.setChecked(false);
            }
        }

        /**
         * Chooses between checkbox and action button according to the choice mode. In multiple
         * choice mode, a row that is no longer manageable is taken out of the checked list while
         * it is bound, and the title, the toggle and the menu are then brought up to date.
         */
        private void updateItemState(ListView listView, int position, ViewHolder holder,
            StoreData data) {
            boolean isListUpdated = false;
            switch (listView.getChoiceMode()) {
                case ListView.CHOICE_MODE_NONE:
                    holder.checkBox.setVisibility(View.GONE);
                    holder.checkBox.setChecked(false);
                    holder.actionButton.setVisibility(View.VISIBLE);
                    // The click listener reads the task from this tag.
                    holder.actionButton.setTag(data);
                    break;
                case ListView.CHOICE_MODE_MULTIPLE:
                    boolean supportManage = DownloadPathHelper.isManageable(data);
                    if (supportManage) {
                        holder.actionButton.setVisibility(View.GONE);
                        holder.checkBox.setVisibility(View.VISIBLE);
                        holder.checkBox.setChecked(data.isChecked());
                    } else {
                        holder.checkBox.setVisibility(View.GONE);
                        holder.checkBox.setChecked(false);
                        holder.actionButton.setVisibility(View.VISIBLE);

                        isListUpdated = mCheckedTaskDatas.remove(data);
                    }
                    if (isListUpdated) {
                        updateActionTitle();
                        updateActionModeSelectButton();
                        invalidateActionModeMenuItemStatus();
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Uses the same status groups as bindActionButton: 10 and 11 cancel the download, 12 and
         * 13 ask to start it, and 14, 22 and 32 ask to install it. Other statuses do nothing.
         */
        private View.OnClickListener mItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreData data = (StoreData) v.getTag();
                switch (data.getStatus()) {
                    case 10:
                    case 11:
                        cancelDownload(data);
                        break;
                    case 12:
                    case 13:
                        StoreTaskManager2.getInstance().requestStart(data);
                        break;
                    case 14:
                    case 22:
                    case 32:
                        StoreTaskManager2.getInstance().requestInstall(mContext, data.getApkType(),
                            data.getPackageName(), true);
                        break;
                    default:
                        break;
                }
            }

            private void cancelDownload(StoreData data) {
                // The download record is looked up by download URL. If no record is found, nothing
                // is cancelled.
                QRomDownloadData downData = QRomDownloadManager.getInstance(mContext)
                    .getTaskDataByUrl(data.getDownloadUrl());
                if (downData != null) {
                    QRomDownloadManager.getInstance(mContext).cancelTask(downData.getId());
                }
            }
        };

        private void bindActionButton(ViewHolder holder, final StoreData data) {
            int storeDataStatus = data.getStatus();
            final StatusButton button = holder.actionButton;
            // The numeric status is written first, so a status that no case below handles keeps
            // that number as its label.
            button.setText(String.valueOf(data.getStatus()));
            QRomLog.i(TAG, "setButtonStatus storeDataStatus = " + storeDataStatus
                + ", StoreTaskData " + data.toString());
            switch (storeDataStatus) {
                case 10:
                case 11:
                    int progress;
                    QRomDownloadData downData = QRomDownloadManager.getInstance(mContext)
                        .getTaskDataByUrl(data.getDownloadUrl());
                    // getProgress is scaled to a whole percent and truncated. For example, 0.375
                    // shows as "37%". No record, e.g. right after a cancel, shows 0%.
                    progress = downData == null ? 0 : (int) (QRomDownloadUtils.getProgress(downData) * 100);
                    button.setText(progress + "%");
                    button.setProgress(progress);
                    // The cases that take input set the button as clickable, and the installing
                    // and installed cases below set it as not clickable.
                    button.setStatusButtonMode(true);
                    button.setClickable(true);
                    break;
                case 12:
                case 13:
                    button.setProgress(0);
                    button.setText(R.string.store_continue_download);
                    button.setStatusButtonMode(true);
                    button.setClickable(true);
                    break;
                case 14:
                case 22:
                case 32:
                    button.setProgress(0);
                    button.setText(R.string.store_install);
                    button.setStatusButtonMode(true);
                    button.setClickable(true);
                    break;
                case 20:
                case 21:
                case 23:
                case 30:
                    button.setProgress(0);
                    button.setText(R.string.store_installing);
                    button.setStatusButtonMode(false);
                    button.setClickable(false);
                    break;
                case 33:
                    button.setProgress(0);
                    button.setText(R.string.store_installed);
                    button.setStatusButtonMode(false);
                    button.setClickable(false);
                    break;
                default:
                    break;
            }
        }

        private void updateStatusText(ViewHolder holder, StoreData data) {
            String sizeText = "";
            int status = data.getStatus();
            switch (status) {
                case 10:
                case 11:
                    // A download in progress shows its speed in the status view, and the size text
                    // becomes downloaded size followed by total size. Example: 1.2 MB of a 5.0 MB
                    // file reads "1.2 MB / 5.0 MB".
                    QRomDownloadData downData = QRomDownloadManager.getInstance(mContext)
                        .getTaskDataByUrl(data.getDownloadUrl());
                    // No record, e.g. right after a cancel: the progress text is skipped.
                    if (downData == null) {
                        QRomLog.w(TAG, "setTextView downloadData is NULL");
                    }
                    if (downData != null) {
                        float speed = downData.getSpeed();
                        long size = downData.getDownloadedSize();
                        sizeText = android.text.format.Formatter.formatFileSize(mContext, size)
                            + " / ";
                        holder.statusView.setText(android.text.format.Formatter.formatFileSize(
                            mContext, (long) speed)
                            + "/s");
                        holder.statusView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 12:
                    holder.statusView.setTextColor(getResources().getColor(
                        R.color.store_task_manager_item_text_status_error));
                    holder.statusView.setText(R.string.store_task_manager_item_download_failed);
                    holder.statusView.setVisibility(View.VISIBLE);
                    break;
                case 13:
                    holder.statusView.setTextColor(getResources().getColor(
                        R.color.store_task_manager_item_text_status_error));
                    holder.statusView.setText(R.string.store_task_manager_item_download_pause);
                    holder.statusView.setVisibility(View.VISIBLE);
                    break;
                case 14:
                    holder.statusView.setVisibility(View.GONE);
                    break;
                case 20:
                case 21:
                case 23:
                case 30:
                    holder.statusView.setTextColor(getResources().getColor(
                        R.color.store_task_manager_item_tag_bg_color));
                    holder.statusView.setText(R.string.store_task_manager_item_installing);
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.sizeView.setText(null);
                    // Returns early, so these statuses skip the total size below and keep the size
                    // view empty.
                    return;
                case 22:
                case 32:
                    holder.statusView.setTextColor(getResources().getColor(
                        R.color.store_task_manager_item_text_status_error));
                    holder.statusView.setText(R.string.store_task_manager_item_install_failed);
                    holder.statusView.setVisibility(View.VISIBLE);
                    break;
                case 33: {
                    holder.statusView.setTextColor(getResources().getColor(
                        R.color.store_task_manager_item_tag_bg_color));
                    holder.statusView.setText(R.string.store_installed);
                    holder.statusView.setVisibility(View.VISIBLE);
                    break;
                }
                default:
                    break;
            }
            // Every status that reaches this point shows at least the formatted total size.
            String totalSize = android.text.format.Formatter.formatFileSize(mContext, data.getTotalSize());
            sizeText += totalSize;
            holder.sizeView.setText(sizeText);
        }

        /**
         * Only status 33 is removed, after COMPLETED_TASK_DELAY_REMOVE_TIME. The row is looked up
         * again with isSameTask when the timer runs, because the list may have changed during the
         * delay. If the row is already gone, only the notify runs.
         */
        private void scheduleRemoval(final StoreData data) {
            if (data.getStatus() == 33) {
                mUiHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        for (int i = 0, size = mTasks.size(); i < size; i++) {
                            if (mTasks.get(i).isSameTask(data)) {
                                mTasks.remove(i);
                                break;
                            }
                        }
                        notifyDataSetChanged();
                    }
                }, COMPLETED_TASK_DELAY_REMOVE_TIME);
            }
        }

        /**
         * Created once for each inflated row and kept in its tag, so recycled rows skip the
         * findViewById lookups.
         */
        class ViewHolder {
            TextView nameView;

            TextView sizeView;

            NetworkImageView iconView;

            StatusButton actionButton;

            CheckBox checkBox;

            TextView statusView;

        }
    }
}
