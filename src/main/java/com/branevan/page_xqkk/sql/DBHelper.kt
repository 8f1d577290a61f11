/*
 * Stores Tab1 items in a SQLite table of title and content, created on first open at schema
 * version 1. insertDB, queryDB and deleteDB each open the writable database. queryDB returns every
 * row as a Tab1 marked isAdded, and deleteDB removes rows by exact title.
 */
package com.branevan.page_xqkk.sql

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.branevan.page_xqkk.bean.Tab1

class DBHelper(var context: Context, name: String = DB_NAME) :
    SQLiteOpenHelper(context, name, null, 1) {

    companion object {
        const val TABLE_NAME = "Collect"
        const val DB_NAME = "tab1.db"

        /**
         * Builds a fresh helper on every call rather than reusing one.
         */
        fun getInstance(context: Context): DBHelper {
            return DBHelper(context, DB_NAME)
        }
    }

    override fun onCreate(db: SQLiteDatabase?) {
        // The id column is never read back, so rows are matched only by title; deleting one title
        // removes every row that shares it.
        db?.execSQL("create table if not exists Collect(id integer primary key autoincrement,title varchar,content text);")
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        TODO("Not yet implemented")
    }

    /**
     * 从数据库查询收藏列表
     */
    fun queryDB(): MutableList<Tab1> {
        val collectList = mutableListOf<Tab1>()
        val db = writableDatabase
        val cursor = db.query(TABLE_NAME, null, null, null, null, null, null)
        // moveToFirst returns false on an empty table, leaving the list empty.
        if (cursor.moveToFirst()) {
            do {
                val title = cursor.getString(cursor.getColumnIndex("title"))
                val content = cursor.getString(cursor.getColumnIndex("content"))
                val item = Tab1(title, content).apply {
                    // Every row read back is flagged as added.
                    this.isAdded = true
                }
                collectList.add(item)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return collectList
    }

    /**
     * 从数据库删除对应的数据
     */
    fun deleteDB(title: String) {
        val db = writableDatabase
        db.delete(TABLE_NAME, "title = ?", arrayOf(title))
    }


    fun insertDB(tab1: Tab1) {
        val db = writableDatabase
        val values = ContentValues()
        values.put("title", tab1.title)
        values.put("content",tab1.content)
        db.insert(TABLE_NAME, null, values)
    }
}
