package com.midaza.safefolder.securefolder.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One wallet entry for a licence. The add/edit screen reads and writes the text fields directly,
 * and the whole object is passed to that screen as a Serializable intent extra.
 */
@DatabaseTable
public class License implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String licenseName;
    @DatabaseField
    public String licenseHolder;
    @DatabaseField
    public String idNumber;
    @DatabaseField
    public String cityLocation;
    @DatabaseField
    public String dateIssued;
    @DatabaseField
    public String expirationDate;
    @DatabaseField
    public String nic;
    @DatabaseField
    public String stateProvince;
    @DatabaseField
    public String licenseClass;
    @DatabaseField
    public String phoneNumber;
    @DatabaseField
    public String address;
    @DatabaseField
    public String url;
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

    public License() {
        // required by ORMLite
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
