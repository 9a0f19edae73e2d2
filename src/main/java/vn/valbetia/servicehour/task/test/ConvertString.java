package vn.valbetia.servicehour.task.test;

import java.util.StringTokenizer;

/**
 * Xử lý các chuỗi dữ liệu số tiền đang có .,đ
 */
public class ConvertString {
    /**
     * Strips every ',', '.' and 'đ' from the text, e.g. "1.200.000đ" gives "1200000". An empty
     * input gives "".
     */
    public String convertEdtPay(String str) {
        StringTokenizer tokens = new StringTokenizer(str, ",.đ");
        String out = "";
        while (tokens.hasMoreElements()) {
            out += tokens.nextElement().toString();
        }
        return out;
    }
}
