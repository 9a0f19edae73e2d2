/*
 * Maps one row of extra_customer_property through ORMLite, holding a property's name, a separate
 * string id and a last-update value.
 */
package vn.valbetia.servicehour.data.local.model.extracustomer_property;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "extra_customer_property")
@SuppressWarnings("SpellCheckingInspection")
public class ExtraCustomerPropertyModel {
    /**
     * The database generates this number on insert, independently of idSv. The same property can
     * therefore have a local number here and a different string id.
     */
    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField
    protected String idSv;

    @DatabaseField
    protected String extraName;

    @DatabaseField
    private String lastUpdate;

    public String getExtraName() {
        return extraName;
    }

    public long getId() {
        return id;
    }

    public String getIdSv() {
        return idSv;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setExtraName(String extraName) {
        this.extraName = extraName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdSv(String idSv) {
        this.idSv = idSv;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
