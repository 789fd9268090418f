/*
 * Holds one media path per row, tied to a post id and a user id with an int type, as a DBFlow row
 * in AppDataBase. The class only carries values; reading and writing go through DBFlow queries on
 * its table.
 */
package com.zenvotec.centralplainlion.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/** A row of the `SeekHelpPublishModel` table; SeekHelpPublishModel_Table maps it. */
@Table(database = AppDataBase.class)
public class SeekHelpPublishModel extends BaseModel {
    /**
     * Autoincrement key: a new model keeps 0 here and the database assigns the id on save.
     */
    @PrimaryKey(autoincrement = true)
    private int id;

    @Column
    private int postId;

    /**
     * The user is stored as a string, so queries on this column compare strings.
     */
    @Column
    private String userId;

    /**
     * One path per row; a request with several files takes several rows sharing the postId.
     */
    @Column
    private String path;

    @Column
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
