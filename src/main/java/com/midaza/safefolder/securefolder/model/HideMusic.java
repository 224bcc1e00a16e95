package com.midaza.safefolder.securefolder.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.net.URLConnection;

/**
 * A song, either read from the MediaStore for the picker or stored as a hidden track.
 * id is the generated row id (callers delete by it); musicId is the MediaStore _ID, used to
 * remove the song from the MediaStore when it is hidden and reset when it is restored.
 * selected is the picker's check mark and is not stored. Serializable because the player
 * receives the song list as an intent extra.
 */
@DatabaseTable
public class HideMusic implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private int musicId;

    @DatabaseField
    private String title;

    @DatabaseField
    private String displayName;

    @DatabaseField
    private String oldPathUrl;

    @DatabaseField
    private String newPathUrl;

    @DatabaseField
    private long size;

    @DatabaseField
    private long time;

    @DatabaseField
    private String parentDir;

    @DatabaseField
    private long duration;

    @DatabaseField
    private String album;

    @DatabaseField
    private String artist;

    // Guessed from the display name's extension; null when it is unknown.
    @DatabaseField
    private String mimeType;

    private boolean selected;

    public HideMusic() {
        // required by ORMLite
    }

    public HideMusic(int musicId, String title, String displayName, String oldPathUrl,
                     String newPathUrl, long size, long time, String parentDir, long duration,
                     String album, String artist) {
        this.musicId = musicId;
        this.title = title;
        this.displayName = displayName;
        this.oldPathUrl = oldPathUrl;
        this.newPathUrl = newPathUrl;
        this.size = size;
        this.time = time;
        this.parentDir = parentDir;
        this.duration = duration;
        this.album = album;
        this.artist = artist;
        this.mimeType = displayName == null ? null : URLConnection.guessContentTypeFromName(displayName);
    }

    public int getId() {
        return id;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public String getTitle() {
        return title;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getOldPathUrl() {
        return oldPathUrl;
    }

    public String getNewPathUrl() {
        return newPathUrl;
    }

    public long getDuration() {
        return duration;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
