/*
 * Maps one row of the ORMLite table "detail_permission": a permission's group and group name, a
 * permission_id, a shop id, five memo columns and one name column per language. Every column is a
 * plain field with a getter and setter. getNameByLocale is the only method with logic: it reads
 * the global language type from LanguageResources on each call and returns the matching name
 * field. Both timestamps start at the moment the object is built. No setter updates them, so
 * callers must set timeModified themselves when they change a row.
 */
package vn.valbetia.servicehour.data.local.model.permission;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import vn.valbetia.servicehour.task.convert.LanguageResources;

@DatabaseTable(tableName = "detail_permission")
public class DetailPermissionModel {

	/**
	 * ORMLite fills this in when the row is inserted. This class has no getter or setter for it,
	 * so the local row id is not reachable through these accessors.
	 */
	@DatabaseField(generatedId = true) private long id;
	@DatabaseField private long group;
	@DatabaseField private String group_name;
	@DatabaseField private String memo_1;
	@DatabaseField private String memo_2;
	@DatabaseField private String memo_3;
	@DatabaseField private String memo_4;
	@DatabaseField private String memo_5;
	@DatabaseField private String name;
	@DatabaseField private String nameEn;
	@DatabaseField private String nameZh;
	@DatabaseField private String nameZhrCN;
	@DatabaseField private String nameJa;
	@DatabaseField private long permission_id;
	@DatabaseField private String shop_id;
	/**
	 * Set when the object is constructed. When ORMLite loads a row, the stored column values
	 * replace these defaults.
	 */
	@DatabaseField private Date timeCreated = new Date();
	@DatabaseField private Date timeModified = new Date();

	public long getGroup() {
		return group;
	}

	public String getGroup_name() {
		return group_name;
	}

	public String getMemo_1() {
		return memo_1;
	}

	public String getMemo_2() {
		return memo_2;
	}

	public String getMemo_3() {
		return memo_3;
	}

	public String getMemo_4() {
		return memo_4;
	}

	public String getMemo_5() {
		return memo_5;
	}

	public String getName() {
		return name;
	}

    // Picks the name column for the current language type; unknown types fall back to English
    public String getNameByLocale() {
        String result = nameEn;
        // The type is read again on every call, so a language change in LanguageResources shows up
        // the next time the name is asked for, without reloading the row.
        int type = LanguageResources.getType();
        switch (type) {
            case 0:
                result = nameEn;
                break;
            case 1:
                result =  nameJa;
                break;
            // Type 2 returns the plain name column, not a suffixed one: with name "A" and nameEn
            // "B", type 2 gives "A" and type 0 gives "B".
            case 2:
                result =  name;
                break;
            case 3:
                result =  nameZh;
                break;
            case 4:
                result =  nameZhrCN;
                break;
        }

        // The chosen field is returned as is, even when it is null or empty. A missing translation
        // does not fall back to another language.
        return result;
    }

    public String getNameEn() {
		return nameEn;
	}

    public String getNameJa() {
        return nameJa;
    }

    public String getNameZh() {
        return nameZh;
    }

    public String getNameZhrCN() {
        return nameZhrCN;
    }

    public long getPermission_id() {
		return permission_id;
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

	public void setGroup(long group) {
		this.group = group;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public void setMemo_1(String memo_1) {
		this.memo_1 = memo_1;
	}

	public void setMemo_2(String memo_2) {
		this.memo_2 = memo_2;
	}

	public void setMemo_3(String memo_3) {
		this.memo_3 = memo_3;
	}

	public void setMemo_4(String memo_4) {
		this.memo_4 = memo_4;
	}

	public void setMemo_5(String memo_5) {
		this.memo_5 = memo_5;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

    public void setNameJa(String nameJa) {
        this.nameJa = nameJa;
    }

    public void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }

    public void setNameZhrCN(String nameZhrCN) {
        this.nameZhrCN = nameZhrCN;
    }

    public void setPermission_id(long permission_id) {
		this.permission_id = permission_id;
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
