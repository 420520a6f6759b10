package com.renmetro.xpaylife.view.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One push notification as stored by IncomingMessage and listed on the notifications screen.
 * type is the payload kind (image, link, data, imagepluslink, imageplusgame, events, rewards,
 * merchant or normal) and data is that kind's value ("" for rewards, merchant and normal).
 */
@Entity(tableName = "IncomingNotification")
public class IncomingNotification {

    /**
     * Inserts leave it at 0, so Room assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "title")
    private String title;

    @ColumnInfo(name = "message")
    private String message;

    /**
     * Utils.getTimeStamp() at arrival: epoch seconds as text. All values have the same number of
     * digits, so ORDER BY sentTime DESC puts the newest first.
     */
    @ColumnInfo(name = "sentTime")
    private String time;

    @ColumnInfo(name = "type")
    private String type;

    @ColumnInfo(name = "data")
    private String data;

    public IncomingNotification(String title, String message, String time, String type, String data) {
        this.title = title;
        this.message = message;
        this.time = time;
        this.type = type;
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
