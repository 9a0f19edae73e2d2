package vn.valbetia.servicehour.task.print.print_text;

import java.util.ArrayList;

import vn.valbetia.servicehour.task.print.BitmapToByte;

//Lớp này chứa các hàm xử lý dành riêng cho máy in Lan
public class PrintTextLanControl extends PrintTextControl {


    /**
     * Bỏ tất cả các trạng thái trước đó, trả về kiểu văn bản
     * Thường là các byte cuối cùng đẩy ra máy in để trả về trạng thái ban đầu
     */
    public byte[] removeAllInitFormat(){
        return BitmapToByte.FULL_COMMAND_INITIALIZE_PRINTER;
    }

    public ArrayList<byte[]> printSafeAreaWithSize(String data, int safeAreaStartX, int safeAreaEndX, byte sizeText, Boolean isPrintUnicode){
        ArrayList<byte[]> arlByteText = new ArrayList<>();
        if(data.length() <= safeAreaStartX + safeAreaEndX + 1){
            arlByteText.addAll(sendTextWithFormat(changeTextToByte(data, isPrintUnicode), null, sizeText));
        }else{
            //Tối ưu kết quả đầu ra, đảm bảo văn bản luôn nằm trong khu vực an toàn
            String data2 = data.replace('\n', ' ');
            ArrayList<String> listStringTextOptimum = splitString(data2, safeAreaStartX + safeAreaEndX);
            for(String textUnion: listStringTextOptimum){
                arlByteText.addAll(sendTextWithFormat(changeTextToByte(textUnion + "\n", isPrintUnicode), null, sizeText));

            }
        }
        return arlByteText;
    }


    /**
     * Gửi dòng trống xuống cuối tờ hóa đơn
     * @param spacePx gửi đi 1 byte đại diện cho số Px muốn xuống dòng
     * @return mảng các mã text
     */
    public ArrayList<byte[]> sendSpaceRow(String row, byte spacePx) {

        ArrayList<byte[]> list = new ArrayList<byte[]>();
        if (spacePx > 0 && spacePx < 100) {
            list.add(new byte[]{27, 51, spacePx});
        } else {
            list.add(new byte[]{});
        }

        list.add(row.getBytes());
        list.add(BitmapToByte.FULL_COMMAND_INITIALIZE_PRINTER);

        return list;

    }

    /**
     * Gửi 1 tập hợp byte đầu tiên đi các dãy byte, sử dụng hỗ trợ cho các hàm cần dùng byte
     * Ví dụ như ESC,33,byte
     * @param formatPrinter dãy byte nội dung cần in
     * @param command dãy byte gửi trước phần định dạng, có thể null
     * @param formatParam các tham số định dạng ESC 33, dừng ở giá trị 0 đầu tiên
     * @return danh sách các dãy byte
     */
    public ArrayList<byte[]> sendTextWithFormat(byte[] formatPrinter, byte[] command, byte... formatParam) {
        ArrayList<byte[]> list = new ArrayList<>();

        if(command != null){
            list.add(command);
        }
        if (formatParam != null) {
            for (byte format : formatParam) {
                if (format != 0) {
                    list.add(new byte[]{27, 33, format});

                } else {
                    break;
                }
            }
        }
        list.add(formatPrinter);
        list.add(BitmapToByte.FULL_COMMAND_INITIALIZE_PRINTER);
        return list;
    }


}
