/*
 * Stores dictionary entries as DBFlow rows in AppDataBase, each filed under a string key with the
 * entry's numeric nameId and display name. The static saveAll turns a list of server beans into
 * such rows, one insert per entry.
 */
package com.zenvotec.centralplainlion.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.zenvotec.centralplainlion.bean.freight.driver.DataDictionaryBean;

import java.util.List;

/** A row of the `DataDictionaryModel` table; DataDictionaryModel_Table maps it. */
@Table(database = AppDataBase.class)
public class DataDictionaryModel extends BaseModel {
    /**
     * Autoincrement key: a new model keeps 0 here and the database assigns the id when it is
     * saved.
     */
    @PrimaryKey(autoincrement = true)
    private int id;

    /**
     * Groups the rows of one dictionary; saveAll writes the same key on every row of a call.
     */
    @Column
    private String key;

    @Column
    private int nameId;

    @Column
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getNameId() {
        return nameId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Saves the server's dictionary entries as rows under key. */
    public static void saveAll(String key, List<DataDictionaryBean> items) {
        // Only inserts: rows already stored under this key are left as they are, so saving the
        // same list twice stores each entry twice. An empty list writes nothing.
        for (DataDictionaryBean item : items) {
            DataDictionaryModel model = new DataDictionaryModel();
            model.setKey(key);
            model.setNameId(item.getNameId());
            model.setName(item.getName());
            // Each entry is saved by its own call, one row at a time.
            model.save();
        }
    }
}
