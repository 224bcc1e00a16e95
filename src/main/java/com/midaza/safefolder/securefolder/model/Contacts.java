package com.midaza.safefolder.securefolder.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A hidden contact. contactId is the generated row id; the edit screen sets it from the intent
 * before calling update, so ORMLite picks the row by it.
 */
@DatabaseTable
public class Contacts {

    @DatabaseField(generatedId = true)
    private int contactId;

    @DatabaseField
    public String contactName;

    @DatabaseField
    public String contactNumber;

    public Contacts() {
        // required by ORMLite
    }

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }
}
