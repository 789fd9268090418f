/*
 * Keeps, on the device, the shop photos as the user picked them: one row per photo with the shop
 * id, the user id and the path. CreateShopActivity replaces a shop's rows after each save and
 * reads them back, by shop and user, to refill the photo grid.
 */
package com.zenvotec.centralplainlion.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/** A row of the `ShopModel` table; ShopModel_Table maps it. */
@Table(database = AppDataBase.class)
public class ShopModel extends BaseModel {
    /**
     * Autoincrement key assigned by the database on save.
     */
    @PrimaryKey(autoincrement = true)
    private int id;

    @Column
    private int shopId;

    @Column
    private String userId;

    /**
     * Either a local file path or an http url, whichever the photo grid held at save time.
     */
    @Column
    private String path;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
