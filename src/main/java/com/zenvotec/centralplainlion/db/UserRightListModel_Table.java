/*
 * Maps UserRightListModel objects onto a SQLite table of an autoincrement id, two text columns and
 * an integer effective flag, through DBFlow's ModelAdapter contract. Writes go through
 * ContentValues or prepared statements whose placeholder positions are set by the bind methods and
 * must match the SQL strings returned further down. Reads go through loadFromCursor, which fills
 * an instance made by newInstance. The saver, the autoincrement methods and
 * getPrimaryConditionClause all key on id, so a model with id 0 counts as unsaved until an insert
 * writes its new key back.
 */
package com.zenvotec.centralplainlion.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class UserRightListModel_Table extends ModelAdapter<UserRightListModel> {
  public static final Property<Integer> id = new Property<>(UserRightListModel.class, "id");

  public static final Property<String> rightId = new Property<>(UserRightListModel.class, "rightId");

  public static final Property<String> rightName = new Property<>(UserRightListModel.class, "rightName");

  public static final Property<Integer> effective = new Property<>(UserRightListModel.class, "effective");

  /**
   * Lists the columns in the same order as the creation query; getAllColumnProperties hands out
   * this exact array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,rightId,rightName,effective};

  public UserRightListModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserRightListModel> getModelClass() {
    return UserRightListModel.class;
  }

  @Override
  public final UserRightListModel newInstance() {
    return new UserRightListModel();
  }

  @Override
  public final Property getProperty(String name) {
    // Bare or backtick-quoted names both match after quoting; a name from another table or a typo
    // throws rather than returning null.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`rightId`": {
        return rightId;
      }
      case "`rightName`": {
        return rightName;
      }
      case "`effective`": {
        return effective;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(UserRightListModel model, Number id) {
    // Stores the key SQLite generated on insert, which lets update, delete and exists locate this
    // row afterwards.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(UserRightListModel model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<UserRightListModel> createSingleModelSaver() {
    // Pairs with the autoincrement methods: the insert omits id and the generated value is written
    // back to the model.
    return new AutoIncrementModelSaver<UserRightListModel>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UserRightListModel model) {
    // id is left out here, so a plain insert lets the database assign it; bindToContentValues adds
    // id ahead of these three.
    values.put("`rightId`", model.getRightId());
    values.put("`rightName`", model.getRightName());
    values.put("`effective`", model.getEffective());
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserRightListModel model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserRightListModel model,
      int start) {
    // Indexes are offset by start: start 0 matches the three-placeholder insert query, start 1 the
    // last three slots of the compiled query. effective is bound as a long because its column is
    // INTEGER.
    statement.bindStringOrNull(1 + start, model.getRightId());
    statement.bindStringOrNull(2 + start, model.getRightName());
    statement.bindLong(3 + start, model.getEffective());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, UserRightListModel model) {
    // Position 1 takes id and bindToInsertStatement fills 2 to 4, covering the four placeholders
    // of getCompiledStatementQuery.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, UserRightListModel model) {
    // The update query has five placeholders: positions 1 to 4 set every column including id, and
    // position 5 holds id again for the WHERE clause. For example, a model with id 7 binds 7 at
    // both 1 and 5, rewriting row 7 with its current fields.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getRightId());
    statement.bindStringOrNull(3, model.getRightName());
    statement.bindLong(4, model.getEffective());
    statement.bindLong(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, UserRightListModel model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UserRightListModel model) {
    // Each column is looked up by name; a column absent from the cursor or holding null gives the
    // cursor's default rather than failing.
    model.setId(cursor.getIntOrDefault("id"));
    model.setRightId(cursor.getStringOrDefault("rightId"));
    model.setRightName(cursor.getStringOrDefault("rightName"));
    model.setEffective(cursor.getIntOrDefault("effective"));
  }

  @Override
  public final boolean exists(UserRightListModel model, DatabaseWrapper wrapper) {
    // A non-positive id short-circuits to false without touching the database; a positive id still
    // returns false if no row with it remains.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(UserRightListModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserRightListModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The primary key is id alone, so this single equality is the whole condition used by exists
    // and related lookups.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS keeps table creation from failing when the table is already present.
    return "CREATE TABLE IF NOT EXISTS `UserRightListModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `rightId` TEXT, `rightName` TEXT, `effective` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `UserRightListModel`(`rightId`,`rightName`,`effective`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `UserRightListModel`(`id`,`rightId`,`rightName`,`effective`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Placeholder order here must match bindToUpdateStatement exactly, including the trailing id
    // for the WHERE.
    return "UPDATE `UserRightListModel` SET `id`=?,`rightId`=?,`rightName`=?,`effective`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UserRightListModel` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`UserRightListModel`";
  }
}
