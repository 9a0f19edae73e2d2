/*
 * Stores a wallet's identifier and display name as a row in the local "wallet" table through
 * ORMLite, apart from the wallet record parsed from the server.
 */
package vn.valbetia.servicehour.data.remote.model.login;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "wallet")
public class WalletModel {

    /**
     * Row key assigned by the database on insert; no getter reads it back.
     */
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private String wall_id;
    @DatabaseField
    private String name;

    /**
     * ORMLite needs this no-argument constructor to build rows when reading.
     */
    public WalletModel() {
    }

    public WalletModel(String wall_id, String name) {
        this.wall_id = wall_id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getWall_id() {
        return wall_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWall_id(String wall_id) {
        this.wall_id = wall_id;
    }
}
