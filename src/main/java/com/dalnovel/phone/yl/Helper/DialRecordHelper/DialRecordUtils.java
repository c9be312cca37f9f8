/*
 * Reads the Android call log through the application's ContentResolver and turns rows into
 * CallLogBean objects. A lazily created single instance serves all callers. The projection is
 * either built from flags by createSearchColumnsArr or taken from allColumns. Queries always sort
 * by call date, newest first. getColumnsIfNeed then copies into each bean only the columns that
 * were asked for.
 */
package com.dalnovel.phone.yl.Helper.DialRecordHelper;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.CallLog;
import android.util.Log;

import com.github.welvorix.MyApp;

import java.util.ArrayList;
import java.util.List;

public class DialRecordUtils {

    /**
     * Starts true, but the first getInstance call sets it to false, so log stays silent unless
     * setLogEnable(true) is called after the instance exists.
     */
    private static boolean sLogEnable = true;
    private static DialRecordUtils sInstance;


    /**
     * The instance is created on the first call and reused afterwards, and that first call also
     * turns logging off.
     */
    public static DialRecordUtils getInstance() {
        if (sInstance == null) {
            sInstance = new DialRecordUtils();
            DialRecordUtils.setLogEnable(false);
        }
        return sInstance;
    }


    public static void setLogEnable(boolean logEnable) {
        sLogEnable = logEnable;
    }


    public void log(String msg) {
        if (!sLogEnable) {
            return;
        }
        Log.d("DialRecordUtils", " -> " + msg);
    }


    /**
     * Column order is fixed as number, name, duration, type, date, subscription id, whatever the
     * argument order. For example, (true, false, false, false, true, false) gives [NUMBER, DATE].
     * All false gives an empty array.
     */
    public String[] createSearchColumnsArr(boolean number, boolean name, boolean duration,
                                           boolean type, boolean date, boolean ccid) {

        List<String> tempList = new ArrayList<>();
        if(number){
            tempList.add(CallLog.Calls.NUMBER);
        }
        if(name){
            tempList.add(CallLog.Calls.CACHED_NAME);
        }
        if(duration){
            tempList.add(CallLog.Calls.DURATION);
        }
        if(type){
            tempList.add(CallLog.Calls.TYPE);
        }
        if(date){
            tempList.add(CallLog.Calls.DATE);
        }
        if(ccid){
            // This literal column name also appears in allColumns and in the switch in
            // getColumnsIfNeed, so all three must stay identical.
            tempList.add("subscription_id");
        }
        return tempList.toArray(new String[0]);
    }




    /**
     * Holds every column that getColumnsIfNeed can map, so searchAll fills every bean field.
     */
    public static String[] allColumns= new String[]{
                                            CallLog.Calls.CACHED_NAME,
                                            CallLog.Calls.NUMBER,
                                            CallLog.Calls.DATE,
                                            CallLog.Calls.DURATION,
                                            CallLog.Calls.TYPE,
                                            "subscription_id"};

    public List<CallLogBean> searchAll() {

        return searchDailRecordsByCondition(allColumns,null,null);
    }

    /**
     * Returns null both when the query gives no cursor and when it matches no rows, so callers
     * must check for null rather than an empty list. A null selection and null arguments match
     * every row.
     */
    public List<CallLogBean> searchDailRecordsByCondition(String[] columns, String Selection, String[] selectionArg) {
        ContentResolver resolver = MyApp.getInstance().getContentResolver();
        Cursor mCur = resolver.query(CallLog.Calls.CONTENT_URI, columns, Selection, selectionArg,
                CallLog.Calls.DATE + " DESC ");

        if (mCur != null) {
            List<CallLogBean> tempList = new ArrayList<>();
            if (mCur.getCount() == 0) {
                mCur.close();
                return null;
            }
            while (mCur.moveToNext()) {
               // A fresh bean per row keeps earlier rows from being overwritten.
               CallLogBean bean = new CallLogBean();
               bean = getColumnsIfNeed(columns,mCur,bean);
               tempList.add(bean);
            }
            mCur.close();
            return tempList;
        }
        return null;
    }

    /**
     * Returns the open cursor positioned before the first row, and the caller must close it. As
     * with the list version, it returns null for no cursor or no rows.
     */
    public Cursor searchDailRecordCurByCondition(String[] columns, String Selection, String[] selectionArg) {
        Cursor mCur=null;
        ContentResolver resolver = MyApp.getInstance().getContentResolver();
        mCur= resolver.query(CallLog.Calls.CONTENT_URI, columns, Selection, selectionArg,
                CallLog.Calls.DATE + " DESC ");
        if (mCur != null) {
            if (mCur.getCount() == 0) {
                mCur.close();
                return null;
            }
            return mCur;
        }
        return null;
    }

    /**
     * Reads each requested column by name from the cursor's current row and ignores names the
     * switch does not know. If columns is null, the query returns all columns but the bean is left
     * unfilled. getColumnIndex only finds a column that the query's projection included, so the
     * same array must be used for query and mapping.
     */
    private CallLogBean getColumnsIfNeed(String[] columns, Cursor mCur,CallLogBean mCallLogBean) {
        if(columns==null||columns.length==0){
            return mCallLogBean;
        }
        for (String tempColumn:columns){
            switch (tempColumn){
                case CallLog.Calls.NUMBER:
                    mCallLogBean.setNumber(mCur.getString(mCur.getColumnIndex(CallLog.Calls.NUMBER)));
                    break;
                case CallLog.Calls.CACHED_NAME:
                    mCallLogBean.setName(mCur.getString(mCur.getColumnIndex(CallLog.Calls.CACHED_NAME)));
                    break;
                case CallLog.Calls.DURATION:
                    mCallLogBean.setDuration(mCur.getInt(mCur.getColumnIndex(CallLog.Calls.DURATION)));
                    break;
                case CallLog.Calls.TYPE:
                    mCallLogBean.setType(mCur.getInt(mCur.getColumnIndex(CallLog.Calls.TYPE)));
                    break;
                case CallLog.Calls.DATE:
                    mCallLogBean.setDate(mCur.getLong(mCur.getColumnIndex(CallLog.Calls.DATE)));
                    break;
                case "subscription_id":
                    mCallLogBean.setCCID(mCur.getString(mCur.getColumnIndex("subscription_id")));
                    break;
            }
        }
        // Logs each filled bean, and only when logging is enabled.
        log(mCallLogBean.toString());
        return mCallLogBean;
    }
}
