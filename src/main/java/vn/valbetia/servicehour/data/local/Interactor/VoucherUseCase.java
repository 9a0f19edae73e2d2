/*
 * Static ORMLite create, read, update and delete helpers for VoucherDB rows; every single-row
 * lookup uses the primary key, and the DAO comes from the caller.
 */
package vn.valbetia.servicehour.data.local.Interactor;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import vn.valbetia.servicehour.data.local.model.voucher.VoucherDB;

public class VoucherUseCase extends AUseCase{

    public static int createVoucherDB(Dao<VoucherDB, Long> dao, VoucherDB voucher) throws SQLException
    {
        return dao.create(voucher);
    }

    public static int deleteVoucherDB(Dao<VoucherDB, Long> dao, VoucherDB vouchers) throws SQLException
    {
        return dao.delete(vouchers);
    }

    public static List<VoucherDB> getAllVoucherDb(Dao<VoucherDB, Long> dao) throws SQLException
    {
        return dao.queryForAll();
    }

    public static VoucherDB getVoucherDbById(Dao<VoucherDB, Long> dao, long id) throws SQLException
    {
        // Returns null when no row has this primary key.
        return dao.queryForId(id);
    }

    public static int updateVoucherDB(Dao<VoucherDB, Long> dao, VoucherDB voucher) throws SQLException
    {
        // Returns the number of rows updated, which is 0 if the voucher's id matches no stored
        // row.
        return dao.update(voucher);
    }
}
