package com.midaza.safefolder.securefolder.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One wallet entry for a health and hygiene card. The add/edit screen reads and writes the text fields directly,
 * and the whole object is passed to that screen as a Serializable intent extra.
 */
@DatabaseTable
public class HealthandHygiene implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String cardTitle;
    @DatabaseField
    public String idNumber;
    @DatabaseField
    public String bloodGroup;
    @DatabaseField
    public String plan;
    @DatabaseField
    public String telephone;
    @DatabaseField
    public String infectionAllergy;
    @DatabaseField
    public String healthNumber;
    @DatabaseField
    public String emergencyNumber;
    @DatabaseField
    public String url;
    @DatabaseField
    public String username;
    @DatabaseField
    public String password;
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

    public HealthandHygiene() {
        // required by ORMLite
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
