package com.midaza.safefolder.securefolder.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One wallet entry for an ID card. The add/edit screen reads and writes the text fields directly,
 * and the whole object is passed to that screen as a Serializable intent extra.
 */
@DatabaseTable
public class IdCard implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String cardName;
    @DatabaseField
    public String countryOrg;
    @DatabaseField
    public String email;
    @DatabaseField
    public String idNumber;
    @DatabaseField
    public String firstName;
    @DatabaseField
    public String lastName;
    @DatabaseField
    public String dateOfBirth;
    @DatabaseField
    public String dateOfIssue;
    @DatabaseField
    public String expiryDate;
    @DatabaseField
    public String address;
    @DatabaseField
    public String sex;
    @DatabaseField
    public String eyesColor;
    @DatabaseField
    public String hairColor;
    @DatabaseField
    public String height;
    @DatabaseField
    public String weight;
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

    public IdCard() {
        // required by ORMLite
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
