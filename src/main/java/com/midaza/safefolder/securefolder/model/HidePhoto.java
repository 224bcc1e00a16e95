package com.midaza.safefolder.securefolder.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A photo moved into the vault. imageId is the generated row id (callers delete by it);
 * mediaStoreId is the id the picture had in the MediaStore before it was hidden. Albums are
 * grouped and queried by the "parentDir" column. Serializable because the slide show receives
 * the list as an intent extra.
 */
@DatabaseTable
public class HidePhoto implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    public int imageId;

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

    public HidePhoto() {
        // required by ORMLite
    }

    public HidePhoto(long mediaStoreId, String title, String displayName, String mimeType,
                     String oldPathUrl, String newPathUrl, long size, long date, String parentDir) {
        this.mediaStoreId = mediaStoreId;
        this.title = title;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.oldPathUrl = oldPathUrl;
        this.newPathUrl = newPathUrl;
        this.size = size;
        this.date = date;
        this.parentDir = parentDir;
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
