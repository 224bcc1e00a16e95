package com.midaza.safefolder.securefolder.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One wallet entry for a bank account. The add/edit screen reads and writes the text fields directly,
 * and the whole object is passed to that screen as a Serializable intent extra.
 */
@DatabaseTable
public class BankAccount implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String bankName;
    @DatabaseField
    public String accountNumber;
    @DatabaseField
    public String accountHolder;
    @DatabaseField
    public String accountType;
    @DatabaseField
    public String pin;
    @DatabaseField
    public String email;
    @DatabaseField
    public String motherName;
    @DatabaseField
    public String surname;
    @DatabaseField
    public String sortCode;
    @DatabaseField
    public String swiftCode;
    @DatabaseField
    public String abaRoutingNumber;
    @DatabaseField
    public String pin2;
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

    public BankAccount() {
        // required by ORMLite
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
