package com.midaza.safefolder.securefolder.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One wallet entry for a credit card. The add/edit screen reads and writes the text fields directly,
 * and the whole object is passed to that screen as a Serializable intent extra.
 */
@DatabaseTable
public class CreditCard implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String cardName;
    @DatabaseField
    public String cardNumber;
    @DatabaseField
    public String expirationDate;
    @DatabaseField
    public String cvc;
    @DatabaseField
    public String issuingDate;
    @DatabaseField
    public String pin;
    @DatabaseField
    public String startDate;
    @DatabaseField
    public String phoneNumber;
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

    public CreditCard() {
        // required by ORMLite
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
