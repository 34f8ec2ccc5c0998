/*
 * Stand-in for the host ROM's activity (android.app.TwsActivity): an activity with the host's
 * action bar (getTwsActionBar) and dialogs kept by id (showTwsDialog creates one through
 * onCreateTwsDialog the first time).
 */
package android.app;

import android.content.res.Resources;
import android.util.SparseArray;
import android.view.ActionMode;

import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.TwsDialog;

public class TwsActivity extends Activity {
    private ActionBar twsActionBar;
    private final SparseArray<TwsDialog> dialogs = new SparseArray<>();

    public ActionBar getTwsActionBar() {
        if (twsActionBar == null) {
            twsActionBar = new ActionBar(this);
        }
        return twsActionBar;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        android.view.View view = getTwsActionBar().getActionModeView();
        if (view.getParent() != null) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        mode.setCustomView(view);
    }

    protected TwsDialog onCreateTwsDialog(int id) {
        return null;
    }

    public void showTwsDialog(int id) {
        TwsDialog dialog = dialogs.get(id);
        if (dialog == null) {
            dialog = onCreateTwsDialog(id);
            if (dialog == null) {
                return;
            }
            dialogs.put(id, dialog);
        }
        dialog.show();
    }

    public void dismissTwsDialog(int id) {
        TwsDialog dialog = dialogs.get(id);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }
}
