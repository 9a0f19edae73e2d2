/*
 * Maps rows of the ORMLite table "price_policy", each with a server id, a name and a registration
 * date string, and is the base type of ProductPricePolicyModel.
 */
package vn.valbetia.servicehour.data.local.model.price_policy;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "price_policy")
public class PricePolicyModel {
	@DatabaseField(generatedId = true)
	private long id;
	@DatabaseField
	protected String idSv;
	@DatabaseField
	protected String name;
	@DatabaseField
	private String regdate;
	/**
	 * ORMLite builds loaded rows through this no-arg constructor. It starts all three strings as
	 * "", so they are non-null until set.
	 */
	public PricePolicyModel() {
		super();
		this.idSv = "";
		this.name = "";
		this.regdate = "";
	}	
	public long getId() {
		return id;
	}
	public String getIdSv() {
		return idSv;
	}
	public String getName() {
		return name;
	}
	public String getRegdate() {
		return regdate;
	}
	public void setIdSv(String idSv) {
		this.idSv = idSv;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}
	/**
	 * Takes name first and idSv second. regdate is not assigned here, so it stays null, unlike
	 * with the no-arg constructor.
	 */
	public PricePolicyModel(String name, String idSv) {
		super();
		this.idSv = idSv;
		this.name = name;
	}
	
	
}
