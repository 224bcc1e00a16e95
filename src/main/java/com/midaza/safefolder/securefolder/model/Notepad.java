package com.midaza.safefolder.securefolder.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A secure note with an optional voice recording. The m* fields describe the recording: its
 * file path, file name, duration in milliseconds and the length text shown to the user ("00:00"
 * when nothing was recorded). date is stored as already formatted text. Serializable because the
 * note is passed to the edit screen as an intent extra.
 */
@DatabaseTable
public class Notepad implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String title;

    @DatabaseField
    private String body;

    @DatabaseField
    private String mFilePath;

    @DatabaseField
    private String mName;

    @DatabaseField
    private long mTime;

    @DatabaseField
    private String mLength;

    @DatabaseField
    private String date;

    public Notepad() {
        // required by ORMLite
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getmFilePath() {
        return mFilePath;
    }

    public void setmFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmTime(long mTime) {
        this.mTime = mTime;
    }

    public String getmLength() {
        return mLength;
    }

    public void setmLength(String mLength) {
        this.mLength = mLength;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
