/*
 * Maps one row of the ORMLite table "role": a name, permission data kept as one string, a shop id,
 * a separate role_id, a note, an int invalid flag, five memo columns and a registration date
 * string. Getters and setters pass values straight through without checks. Only the two timestamps
 * have explicit defaults, both set to the construction time.
 */
package vn.valbetia.servicehour.data.local.model.permission;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "role")
public class RoleModel {
	/**
	 * ORMLite generates this on insert. It is separate from role_id, which callers assign through
	 * setRole_id.
	 */
	@DatabaseField(generatedId = true)
	private long id;
	@DatabaseField private String name;
	@DatabaseField private String permission;
	@DatabaseField private String shop_id;
	@DatabaseField private long role_id;
	@DatabaseField private String note;
	@DatabaseField private int invalid;
	@DatabaseField private String memo_1;
	@DatabaseField private String memo_2;
	@DatabaseField private String memo_3;
	@DatabaseField private String memo_4;
	@DatabaseField private String memo_5;
	/**
	 * Kept as text rather than a Date, unlike timeCreated and timeModified, so no conversion
	 * happens here.
	 */
	@DatabaseField private String regdate;
	@DatabaseField private Date timeCreated = new Date();
	@DatabaseField private Date timeModified = new Date();


	public int getInvalid() {
		return invalid;
	}

	public String getName() {
		return name;
	}

	public String getNote() {
		return note;
	}

	public String getPermission() {
		return permission;
	}

	public String getRegdate() {
		return regdate;
	}

	public long getRole_id() {
		return role_id;
	}

	public String getShop_id() {
		return shop_id;
	}

	public Date getTimeCreated() {
		return timeCreated;
	}

	public Date getTimeModified() {
		return timeModified;
	}

	public void setInvalid(int invalid) {
		this.invalid = invalid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}

	public void setRole_id(long role_id) {
		this.role_id = role_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setTimeCreated(Date timeCreated) {
		this.timeCreated = timeCreated;
	}

	public void setTimeModified(Date timeModified) {
		this.timeModified = timeModified;
	}
}
