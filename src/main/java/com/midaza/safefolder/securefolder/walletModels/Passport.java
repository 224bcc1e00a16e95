package com.midaza.safefolder.securefolder.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One wallet entry for a passport. The add/edit screen reads and writes the text fields directly,
 * and the whole object is passed to that screen as a Serializable intent extra.
 */
@DatabaseTable
public class Passport implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String passportCardNumber;
    @DatabaseField
    public String givenName;
    @DatabaseField
    public String surname;
    @DatabaseField
    public String passportNumber;
    @DatabaseField
    public String dateOfIssue;
    @DatabaseField
    public String dateOfExpiry;
    @DatabaseField
    public String gender;
    @DatabaseField
    public String dateOfBirth;
    @DatabaseField
    public String placeOfBirth;
    @DatabaseField
    public String authority;
    @DatabaseField
    public String type;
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

    public Passport() {
        // required by ORMLite
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
