package com.midaza.safefolder.securefolder.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Table created by DatabaseHelper; no screen reads or writes it yet, so it holds only its id.
 */
@DatabaseTable
public class ToDoList {

    @DatabaseField(generatedId = true)
    private int id;

    public ToDoList() {
        // required by ORMLite
    }
}
