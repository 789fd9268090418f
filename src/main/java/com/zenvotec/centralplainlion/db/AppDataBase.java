/*
 * Registers a DBFlow database, with constants supplying the annotation's name and schema version.
 */
package com.zenvotec.centralplainlion.db;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = AppDataBase.NAME, version = AppDataBase.VERSION)
public class AppDataBase {

    public static final String NAME = "AppDataBase";//数据库的名称

    /**
     * Raise this when the schema changes so DBFlow runs its upgrade path on existing installs.
     */
    public static final int VERSION = 3;//数据库的版本

}
