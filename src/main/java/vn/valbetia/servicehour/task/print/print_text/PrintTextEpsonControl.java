package vn.valbetia.servicehour.task.print.print_text;

import java.util.ArrayList;

/**
 * Class chứa các hàm cấu hình cho máy in Epson
 */
public class PrintTextEpsonControl extends PrintTextControl {


    /**
     * Gửi dòng trống xuống cuối tờ hóa đơn máy in Epson
     * @param spacePx gửi đi 1 byte đại diện cho số Px muốn xuống dòng
     * @return mảng các mã text
     */
    public ArrayList<byte[]> sendSpaceRowEpson(String row, byte spacePx) {
        ArrayList<byte[]> list = new ArrayList<>();
        if (spacePx > 0 && spacePx < 100) {
            list.add(new byte[]{27, 51, spacePx});
        } else {
            list.add(new byte[]{});
        }
        list.add(row.getBytes());
        list.add(new byte[]{});
        return list;
    }

    //Cắt đoạn văn bản dựa trên khu vực an toàn
    public String printSafeAreaWithSize(String data, int safeAreaStartX, int safeAreaEndX, byte sizeText, Boolean isPrintUnicode){
        String textOutput = "";
        if(data.length() <= safeAreaStartX + safeAreaEndX + 1){
            textOutput = changeTextSuportUnicode(data, isPrintUnicode);
        }else{
            //Tối ưu kết quả đầu ra, đảm bảo văn bản luôn nằm trong khu vực an toàn
            String data2 = data.replace('\n', ' ');
            ArrayList<String> listStringTextOptimum = splitString(data2, safeAreaStartX + safeAreaEndX);
            for(String textUnion: listStringTextOptimum){
                textOutput = textOutput + changeTextSuportUnicode(textUnion, isPrintUnicode) + "\n";
            }
        }
        return textOutput;
    }
}
