/*
 * Shows the lockable apps in a RecyclerView list grouped under category headers, with one ad row,
 * and writes each lock switch change to the database. LoadAppsTask, started by the constructor,
 * reads the stored rows off the main thread and interleaves them with the four default headers. On
 * the main thread it then installs the result as filteredApps and copies it into allApps. filter
 * rebuilds filteredApps from allApps; while a search is active the ad row disappears and every row
 * binds as an app row. Adapter positions reach the list through toDataPosition, which skips the ad
 * row at appsHeaderPosition.
 */
package app.applist;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.FacebookAdHelper;

import com.facebook.ads.NativeAdLayout;
import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.appLock.AppListService;
import com.midaza.safefolder.securefolder.database.DatabaseHelper;
import com.midaza.safefolder.securefolder.model.AppListInfo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Snapshot of the full loaded list that filter refills filteredApps from, so it has to be a
     * separate list object from filteredApps.
     */
    public ArrayList<AppListInfo> allApps = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * True while a non-empty query is applied; it removes the ad row from the counts in
     * getItemCount, getItemViewType and toDataPosition.
     */
    public boolean searching;
    public Context context;
    public PackageManager packageManager;
    public List<AppListInfo> dbApps;
    public DatabaseHelper databaseHelper = null;
    public ArrayList<AppListInfo> defaultApps;
    /**
     * The list the rows show. LoadAppsTask replaces it as a whole, and filter clears and refills
     * it in place.
     */
    public ArrayList<AppListInfo> filteredApps;
    /**
     * Adapter position of the ad row when not searching, set to the index at which the header
     * named "Apps" was added during loading, and 0 if no such header was found.
     */
    public int appsHeaderPosition;
    public Dao<AppListInfo, Integer> appListDao;
    /**
     * One-shot flag: when it is set at the end of a load, it is cleared and the listener is told
     * that selection mode is off.
     */
    public boolean reloadPending;
    public SelectionListener listener;
    public c.k.f.c0.j_2 adManager;

    public AppListAdapter(Context context, SelectionListener listener, DatabaseHelper mDatabaseHelper) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        packageManager = context.getPackageManager();
        dbApps = new ArrayList<>();
        filteredApps = new ArrayList<>();
        defaultApps = new ArrayList<>();
        databaseHelper = mDatabaseHelper;
        if (filteredApps != null) {
            // The headers carry priorities 8, 6, 4 and 2, and LoadAppsTask places each stored row
            // under the header whose priority is one higher than the row's. The task reads this
            // list in the background, so it is filled before the task is started.
            defaultApps.add(new AppListInfo("Switch Lock",8, false));
            defaultApps.add(new AppListInfo(context.getString(R.string.applist_tit_important), 6, false));
            defaultApps.add(new AppListInfo(context.getString(R.string.applist_tit_system), 4, false));
            defaultApps.add(new AppListInfo(context.getString(R.string.applist_tit_apps), 2, false));
        }
        this.listener = listener;
        new LoadAppsTask().execute();
        adManager = FacebookAdHelper.getAdConfigViewModel();
    }

    public void filter(String str) {
        filteredApps.clear();
        // An empty query leaves search mode and shows the whole list again, ad row included.
        if (str.isEmpty()) {
            filteredApps.addAll(allApps);
            searching = false;
        } else {
            searching = true;
            String lowerCase = str.toLowerCase();
            for (AppListInfo appListInfo : allApps) {
                // Case-insensitive substring match on either package name or app name; a row
                // missing either one is never matched. For example "Wi" becomes "wi" and matches
                // the row with package "setting.wifi" and name "Wifi".
                if (appListInfo.getPackageName() != null && appListInfo.getAppName() != null && (appListInfo.getPackageName().toLowerCase().contains(lowerCase) || appListInfo.getAppName().toLowerCase().contains(lowerCase))) {
                    // Keeps each entry once, even if allApps holds it twice, as judged by
                    // AppListInfo's equals.
                    if (!filteredApps.contains(appListInfo)) {
                        filteredApps.add(appListInfo);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    // One extra row for the ad while not searching
    @Override
    public int getItemCount() {
        if (searching) {
            return filteredApps.size();
        }
        return filteredApps.size() + 1;
    }

    @Override
    public int getItemViewType(int i) {
        // In search mode there is no ad row and no header type: every row, whatever it holds, uses
        // the app row layout.
        if (searching) {
            return 0;
        }
        if (i == appsHeaderPosition) {
            return 2;
        }
        // Rows whose isApp() is false get the category header layout (type 1), and apps get type
        // 0.
        return !filteredApps.get(toDataPosition(i)).isApp() ? 1 : 0;
    }

    // Maps an adapter position to a list index, skipping the ad row
    public final int toDataPosition(int i) {
        if (searching) {
            return i;
        }
        // With appsHeaderPosition 5, positions 0 to 4 map to indexes 0 to 4, position 5 is the ad
        // row, and position 6 maps to index 5, so every later row reads one index back.
        if (i <= appsHeaderPosition) {
            return i;
        }
        return i - 1;
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public SwitchCompat lockSwitch;
        public ImageView appIcon;
        public TextView appName;

        public AppViewHolder(View view) {
            super(view);
            lockSwitch = view.findViewById(R.id.switchAppLock);
            appIcon = view.findViewById(R.id.app_icon);
            appName = view.findViewById(R.id.app_text);
        }
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public CategoryViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.listName);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout fbNativeCard;
        public FrameLayout admobNativeFrame;
        public FrameLayout admobBannerFrame;
        public LinearLayout fbBannerFrame;
        public FrameLayout commonFrame;
        public NativeAdLayout fbNativeAd;

        public AdViewHolder(View view) {
            super(view);
            fbNativeCard = view.findViewById(R.id.card_square_fb_native);
            admobNativeFrame =  view.findViewById(R.id.card_square_admob_native);
            fbNativeAd = view.findViewById(R.id.native_ad_container);
            commonFrame = view.findViewById(R.id.framcommon);
            admobBannerFrame = view.findViewById(R.id.banner_square_admob);
            fbBannerFrame = view.findViewById(R.id.banner_square_fb);


        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // With nothing loaded, no row is bound, not even the ad row that getItemCount still counts
        // when not searching.
        if (filteredApps.size() <= 0) {
            return;
        }
        int itemViewType = getItemViewType(i);
        try {
            if (itemViewType == 0) {
                Log.v("TAG", "Position==>" + i + "Real Position==>" + toDataPosition(i));
                AppListInfo appListInfo = filteredApps.get(toDataPosition(i));
                AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
                appViewHolder.appName.setText(appListInfo.getAppName());
                // Hidden first so that a recycled holder shows no stale icon when the icon below
                // cannot be loaded.
                appViewHolder.appIcon.setVisibility(View.GONE);

                if (filteredApps.get(toDataPosition(i)).isLocked) {
                    appViewHolder.lockSwitch.setChecked(true);
                } else {
                    appViewHolder.lockSwitch.setChecked(false);
                }

                appViewHolder.lockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override

                    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                        // Only touch-driven changes are stored. setChecked above runs before the
                        // new listener is attached, so on a recycled holder it would otherwise
                        // fire the previous row's listener and write that row's state.
                        if (compoundButton.isPressed()) {
                            if (z) {
                                try {

                                    // The in-memory flag changes before the database write, so a
                                    // later rebind shows the new state even if the write throws.
                                    // The write matches rows by package name.
                                    filteredApps.get(toDataPosition(i)).isLocked = true;


                                    UpdateBuilder<AppListInfo, Integer> updateBuilder = databaseHelper.getAppListInfoDao().updateBuilder();

                                    updateBuilder.where().eq("package_name", filteredApps.get(toDataPosition(i)).packageName);

                                    updateBuilder.updateColumnValue("islocked", filteredApps.get(toDataPosition(i)).isLocked);
                                    updateBuilder.update();
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                filteredApps.get(toDataPosition(i)).isLocked = false;
                                try {
                                    UpdateBuilder<AppListInfo, Integer> updateBuilder = databaseHelper.getAppListInfoDao().updateBuilder();

                                    updateBuilder.where().eq("package_name", filteredApps.get(toDataPosition(i)).packageName);

                                    updateBuilder.updateColumnValue("islocked", filteredApps.get(toDataPosition(i)).isLocked);
                                    updateBuilder.update();
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }

                            }

                            // Called after every user toggle, including one whose database write
                            // threw.
                            AppListService.requestRestart(context);
                        }
                    }
                });

                // These two packages, created by LoadAppsTask, have no installed app behind them,
                // so they use bundled drawables instead of PackageManager.
                if (appListInfo.getPackageName().equals("setting.bluetooth") || appListInfo.getPackageName().equals("setting.wifi")) {
                    appViewHolder.appIcon.setVisibility(View.VISIBLE);
                    if (appListInfo.getPackageName().equals("setting.bluetooth")) {
                        appViewHolder.appIcon.setImageResource(R.drawable.ic_bluetooth);
                    }
                    if (appListInfo.getPackageName().equals("setting.wifi")) {
                        appViewHolder.appIcon.setImageResource(R.drawable.ic_wifi);
                    }
                } else {
                    // Throws NameNotFoundException for a package that is not installed. The catch
                    // below then ends this bind, after the switch listener above is attached.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(filteredApps.get(toDataPosition(i)).getPackageName(), 0);
                    Log.v("TAG", "Position LoadBackground==>" + i + "Real Position==>" + toDataPosition(i) + "\n Packagenem==>" + appListInfo.getPackageName());
                    Drawable loadIcon = applicationInfo.loadIcon(packageManager);
                    if (loadIcon == null) {
                        appViewHolder.appIcon.setVisibility(View.GONE);
                    } else {
                        appViewHolder.appIcon.setImageDrawable(loadIcon);
                        appViewHolder.appIcon.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            if (itemViewType == 1) {

                AppListInfo appListInfo2 = filteredApps.get(toDataPosition(i));
                ((CategoryViewHolder) viewHolder).nameText.setText(appListInfo2.appName);
                Log.i("TAG", "onBindViewHolder: App name-->" + appListInfo2.appName);
                return;
            } else if (itemViewType == 2) {
                AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
                // The listener is registered with the activity, so the Tasks API removes it when
                // that activity stops, and context must therefore be an Activity. A new listener
                // is added on every bind of the ad row.
                adManager.a().addOnCompleteListener((Activity) context, new AdConfigListener(this, adViewHolder));

            }
        } catch (PackageManager.NameNotFoundException ignored) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            return new AppViewHolder(inflater.inflate(R.layout.applist_item, viewGroup, false));
        }
        if (i == 1) {
            return new CategoryViewHolder(inflater.inflate(R.layout.applist_item_category, viewGroup, false));
        }
        if (i == 2) {
            return new AdViewHolder(inflater.inflate(R.layout.applist_ad, viewGroup, false));
        }
        // Any other view type yields no holder; getItemViewType only returns 0, 1 or 2.
        return null;
    }

    /**
     * Builds its list in the background and swaps it into filteredApps only in onPostExecute, so
     * the shown list changes only on the main thread.
     */
    public class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        private ArrayList<AppListInfo> loaded;
        private int loadedHeaderPosition;

        public LoadAppsTask() {
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before loading, so the listener hears that selection has
            // ended before the list is replaced.
            listener.onSelectionEnded();
        }

        @Override
        protected Void doInBackground(Void... voidArr) {
            try {
                appListDao = databaseHelper.getAppListInfoDao();
                try {
                    DeleteBuilder<AppListInfo, Integer> deleteBuilder = appListDao.deleteBuilder();
                    // Rows with package "setting.autosync" are removed on every load.
                    deleteBuilder.where().eq("package_name", "setting.autosync");

                    appListDao.delete(deleteBuilder.prepare());
                } catch (SQLException e) {

                    e.printStackTrace();
                }
                try {
                    appListDao = databaseHelper.getAppListInfoDao();
                    // The Bluetooth and Wifi rows get priority 7, which places them under the
                    // header of priority 8. A failure here is logged and loading goes on.
                    AppListInfo bluetooth = new AppListInfo("setting.bluetooth", "Bluetooth", Boolean.valueOf(false), "1", "1", 7);
                    appListDao.create(bluetooth);
                    AppListInfo wifi = new AppListInfo("setting.wifi", "Wifi", Boolean.valueOf(false), "1", "1", 7);
                    appListDao.create(wifi);
                } catch (SQLException e) {

                    e.printStackTrace();
                }
                // If reading fails, dbApps keeps its previous contents, which are empty on the
                // first load, and only the headers are listed.
                dbApps = appListDao.queryForAll();

            } catch (SQLException e) {

                e.printStackTrace();
            }

            loaded = new ArrayList<>();
            // Each header is followed by every stored row of priority one lower. With 2 rows of
            // priority 7, 3 of priority 5 and 10 of priority 3, the list reads header, 2 rows,
            // header, 3 rows, header, 10 rows, header, so the last header lands at index 18.
            for (int i2 = 0; i2 < defaultApps.size(); i2++) {
                AppListInfo appListInfo = defaultApps.get(i2);
                // The index is read before the header is added, so it is the header's own
                // position. It only matches a header whose name is exactly "Apps".
                if (appListInfo.getAppName().equals("Apps")) {
                    loadedHeaderPosition = loaded.size();
                }
                loaded.add(appListInfo);
                for (int j = 0; j < dbApps.size(); j++) {
                    AppListInfo dbInfo = dbApps.get(j);
                    if (dbInfo.getPriority() == appListInfo.getPriority() - 1) {
                        loaded.add(dbInfo);
                    }
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void voidR) {
            filteredApps = loaded;
            appsHeaderPosition = loadedHeaderPosition;
            // The order comes from AppListInfo's compareTo.
            Collections.sort(filteredApps);
            notifyDataSetChanged();
            if (reloadPending) {
                reloadPending = false;
                if (listener != null) {
                    listener.onSelectionModeChanged(false);
                }
            }
            // A copy, not a shared reference: filter clears filteredApps before refilling it from
            // allApps, which would empty a shared list.
            allApps = new ArrayList<>(filteredApps);
            if (listener != null) {
                // Called last, after the list is shown and allApps is set.
                listener.onSelectionStarted();
            }
        }
    }
}
