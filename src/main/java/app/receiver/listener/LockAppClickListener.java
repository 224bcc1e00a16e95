package app.receiver.listener;

import android.view.View;

import com.midaza.safefolder.securefolder.appLock.AppListService;
import com.midaza.safefolder.securefolder.model.AppListInfo;
import com.midaza.safefolder.securefolder.receiver.PackageAddReceiver;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

/**
 * Marks the receiver's package as locked in the app list table, restarts the watcher, then closes
 * the overlay.
 */
public class LockAppClickListener implements View.OnClickListener {
    public final PackageAddReceiver receiver;

    public LockAppClickListener(PackageAddReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View view) {
        try {
            UpdateBuilder<AppListInfo, Integer> updateBuilder = receiver.getDatabaseHelper().getAppListInfoDao().updateBuilder();
            // Every row with this package_name is updated; if no row matches, nothing changes.
            updateBuilder.where().eq("package_name", receiver.appPackageName);
            updateBuilder.updateColumnValue("islocked", true);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        } finally {
            receiver.releaseDatabaseHelper();
        }
        // The running watcher reloads its locked apps, as after a switch in the app list.
        AppListService.requestRestart(receiver.context);

        // The overlay is closed only after the update succeeded; on failure it stays open.
        // The isShown check avoids removing a view that is not attached.
        if (receiver.dialogView != null && receiver.dialogView.isShown()) {
            receiver.windowManager.removeViewImmediate(receiver.dialogView);
        }
    }
}
