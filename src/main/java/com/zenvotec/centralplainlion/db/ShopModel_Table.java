/*
 * Maps ShopModel objects onto a four-column SQLite table through DBFlow's ModelAdapter contract.
 * The static Property fields name the columns for query building. The bind methods copy model
 * fields into ContentValues or statement placeholders, in the order the matching SQL strings
 * declare, and loadFromCursor copies them back. The id column is an autoincrement key: inserts
 * leave it out, the saver writes the assigned value back through updateAutoIncrement, and exists,
 * update and delete all match rows on it. Every placeholder order in a bind method must stay in
 * step with its SQL string.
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

public final class ShopModel_Table extends ModelAdapter<ShopModel> {
  public static final Property<Integer> id = new Property<>(ShopModel.class, "id");

  public static final Property<Integer> shopId = new Property<>(ShopModel.class, "shopId");

  public static final Property<String> userId = new Property<>(ShopModel.class, "userId");

  public static final Property<String> path = new Property<>(ShopModel.class, "path");

  /**
   * Holds every column in creation-query order; getAllColumnProperties returns this same array,
   * not a copy.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,shopId,userId,path};

  public ShopModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ShopModel> getModelClass() {
    return ShopModel.class;
  }

  @Override
  public final ShopModel newInstance() {
    return new ShopModel();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so "shopId" and "`shopId`" reach the same
    // case. Any other name, including another table's column, falls through to the exception.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`shopId`": {
        return shopId;
      }
      case "`userId`": {
        return userId;
      }
      case "`path`": {
        return path;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(ShopModel model, Number id) {
    // Receives the row id SQLite assigned on insert, so later exists, update and delete calls on
    // this model match the stored row.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(ShopModel model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<ShopModel> createSingleModelSaver() {
    // This saver relies on the three autoincrement methods above: it inserts without an id and
    // then stores the new key back on the model.
    return new AutoIncrementModelSaver<ShopModel>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ShopModel model) {
    // Leaves out id so an insert lets SQLite choose the key; bindToContentValues puts id first for
    // full-row writes.
    values.put("`shopId`", model.getShopId());
    values.put("`userId`", model.getUserId());
    values.put("`path`", model.getPath());
  }

  @Override
  public final void bindToContentValues(ContentValues values, ShopModel model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ShopModel model,
      int start) {
    // start shifts every index. With 0 it fills the three placeholders of the insert query; with 1
    // it fills positions 2 to 4 of the compiled query, after the id.
    statement.bindLong(1 + start, model.getShopId());
    statement.bindStringOrNull(2 + start, model.getUserId());
    statement.bindStringOrNull(3 + start, model.getPath());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ShopModel model) {
    // Fills the four placeholders of getCompiledStatementQuery: id at 1, then shopId, userId and
    // path at 2, 3 and 4 through start 1.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ShopModel model) {
    // id is bound twice: position 1 sets the column in SET and position 5 feeds the WHERE, so the
    // row keyed by the model's own id is rewritten in place.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getShopId());
    statement.bindStringOrNull(3, model.getUserId());
    statement.bindStringOrNull(4, model.getPath());
    statement.bindLong(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ShopModel model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ShopModel model) {
    // Columns are read by name, so the cursor's column order does not matter; a column missing
    // from the cursor or holding null yields the cursor's default instead.
    model.setId(cursor.getIntOrDefault("id"));
    model.setShopId(cursor.getIntOrDefault("shopId"));
    model.setUserId(cursor.getStringOrDefault("userId"));
    model.setPath(cursor.getStringOrDefault("path"));
  }

  @Override
  public final boolean exists(ShopModel model, DatabaseWrapper wrapper) {
    // An id of 0 or less marks a model never saved, so the count query is skipped and false
    // returned; otherwise a row with that id must be present.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(ShopModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ShopModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against a database that already has the table without raising an
    // error.
    return "CREATE TABLE IF NOT EXISTS `ShopModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `shopId` INTEGER, `userId` TEXT, `path` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ShopModel`(`shopId`,`userId`,`path`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ShopModel`(`id`,`shopId`,`userId`,`path`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ShopModel` SET `id`=?,`shopId`=?,`userId`=?,`path`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ShopModel` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`ShopModel`";
  }
}
