/*
 * Gives the app one shared access point to a bundled SQLite database. On first use, copyDb copies
 * the asset into the app's database directory, opens it and caches the handle, and every query
 * method goes through copyDb with the application context. Phrase rows come from the records table
 * and category rows from classify, and each is mapped into an AlbumModel with the it column stored
 * as en. updateCollectState writes the favorite flag that getCollects and getMusicByCid read back.
 */
package com.tormetra.italian.entity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.tormetra.italian.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LanguageDataManager {

    /**
     * Used both as the asset name to copy from and as the database file name to copy to.
     */
    private static final String DBNAME = "it.db";
    private static final String LANGUAGE_TYPE = "it";
    private SQLiteDatabase database;
    /**
     * Category ids for the home screen; their order sets the index of each group in the list that
     * loadHomeData returns.
     */
    private static final int[] CATES = {1, 52, 398, 537, 725, 921, 1028};

    private LanguageDataManager() {}

    /**
     * The holder class is initialized on the first call, so the single instance is created lazily,
     * and only once, through the JVM's class initialization.
     */
    public static LanguageDataManager getInstance() {
        return Holder.instance;
    }

    private static final class Holder {
        private static final LanguageDataManager instance = new LanguageDataManager();
    }

    public SQLiteDatabase copyDb(Context context) {
        // Once a handle is open, the cached one is returned and the context argument is not used.
        if (database != null) {
            return database;
        }
        final String pathStr = context.getDatabasePath(DBNAME).getParent();
        File dbFile = context.getDatabasePath(DBNAME);
        if (dbFile.exists()) {
            Log.i("test","存在数据库");
            database=SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        } else {
            File dirFile = new File(pathStr);
            Log.i("test","pathStr="+dirFile);
            // mkdir also returns false when the directory already exists, so a failure here is
            // only logged and the copy still goes ahead.
            boolean created = dirFile.mkdir();
            if(created){
                Log.i("test","创建成功");
            }else {
                Log.i("test","创建失败");
            }
            try {
                InputStream fis = context.getAssets().open(DBNAME);
                Log.i("test",""+fis);
                FileOutputStream fos = new FileOutputStream(dbFile); //file:路径+数据库名
                //write
                byte[] buffer = new byte[1024];
                int len = 0;
                // Copies the asset in 1024-byte chunks until read returns -1 at the end of the
                // stream.
                while((len = fis.read(buffer)) > 0){
                    fos.write(buffer, 0, len);
                }fos.flush();
                fos.close();
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Calls itself so that the file, now present, is opened by the first branch and the
            // handle cached; its return value is not used because the field already holds it.
            copyDb(context);
        }
        return database;
    }

    public List getMusicByCid(int cid) {
        List<AlbumModel> list = new ArrayList<>();
        SQLiteDatabase db = copyDb(App.getContext());
        // The int is concatenated into a quoted literal; a cid with no rows gives an empty list.
        Cursor cursor = db.rawQuery("select * from records where cid = '" + cid + "'", null);
        if (cursor.moveToFirst()) {
            do {
                AlbumModel model = new AlbumModel();
                model.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                model.setCid(cursor.getInt(cursor.getColumnIndex("cid")));
                model.setZh(cursor.getString(cursor.getColumnIndex("zh")));
                model.setEn(cursor.getString(cursor.getColumnIndex(LANGUAGE_TYPE)));
                model.setIsfavorite(cursor.getInt(cursor.getColumnIndex("isfavorite")));
                list.add(model);
            } while (cursor.moveToNext());
        }
        return list;
    }

    /**
     * Reads every classify row, then groups them by CATES, so the result has one list per CATES
     * entry in CATES order, seven in all, and some may be empty. For example, a row with cid 52
     * lands in result.get(1), while a row whose cid is not in CATES is dropped.
     */
    public ArrayList<ArrayList> loadHomeData() {

        ArrayList<AlbumModel> list = new ArrayList<>();
        SQLiteDatabase db = copyDb(App.getContext());
        Cursor cursor = db.rawQuery("select * from classify", null);
        if (cursor.moveToFirst()) {
            do {
                AlbumModel model = new AlbumModel();
                model.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                model.setCid(cursor.getInt(cursor.getColumnIndex("cid")));
                model.setZh(cursor.getString(cursor.getColumnIndex("zh")));
                model.setEn(cursor.getString(cursor.getColumnIndex(LANGUAGE_TYPE)));
                list.add(model);
            } while (cursor.moveToNext());
        }

        ArrayList<ArrayList> result = new ArrayList<ArrayList>();
        for (int i = 0; i < CATES.length; i++) {
            int cid = CATES[i];
            ArrayList<AlbumModel> datas = new ArrayList<>();
            for (AlbumModel am : list) {
                if (am.getCid() == cid) {
                    datas.add(am);
                }
            }
            result.add(datas);
        }
        return result;
    }

    public List getCollects() {
        List<AlbumModel> collects = new ArrayList<>();
        SQLiteDatabase db = copyDb(App.getContext());
        // Returns only rows flagged 1, either by updateCollectState or already set that way in the
        // asset.
        Cursor cursor = db.rawQuery("select * from records where isfavorite = '1'", null);
        if (cursor.moveToFirst()) {
            do {
                AlbumModel model = new AlbumModel();
                model.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                model.setCid(cursor.getInt(cursor.getColumnIndex("cid")));
                model.setZh(cursor.getString(cursor.getColumnIndex("zh")));
                model.setEn(cursor.getString(cursor.getColumnIndex(LANGUAGE_TYPE)));
                model.setIsfavorite(cursor.getInt(cursor.getColumnIndex("isfavorite")));
                collects.add(model);
            } while (cursor.moveToNext());
        }
        return collects;
    }

    /**
     * Overwrites isfavorite on rows whose _id matches, and an unmatched id changes nothing.
     * MusicAdapter passes 1 when the button becomes selected and 0 when it is cleared.
     */
    public void updateCollectState(int _id,int isfavorite) {
        SQLiteDatabase db = copyDb(App.getContext());
        //更新数据表records数据 修改isfavorite
        db.execSQL("update records set isfavorite="+isfavorite+" where _id="+_id);
    }

}
