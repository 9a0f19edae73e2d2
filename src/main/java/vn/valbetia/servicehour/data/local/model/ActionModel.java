package vn.valbetia.servicehour.data.local.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite maps this class to the "action" table; DatabaseHelper hands out its DAO.
 */
@DatabaseTable(tableName = "action")
public class ActionModel {
    @DatabaseField(generatedId = true)
    private long id;
}
