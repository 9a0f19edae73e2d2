package vn.valbetia.servicehour.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.List;

import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.AlertDialogShiftTransferFragment;

/**
 * Order pass codes: each staff member may have a 6-digit code (StaffModel orderpass) that
 * switches the device to that staff member on the pass code screen. Codes must be unique.
 */
public class TaskOrderPassCode {
    public static final int LENGTH_PASSCODE = 6;
    /** Results of the checks: the code is used by someone else, has the wrong length, or is fine. */
    public static final int PASSCODE_EXISTS = -1;
    public static final int PASSCODE_WRONG_LENGTH = 0;
    public static final int PASSCODE_VALID = 1;

    /**
     * Checks a code for the staff member with this username (fullname names staff without one).
     * An empty code is valid here: it means "no pass code".
     */
    public static int checkValidPassCode(String passCode, String username, String fullname) {
        if (TextUtils.isEmpty(passCode)) return PASSCODE_VALID;
        if (passCode.length() != LENGTH_PASSCODE) return PASSCODE_WRONG_LENGTH;
        for (StaffModel staff : allStaff()) {
            if (!passCode.equals(staff.getOrderpass())) continue;
            boolean same = !TextUtils.isEmpty(username) ? username.equals(staff.getUsername())
                    : TextUtils.isEmpty(staff.getUsername()) && fullname != null && fullname.equals(staff.getFullname());
            if (!same) return PASSCODE_EXISTS;
        }
        return PASSCODE_VALID;
    }

    /** As checkValidPassCode, for editing the staff member with this server id. */
    public static int checkValidPassCodeOnUpdate(String passCode, String staffServerId) {
        if (TextUtils.isEmpty(passCode)) return PASSCODE_VALID;
        if (passCode.length() != LENGTH_PASSCODE) return PASSCODE_WRONG_LENGTH;
        for (StaffModel staff : allStaff()) {
            if (passCode.equals(staff.getOrderpass()) && !String.valueOf(staffServerId).equals(staff.getStaffServerId())) {
                return PASSCODE_EXISTS;
            }
        }
        return PASSCODE_VALID;
    }

    /**
     * True while no staff member has a pass code yet: the first code needs the account that
     * stays logged in on the device (DialogUserRepresentativeAccount) to be created with it.
     */
    public static boolean mustCreateAccountManageOrderPassCode() {
        for (StaffModel staff : allStaff()) {
            if (!TextUtils.isEmpty(staff.getOrderpass())) return false;
        }
        return true;
    }

    /** Whether the logged-in account's staff record has a pass code. */
    public static boolean isAccountLoginHasPassCode(Context context) {
        String loginId = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.id");
        String username = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.username");
        for (StaffModel staff : allStaff()) {
            boolean isLogin = loginId.equals(staff.getStaffServerId())
                    || (!TextUtils.isEmpty(username) && username.equals(staff.getUsername()));
            if (isLogin && !TextUtils.isEmpty(staff.getOrderpass())) return true;
        }
        return false;
    }

    /** Makes the staff member who entered a code the logged-in user (the keys LoginUtils writes). */
    public static void getLoginInfor(Context context, String id, String username, String fullname, String email,
                                     String token, String shopId, String pushId, String shopName, String address,
                                     String phone, String accountRole, String shiftFlag) {
        SharedPreferences.Editor editor = context.getSharedPreferences("vn.mobitouch.login", Context.MODE_PRIVATE).edit();
        editor.putString("vn.mobitouch.login.id", id);
        editor.putString("vn.mobitouch.login.username", username);
        editor.putString("vn.mobitouch.login.fullname", fullname);
        editor.putString("vn.mobitouch.login.email", email);
        editor.putString("vn.mobitouch.login.token", token);
        editor.putString("vn.mobitouch.login.shop_id", shopId);
        editor.putString("vn.mobitouch.login.shop_name", shopName);
        editor.putString("vn.mobitouch.pushid", pushId);
        editor.putString("vn.mobitouch.login.address", address);
        editor.putString("vn.mobitouch.login.phone", phone);
        editor.putString("vn.mobitouch.login.account.role", accountRole);
        editor.putString("vn.mtouch.login.shift.flag", shiftFlag);
        editor.commit();
    }

    /**
     * Leaving the pass code screen logs the device out. A shift this account opened is offered for
     * closing first (as the settings logout does).
     */
    public static void logoutAndCloseShift(final BaseActivity activity) {
        final CloseShiftUtils closeShiftUtils = new CloseShiftUtils(activity);
        closeShiftUtils.setmListener(new AlertDialogShiftTransferFragment.OnDialogShiftListener() {
            @Override
            public void onAccept() {
                closeShiftUtils.startCloseShift();
            }

            @Override
            public void onCancel() {
                new Logout(activity).logOut();
            }
        });
        if (!closeShiftUtils.hasShiftOpening()) {
            new Logout(activity).logOut();
        }
    }

    private static List<StaffModel> allStaff() {
        return WorkWithDb.getInstance().getAllStaff();
    }
}
