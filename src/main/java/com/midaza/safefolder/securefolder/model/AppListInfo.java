package com.midaza.safefolder.securefolder.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One row of the app-lock list: an installed package (or one of the "setting.bluetooth" /
 * "setting.wifi" pseudo entries) and whether it is locked. The app-list adapter also builds
 * in-memory category headers with the three-argument constructor; those are never stored and
 * report isApp() == false.
 *
 * <p>Two entries are equal when they have the same non-null package name. The lists use
 * contains/indexOf to avoid inserting a package twice, and the lock service finds the Wi-Fi and
 * Bluetooth entries that way. The natural order groups entries by priority, highest first, so a
 * header with priority p stays directly above its rows with priority p - 1; ties sort by app
 * name, ignoring case.
 */
@DatabaseTable
public class AppListInfo implements Comparable<AppListInfo> {

    @DatabaseField(generatedId = true)
    private int id;

    // Queried and updated by name as "package_name", so the column name is fixed. Unique, so
    // the rows re-created on every list load fail to insert instead of piling up.
    @DatabaseField(columnName = "package_name", unique = true)
    public String packageName;

    @DatabaseField
    public String appName;

    // Queried and updated by name as "islocked".
    @DatabaseField(columnName = "islocked")
    public boolean isLocked;

    @DatabaseField
    private String versionCode;

    @DatabaseField
    private String versionName;

    @DatabaseField
    private int priority;

    // Not stored: rows read from the database are always apps, only headers set this to false.
    private boolean isApp = true;

    public AppListInfo() {
        // required by ORMLite
    }

    /**
     * A category header for the app list.
     */
    public AppListInfo(String appName, int priority, boolean isApp) {
        this.appName = appName;
        this.priority = priority;
        this.isApp = isApp;
    }

    public AppListInfo(String packageName, String appName, boolean isLocked, String versionCode,
                       String versionName, int priority) {
        this.packageName = packageName;
        this.appName = appName;
        this.isLocked = isLocked;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.priority = priority;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isApp() {
        return isApp;
    }

    @Override
    public int compareTo(AppListInfo other) {
        if (priority != other.priority) {
            return priority > other.priority ? -1 : 1;
        }
        if (appName == null) {
            return other.appName == null ? 0 : 1;
        }
        if (other.appName == null) {
            return -1;
        }
        return appName.compareToIgnoreCase(other.appName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppListInfo)) {
            return false;
        }
        AppListInfo other = (AppListInfo) o;
        return packageName != null && packageName.equals(other.packageName);
    }

    @Override
    public int hashCode() {
        return packageName == null ? 0 : packageName.hashCode();
    }
}
