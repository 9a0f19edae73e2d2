package com.galvevik.sdk.core.control;

/**
 * Holds display and feature settings, plus shared integer codes for process stages, finish and
 * void statuses, error types and UI states.
 */
public class LibReaderConfig {

    public static final int REQUEST_ENABLE_BT = 1;
    public static final int REQUEST_DEVICE = 2;
    public static final int REQUEST_DEVICE_GARDAZO = 3;

    /**
     * Every colour and signature size starts at 0 until its setter is called; only the signature
     * sizes have getters here.
     */
    protected int TITLE_BG_COLOR = 0;
    protected int TITLE_TEXT_COLOR = 0;
    protected int INFO_BG_COLOR = 0;
    protected int INFO_TEXT_COLOR = 0;
    protected int CONTINUE_BG_ICON = 0;
    protected int SIGNATURE_WIDTH = 0;
    protected int SIGNATURE_HEIGHT = 0;
    protected boolean fakeAmount = false;
    protected boolean fakeDate = false;
    protected boolean testJCB = false;
    protected boolean testAmex = false;
    protected boolean testNapas = false;
    protected boolean testZ3 = false;
    /**
     * There are two separate fallback flags; only enableFallback can be changed through a setter
     * in this class.
     */
    protected boolean isFallBack = false; // Bật cho phép fallBack
    protected  boolean enableFallback = false; // bật cho phép sử dụng fallback
    protected  boolean enableInjectKey = false; // bật chế độ inject key


    public int getSIGNATURE_HEIGHT() {
        return SIGNATURE_HEIGHT;
    }

    public int getSIGNATURE_WIDTH() {
        return SIGNATURE_WIDTH;
    }

    public void setCONTINUE_BG_ICON(int CONTINUE_BG_ICON) {
        this.CONTINUE_BG_ICON = CONTINUE_BG_ICON;
    }

    public void setEnableFallback(boolean enableFallback) {
        this.enableFallback = enableFallback;
    }

    public void setINFO_BG_COLOR(int INFO_BG_COLOR) {
        this.INFO_BG_COLOR = INFO_BG_COLOR;
    }

    public void setINFO_TEXT_COLOR(int INFO_TEXT_COLOR) {
        this.INFO_TEXT_COLOR = INFO_TEXT_COLOR;
    }

    public void setSIGNATURE_HEIGHT(int SIGNATURE_HEIGHT) {
        this.SIGNATURE_HEIGHT = SIGNATURE_HEIGHT;
    }

    public void setSIGNATURE_WIDTH(int SIGNATURE_WIDTH) {
        this.SIGNATURE_WIDTH = SIGNATURE_WIDTH;
    }

    public void setTITLE_BG_COLOR(int TITLE_BG_COLOR) {
        this.TITLE_BG_COLOR = TITLE_BG_COLOR;
    }

    public void setTITLE_TEXT_COLOR(int TITLE_TEXT_COLOR) {
        this.TITLE_TEXT_COLOR = TITLE_TEXT_COLOR;
    }

    // Hàm chỉ sử dụng cho TEST
    public void setFakeAmount(boolean fakeAmount) {
    }

    // Hàm chỉ sử dụng cho TEST
    public void setFakeDate(boolean fakeDate) {
    }

    // Hàm chỉ sử dụng cho TEST
    public void setTestJCB(boolean testJCB) {
    }

    // Hàm chỉ sử dụng cho TEST
    public void setTestAmex(boolean testAmex) {
    }

    public void setTestNapas(boolean testNapas) {
    }

    public void setTestZ3(boolean testZ3) {
    }

    /**
     * Values rise in declared order: 0, 1, then odd steps of two up to 17, then 19 and 20. No even
     * number between 0 and 20 is assigned.
     */
    public static final int STAGE_PROCESS_NONE = 0;
    public static final int STAGE_PROCESS_START = 1;
    public static final int STAGE_PROCESS_START_MAGSTRIPE = 3;
    public static final int STAGE_PROCESS_MAGSTRIPE_SALE = 5;
    public static final int STAGE_PROCESS_WAIT_INPUT_PIN = 7;
    public static final int STAGE_PROCESS_MAGSTRIPE_PIN = 9;
    public static final int STAGE_PROCESS_START_EMV = 11;
    public static final int STAGE_PROCESS_EMV_SALE = 13;
    public static final int STAGE_PROCESS_EMV_RUN_SCRIPT = 15;
    public static final int STAGE_PROCESS_EMV_CONFIRM = 17;
    public static final int STAGE_SIGNATURE = 19;
    public static final int STAGE_PROCESS_END = 20;

    // Trạng thái kết thúc
    public static final int STATUS_FINISH_AR_CANCEL_PIN = 1; // Huỷ nhập PIN
    /**
     * Together with CANCEL_PIN above, finish codes run from 1 to 7 without gaps.
     */
    public static final int STATUS_FINISH_PR_NOT_SUPPORT_BT = 2; // Không hỗ trợ bluetooth
    public static final int STATUS_FINISH_PR_ABORTED_EXP = 3; // ngoại lệ service bị abort
    public static final int STATUS_FINISH_PR_CANCELED_EXP = 4; // ngoại lệ người dùng huỷ thao tác hoặc app sắp đóng
    public static final int STATUS_FINISH_PR_DENIED_EXP = 5; // người dùng cấm quyền các tính năng thiết bị
    public static final int STATUS_FINISH_PR_EXCEPTION = 6; // các lỗi ngoại lệ khác không liên quan tới nghiệp vụ
    public static final int STATUS_FINISH_PR_PIN_LENGTH = 7; // lỗi độ dài mã pin


    // Trạng thái void gần nhất
    public static final int STATUS_VOID_FAIL_NO_RUN = 0; // chưa từng chạy void
    public static final int STATUS_VOID_FAIL_RUN_SUCCESS = 1; // void từng thành công
    public static final int STATUS_VOID_FAIL_RUN_FAILURE = -1; // void từng lỗi

    // Các loại lỗi
    public static final int TYPE_ERROR_NONE = -1; // Không có lỗi
    /**
     * Both are negative, so they cannot collide with the specific error codes below, which are all
     * 0 or above.
     */
    public static final int TYPE_ERROR_DEFAULT = -2; // Các lỗi không xác định

    /**
     * The specific codes are not contiguous: 5, 7, 9, 11 and 13 are unused, and 12 is declared
     * before 10. Go by value, not by position.
     */
    public static final int TYPE_ERROR_SALE_TIMEOUT_SESSION = 0; // Sale reversal timeout session
    public static final int TYPE_ERROR_SALE_TIMEOUT_REQUEST = 1; // Sale reversal timeout request
    public static final int TYPE_ERROR_SALE_FAILURE = 2; // Sale reversal failure server
    public static final int TYPE_ERROR_CHIP_AID_FAILURE = 3; // Không nhận diện được app AID
    public static final int TYPE_ERROR_RUN_SCRIPT_FAILURE = 4; // Thẻ từ chối giao dịch
    public static final int TYPE_ERROR_RUN_REVERSE_ONLINE = 6; // Giao dịch allow offline nhưng cần chạy online
    public static final int TYPE_ERROR_CONFIRM_PAYMENT_FAILURE = 8; // Lỗi confirmPayment
    public static final int TYPE_ERROR_TC_ADVICE_FAILURE = 12; // Không gửi được merchant Advice
    public static final int TYPE_ERROR_CONFIRM_PAYMENT_FAIL_SERVER = 10; // Lỗi server confirmPayment
    public static final int TYPE_ERROR_TC_ADVICE_FAIL_SERVER = 14; // Lỗi server merchant Advice


    // Các trạng thái ui
    public static final int UI_STAGE_FALSE_CONNECT_DEVICE = -1;
    /**
     * UI stages 0 to 13 are contiguous. The negative values (-1 above, -2 and -3 below) sit
     * outside that range and mark connect failure and the loading label.
     */
    public static final int UI_STAGE_NO_ENABLE_BLUETOOTH = 0; // Bluetooth chưa được bật
    public static final int UI_STAGE_NO_CONNECT_DEVICE = 1; // Trạng thái chưa kết nối
    public static final int UI_STAGE_CONNECTING_DEVICE = 2; // Trạng thái đang kết nối
    public static final int UI_STAGE_CONNECTED_DEVICE = 3; // Trạng thái đã kết nối
    public static final int UI_STAGE_WAIT_SWIPE_CARD = 4; // Trạng thái đang đợi quẹt thẻ
    public static final int UI_STAGE_PROCESSING = 5; // Trạng thái đang xử lý giao dịch
    public static final int UI_STAGE_ENTER_PIN = 6; // Trạng thái nhập mã pin
    public static final int UI_STAGE_SCANNING_DEVICE = 7;
    public static final int UI_STAGE_SELECT_APPLICATION = 8; // Trạng thái chọn ứng dụng
    public static final int UI_STAGE_SENDING_DATA = 9; // Trạng thái gửi dữ liệu
    public static final int UI_STAGE_GET_MERCHANT_INFO = 10; // Tải dữ liệu merchant
    public static final int UI_STAGE_END_SCAN_DEVICE = 11; // Hoàn thành tìm kiếm thiết bị
    public static final int UI_STAGE_CANCEL_SCAN_DEVICE = 12; // Người dùng huỷ tìm kiếm thiết bị
    public static final int UI_STAGE_START_UPDATE_FW = 13; // bắt đầu update firmware
    public static final int UI_STAGE_SHOW_PROGRESS = -3; //Hiện label loading
    public static final int UI_STAGE_HIDE_PROGRESS = -2; //Ẩn label loading

}
