/*
 * Opens an SQLite file named points.db at schema version 1 through SQLiteOpenHelper, which runs
 * onCreate once when the file is first opened. insertPoint adds a row and getAllPoints reads every
 * row back as MeasuredPoint objects, all fields as strings.
 */
package app.listeners.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.listeners.model.MeasuredPoint;

import java.util.ArrayList;

/**
 * The saved points: table "points" with _id, latitude and longitude, both stored as text.
 */
public class PointDatabase extends SQLiteOpenHelper {

    public PointDatabase(Context context) {
        super(context, "points.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE points (_id INTEGER PRIMARY KEY AUTOINCREMENT, latitude TEXT, longitude TEXT)");
    }

    /**
     * Left empty; with the version fixed at 1 in the constructor, there is no upgrade to run.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the new row id, or -1 when the insert fails.
     */
    public long insertPoint(String latitude, String longitude) {
        ContentValues values = new ContentValues();
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        return getWritableDatabase().insert("points", null, values);
    }

    public ArrayList<MeasuredPoint> getAllPoints() {
        ArrayList<MeasuredPoint> points = new ArrayList<>();
        // Sorting by _id returns points in the order they were saved; an empty table gives an
        // empty list.
        Cursor cursor = getReadableDatabase().query("points", null, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            MeasuredPoint point = new MeasuredPoint();
            // _id is read as a string to fit MeasuredPoint's text fields.
            point.id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
            point.latitude = cursor.getString(cursor.getColumnIndexOrThrow("latitude"));
            point.longitude = cursor.getString(cursor.getColumnIndexOrThrow("longitude"));
            points.add(point);
        }
        cursor.close();
        return points;
    }
}
