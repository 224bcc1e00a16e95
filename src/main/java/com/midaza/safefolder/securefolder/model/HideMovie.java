package com.midaza.safefolder.securefolder.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A video moved into the vault. videoId is the generated row id (callers delete by it);
 * mediaStoreId is the id the video had in the MediaStore before it was hidden. Albums are
 * grouped and queried by the "parentDir" column. Serializable because the player receives it as
 * an intent extra.
 */
@DatabaseTable
public class HideMovie implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    public int videoId;

    @DatabaseField
    private long mediaStoreId;

    @DatabaseField
    private String title;

    @DatabaseField
    private String displayName;

    @DatabaseField
    private String mimeType;

    @DatabaseField
    private String oldPathUrl;

    @DatabaseField
    private String newPathUrl;

    @DatabaseField
    private long size;

    @DatabaseField
    private long date;

    @DatabaseField(columnName = "parentDir")
    private String parentDir;

    // The move task always passes 0 here.
    @DatabaseField
    private long duration;

    public HideMovie() {
        // required by ORMLite
    }

    public HideMovie(long mediaStoreId, String title, String displayName, String mimeType,
                     String oldPathUrl, String newPathUrl, long size, long date, String parentDir,
                     long duration) {
        this.mediaStoreId = mediaStoreId;
        this.title = title;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.oldPathUrl = oldPathUrl;
        this.newPathUrl = newPathUrl;
        this.size = size;
        this.date = date;
        this.parentDir = parentDir;
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public String getOldPathUrl() {
        return oldPathUrl;
    }

    public String getNewPathUrl() {
        return newPathUrl;
    }

    public String getParentDir() {
        return parentDir;
    }
}
