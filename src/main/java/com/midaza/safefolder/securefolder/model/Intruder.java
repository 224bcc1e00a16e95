package com.midaza.safefolder.securefolder.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A selfie taken after a wrong unlock attempt. The capture code orders by the "id" column to
 * find the oldest row, and the intruder screens order by the "time" column (epoch
 * milliseconds), so both keep their field names as column names. Serializable because the
 * detail screen receives one as an intent extra.
 */
@DatabaseTable
public class Intruder implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String appPackageName;

    @DatabaseField
    private String appName;

    @DatabaseField
    private String filePath;

    @DatabaseField
    private long size;

    @DatabaseField
    private long time;

    @DatabaseField
    private double latitude;

    @DatabaseField
    private double longitude;

    public Intruder() {
        // required by ORMLite
    }

    public Intruder(String appPackageName, String appName, String filePath, long size, long time,
                    double latitude, double longitude) {
        this.appPackageName = appPackageName;
        this.appName = appName;
        this.filePath = filePath;
        this.size = size;
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getTime() {
        return time;
    }
}
