package com.renmetro.xpaylife.view.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A phone contact cached in table ContactDB, with whether the number already uses the app.
 */
@Entity(tableName = "ContactDB")
public class ContactDB {

    /**
     * 0 on a new object, so each insert gets a generated id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "name")
    public String name;

    @ColumnInfo(name = "number")
    public String number;

    /**
     * Stored as INTEGER 0/1.
     */
    @ColumnInfo(name = "isInXPay")
    public boolean isInXPay;

    public ContactDB(String name, String number, boolean isInXPay) {
        this.name = name;
        this.number = number;
        this.isInXPay = isInXPay;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
