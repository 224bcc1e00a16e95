/*
 * Builds and shows a list of app packages, each with a lock checkbox, backed by the AppListInfo
 * table through ORMLite. The constructor starts RestoreTask, which runs on a worker thread. It may
 * first copy a backup database file over the app's database, once. It then runs loadLauncherApps,
 * which prunes rows for uninstalled packages, lets collectInstalledApps create or refresh rows for
 * installed packages in the fixed lists (filling loadedApps), and saves new launcher apps.
 * onPostExecute then swaps loadedApps in as shownApps, so the list stays empty until then. Ticking
 * a checkbox writes islocked for that package straight to the database.
 */
package app.applist;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppPreferences;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.AppListInfo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DefaultAppLockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package names matched in collectInstalledApps; each match becomes a row that is locked by
     * default. The installer entry takes a string resource as its name, the others their own
     * label.
     */
    public final List<String> installerPackages = Arrays.asList(
            "com.android.packageinstaller",
            "com.google.android.packageinstaller"
    );

    public final List<String> storePackages = Arrays.asList(
            "com.android.vending",
            "com.android.ic_setting",
            "com.android.settings"
    );

    public final List<String> dialerPackages = Arrays.asList(
            "com.android.dialer"
    );

    public final List<String> socialPackages = Arrays.asList(
            "com.facebook.orca",
            "com.facebook.katana",
            "com.facebook.android",
            "com.google.android.gm",
            "com.whatsapp",
            "com.google.android.youtube",
            "com.instagram.android",
            "com.snapchat.android",
            "com.facebook.lite",
            "com.google.android.apps.plus",
            "com.android.chrome",
            "com.twitter.android"

    );
    public PackageManager packageManager;
    /**
     * Rows the RecyclerView shows, indexed by adapter position; empty until RestoreTask's
     * onPostExecute replaces it with loadedApps.
     */
    public ArrayList<AppListInfo> shownApps;
    // Filled on the worker thread, shown once onPostExecute hands it to shownApps
    public ArrayList<AppListInfo> loadedApps = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    public SelectionListener listener;
    public DatabaseHelper dbHelper = null;

    public Dao<AppListInfo, Integer> dao;
    public ConnectionSource connectionSource;
    /**
     * In-memory copy of the table rows, reloaded in loadLauncherApps and grown as rows are
     * created; its contains and indexOf calls rely on AppListInfo.equals to choose between insert
     * and update.
     */
    public ArrayList<AppListInfo> savedApps = new ArrayList<>();

    /**
     * dbHelper must be non-null, since its connection source is read at once; the rows arrive
     * asynchronously because RestoreTask starts here.
     */
    public DefaultAppLockAdapter(Context context, SelectionListener listener, DatabaseHelper dbHelper) {
        this.shownApps = new ArrayList<>();
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        packageManager = this.context.getPackageManager();

        this.listener = listener;

        this.dbHelper = dbHelper;
        connectionSource = dbHelper.getConnectionSource();
        new RestoreTask().execute();
    }

    @Override
    public int getItemCount() {
        return shownApps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AppListInfo appData = shownApps.get(position);
        AppViewHolder lockerViewHolder = (AppViewHolder) holder;
        lockerViewHolder.lockCheckbox.setText(appData.getAppName());
        if (shownApps.get(position).isLocked) {
            lockerViewHolder.lockCheckbox.setChecked(true);
        } else {
            lockerViewHolder.lockCheckbox.setChecked(false);
        }
        // The icon comes from the installed package; a NameNotFoundException is only printed and
        // leaves the row's icon view untouched.
        try {
            PackageManager pkg_manager = packageManager;
            ApplicationInfo applicationInfo = pkg_manager.getApplicationInfo(appData.getPackageName(), 0);
            Drawable appIcon = applicationInfo.loadIcon(pkg_manager);
            Drawable drawableIcon = applicationInfo.loadIcon(pkg_manager);
            if (drawableIcon == null) {
                lockerViewHolder.appIcon.setVisibility(View.GONE);
            } else {
                lockerViewHolder.appIcon.setBackground(drawableIcon);

            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A new listener replaces the one from the row's previous bind, capturing the position as
        // it was at this bind.
        lockerViewHolder.lockCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed limits writes to user taps. The setChecked calls above run before this
                // listener is set, so on a recycled row they may call the previous bind's
                // listener, and this check makes that call a no-op.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        try {
                            int itemPosition = position;
                            if (shownApps.get(itemPosition) != null) {
                                // The in-memory flag is set first, then the islocked column of
                                // every row whose package_name matches is updated; if update
                                // throws, the exception is printed and the in-memory flag stays
                                // changed.
                                Boolean ischecked = shownApps.get(itemPosition).isLocked = true;
                                UpdateBuilder<AppListInfo, Integer> updateBuilder = dbHelper.getAppListInfoDao().updateBuilder();
                                Where<AppListInfo, Integer> where = updateBuilder.where();
                                where.eq("package_name", shownApps.get(itemPosition).packageName);
                                updateBuilder.updateColumnValue("islocked", ischecked);
                                updateBuilder.update();
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            int itemPosition = position;
                            if (shownApps.get(itemPosition) != null) {
                                // Same update as the checked branch, writing false.
                                Boolean ischecked = shownApps.get(itemPosition).isLocked = false;
                                UpdateBuilder<AppListInfo, Integer> updateBuilder = dbHelper.getAppListInfoDao().updateBuilder();
                                Where<AppListInfo, Integer> where = updateBuilder.where();
                                where.eq("package_name", shownApps.get(itemPosition).packageName);
                                updateBuilder.updateColumnValue("islocked", ischecked);
                                updateBuilder.update();
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.default_applist_item, parent, false);
        AppViewHolder holder = new AppViewHolder(view);
        return holder;
    }

    public void loadLauncherApps() {
        try {
            // Creates the table on first run so the queries below have a table to read.
            TableUtils.createTableIfNotExists(connectionSource, AppListInfo.class);
            dao = dbHelper.getAppListInfoDao();
            savedApps = (ArrayList<AppListInfo>) dao.queryForAll();
            // A NameNotFoundException from getPackageInfo means the package is no longer
            // installed, and its row is deleted.
            for (AppListInfo app : savedApps) {
                String packageName = app.getPackageName();
                boolean isInstalled = false;
                PackageManager m_pm = context.getPackageManager();
                try {
                    PackageInfo m_Info = m_pm.getPackageInfo(packageName,
                            PackageManager.GET_ACTIVITIES);
                    isInstalled = true;
                } catch (PackageManager.NameNotFoundException m_e) {
                    isInstalled = false;
                    m_e.printStackTrace();
                }

                // The "setting." Wi-Fi and Bluetooth rows are not packages, so they are kept
                if (isInstalled == false && !packageName.startsWith("setting.")) {
                    try {
                        DeleteBuilder<AppListInfo, Integer> deleteBuilder = dbHelper.getAppListInfoDao().deleteBuilder();
                        Where<AppListInfo, Integer> where = deleteBuilder.where();
                        where.eq("package_name", app.getPackageName());
                        PreparedDelete<AppListInfo> deleteQuery = deleteBuilder.prepare();
                        dao.delete(deleteQuery);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Re-reads the table so savedApps no longer holds the rows just deleted before the
            // contains checks below use it.
            savedApps = (ArrayList<AppListInfo>) dao.queryForAll();
            // This runs before the launcher scan, so listed packages are created with their list's
            // values, and the launcher loop then finds them already in savedApps.
            collectInstalledApps(savedApps);
            Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
            launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Lists every launcher activity; an app with several of them appears several times,
            // and the savedApps check keeps it to one row.
            List<ResolveInfo> apps = packageManager.queryIntentActivities(launcherIntent, 0);
            String tversion = null;
            int tversioncode = 0;

            for (ResolveInfo appInfo : apps) {
                // Skips this app and any package whose name contains its package name.
                if (!appInfo.activityInfo.packageName.contains(context.getPackageName())) {
                    try {
                        dao = dbHelper.getAppListInfoDao();

                        PackageInfo packageInfo = null;
                        try {
                            packageInfo = context.getPackageManager().getPackageInfo(appInfo.activityInfo.packageName, 0);
                            tversioncode = packageInfo.versionCode;
                            tversion = packageInfo.versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        AppListInfo appListInfo = new AppListInfo(appInfo.activityInfo.packageName, appInfo.loadLabel(packageManager).toString(), false, String.valueOf(tversioncode), tversion, 1);
                        // New launcher apps start unlocked and go to the database and savedApps
                        // but not to loadedApps, so they are not among the shown rows.
                        if (!savedApps.contains(appListInfo)) {
                            savedApps.add(appListInfo);
                            dao.create(appListInfo);
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For each installed package found in a fixed list, builds an AppListInfo and either refreshes
     * the saved row or creates a new one, adding it to loadedApps in both cases. The last
     * constructor argument is 5 for the installer and store lists, 3 for the dialer and 1 for the
     * social list.
     */
    public final void collectInstalledApps(ArrayList<AppListInfo> savedApps) {
        List<ApplicationInfo> apps = packageManager.getInstalledApplications(0);
        AppListInfo packageApps = null;
        int tversioncode = 0;
        String tversion = null;
        for (ApplicationInfo appInfo : apps) {
            try {
                PackageInfo packageInfo = null;
                try {
                    packageInfo = context.getPackageManager().getPackageInfo(appInfo.packageName, 0);
                    tversioncode = packageInfo.versionCode;
                    tversion = packageInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }


                // The ifs are not chained with else, so a package in several lists would take the
                // last match; as written, no package appears in more than one list.
                if (installerPackages.contains(appInfo.packageName)) {
                    dao = dbHelper.getAppListInfoDao();
                    packageApps = new AppListInfo(appInfo.packageName, context.getString(R.string.applist_app_pkginstaller), true, String.valueOf(tversioncode), tversion, 5);

                } if (storePackages.contains(appInfo.packageName)) {
                    dao = dbHelper.getAppListInfoDao();
                    packageApps = new AppListInfo(appInfo.packageName, appInfo.loadLabel(packageManager).toString(), true, String.valueOf(tversioncode), tversion, 5);

                }if (dialerPackages.contains(appInfo.packageName)) {
                    dao = dbHelper.getAppListInfoDao();
                    packageApps = new AppListInfo(appInfo.packageName, appInfo.loadLabel(packageManager).toString(), true, String.valueOf(tversioncode), tversion, 3);

                }if (socialPackages.contains(appInfo.packageName)) {
                    dao = dbHelper.getAppListInfoDao();
                    packageApps = new AppListInfo(appInfo.packageName, appInfo.loadLabel(packageManager).toString(), true, String.valueOf(tversioncode), tversion, 1);
                }
                // packageApps stays null for a package that is in none of the lists, so that
                // package is skipped.
                if (packageApps != null) {
                    // For a saved package, the stored lock state replaces the default true and is
                    // written back to its row.
                    if (savedApps.contains(packageApps)) {
                        AppListInfo savedApp = savedApps.get(savedApps.indexOf(packageApps));
                        packageApps.isLocked = savedApp.isLocked;
                        UpdateBuilder<AppListInfo, Integer> updateBuilder = dbHelper.getAppListInfoDao().updateBuilder();
                        Where<AppListInfo, Integer> where = updateBuilder.where();
                        where.eq("package_name", savedApp.packageName);
                        updateBuilder.updateColumnValue("islocked", savedApp.isLocked);
                        updateBuilder.update();
                        loadedApps.add(packageApps);
                    } else {
                        savedApps.add(packageApps);
                        dao.create(packageApps);
                        loadedApps.add(packageApps);
                    }
                    // Reset so the next package cannot reuse this match.
                    packageApps = null;
                }
            } catch (SQLException throwables) {
                // A database failure skips only the current package.
                throwables.printStackTrace();
            }
        }
    }

    public class RestoreTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... param) {
            try {
                File sd = Environment.getExternalStorageDirectory();
                // The restore needs writable external storage, an existing app database file and
                // pref_is_restored still false.
                if (sd.canWrite()) {
                    String currentDBPath = context.getDatabasePath("safefolderyellow.db").getAbsolutePath();
                    String backupDBPath = Environment.getExternalStorageDirectory() + File.separator + ".safefolderyellow/safefolderyellow.db";
                    File currentDB = new File(currentDBPath);
                    File backupDB = new File(backupDBPath);

                    if (currentDB.exists() && !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_is_restored", false)) {
                        // Overwrites the database file with the backup's bytes. If the backup is
                        // missing, FileInputStream throws, the flag stays false, and the next
                        // RestoreTask run tries again.
                        try (FileChannel src = new FileInputStream(backupDB).getChannel();
                             FileChannel dst = new FileOutputStream(currentDB).getChannel()) {
                            dst.transferFrom(src, 0, src.size());
                        }
                        AppPreferences prefs = new AppPreferences(context);
                        // commit writes the flag synchronously, which is fine on this worker
                        // thread.
                        boolean isRestore = PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_is_restored", true)
                                .commit();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //Adding apps into database
            try {
                // Runs in its own try so a failed restore still loads the app list.
                loadLauncherApps();
            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // The listener gets onSelectionEnded before the load (in onPreExecute) and
            // onSelectionStarted here, once loading is done.
            if (listener != null) {
                listener.onSelectionStarted();
            }
            // onPostExecute runs on the main thread, so the list is swapped and the change is
            // announced on the thread the RecyclerView reads from.
            shownApps = loadedApps;
            notifyDataSetChanged();

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            listener.onSelectionEnded();
        }
    }

    /**
     * Holds one row's checkbox, which also shows the app name, and its icon view.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {

        public CheckBox lockCheckbox;
        public ImageView appIcon;

        public AppViewHolder(View itemView) {
            super(itemView);
            lockCheckbox = itemView.findViewById(R.id.lockAppCheckbox);
            appIcon = itemView.findViewById(R.id.app_icon);
        }
    }
}
