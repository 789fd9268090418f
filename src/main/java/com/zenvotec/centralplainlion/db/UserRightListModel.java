/*
 * Stores one user right per DBFlow row in AppDataBase: its string id, its name and an int
 * effective value. The class only carries values; queries on its table run through DBFlow.
 */
package com.zenvotec.centralplainlion.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/** A row of the `UserRightListModel` table; UserRightListModel_Table maps it. */
@Table(database = AppDataBase.class)
public class UserRightListModel extends BaseModel {
    /**
     * Autoincrement key assigned by the database on save; the right's own identifier is rightId.
     */
    @PrimaryKey(autoincrement = true)
    private int id;

    @Column
    private String rightId;

    @Column
    private String rightName;

    /**
     * Kept as an int, so queries compare it numerically.
     */
    @Column
    private int effective;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRightId() {
        return rightId;
    }

    public void setRightId(String rightId) {
        this.rightId = rightId;
    }

    public String getRightName() {
        return rightName;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public int getEffective() {
        return effective;
    }

    public void setEffective(int effective) {
        this.effective = effective;
    }
}
