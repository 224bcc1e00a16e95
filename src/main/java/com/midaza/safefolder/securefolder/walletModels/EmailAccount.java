package com.midaza.safefolder.securefolder.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One wallet entry for an e-mail account. The add/edit screen reads and writes the text fields directly,
 * and the whole object is passed to that screen as a Serializable intent extra.
 */
@DatabaseTable
public class EmailAccount implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String title;
    @DatabaseField
    public String type;
    @DatabaseField
    public String userId;
    @DatabaseField
    public String password;
    @DatabaseField
    public String website;
    @DatabaseField
    public String server;
    @DatabaseField
    public String port;
    @DatabaseField
    public String usesSSL;
    @DatabaseField
    public String authenticationMethod;
    @DatabaseField
    public String provider;
    @DatabaseField
    public String note;
    @DatabaseField
    public String custom1;
    @DatabaseField
    public String custom2;
    @DatabaseField
    public String custom3;
    @DatabaseField
    public String custom4;
    @DatabaseField
    public String custom5;

    public EmailAccount() {
        // required by ORMLite
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
