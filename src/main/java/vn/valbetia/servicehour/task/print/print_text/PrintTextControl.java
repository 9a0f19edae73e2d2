package vn.valbetia.servicehour.task.print.print_text;

import android.content.Context;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.task.convert.VNCharacterUtils;

//Lớp này xử lý viết thêm các định dạng nội dung khi in ra cho hóa đơn
public abstract class PrintTextControl {


    // Định dạng giấy in ra, mặc định trả về nguyên dữ liệu đầu vào
    public byte[] initPrintFormat(byte[] paymentMethod){
        return paymentMethod;
    }




    public String addSpaceLeft(String text, int numberLetter){
        int missLetter = numberLetter - text.length();
        String texOutput = "";
        for(int i = 0; i < missLetter;i++){
            texOutput = texOutput + " ";
        }

        texOutput = texOutput + text;
        return texOutput;

    }

    public String addSpaceRight(String text, int numberLetter){


        int missLetter = numberLetter - text.length();
        for(int i = 0; i < missLetter;i++){
            text = text + " ";
        }

        return text;
    }

    public String setPadding(int padding){
        switch(padding){
            case 1:
                return " ";

            case 2:
                return "  ";

            case 3:
                return "   ";

            case 4:
                return "    ";

            case 5:
                return "     ";
            default:
                return "";

        }
    }

    public String alignTextCenter(String text, int numberLetterPrinter){
        int missLetter = numberLetterPrinter - text.length();

        String texOutput = "";

        missLetter = missLetter / 2;
        for(int i = 0; i < missLetter;i++){
            texOutput = texOutput + " ";
        }

        texOutput = texOutput + text;
        return texOutput;
    }

    public byte[] changeTextToByte(String text, Boolean isPrintUnicode){
        if(isPrintUnicode){
            return text.getBytes();
        }else{
            return VNCharacterUtils.removeAccent(text).getBytes();

        }
    }

    public String changeTextSuportUnicode(String text, Boolean isPrintUnicode){
        if(isPrintUnicode){
            return text;
        }else{
            return VNCharacterUtils.removeAccent(text);

        }
    }

    /**
     * Chuyển đổi từ chuỗi kí tự kiểu list (Lớn nhỏ..)
     * thành mảng byte để đẩy ra máy in
     * @param listBytes dãy byte được tổ chức theo kiểu list
     * @return mảng byte để đẩy ra máy in
     */
    public byte[] convertListColectionToByte(ArrayList<byte[]> listBytes){
        int byteCount = 0;
        ArrayList<Byte> listByte = new ArrayList<>();
        for (byte[] byteData : listBytes) {
            for (byte oneElement : byteData) {
                listByte.add(oneElement);
                byteCount++;
            }
        }
        byte[] bytesOutput = new byte[byteCount];
        for (int i = 0; i < listByte.size(); i++) {
            bytesOutput[i] = listByte.get(i);
        }
        return bytesOutput;
    }


    public ArrayList<String> splitString(String text, int expectedLength) {
        String sentence = text.replace('\n', ' ');
        ArrayList<String> stringList = new ArrayList<>();
        //splitting sentence at space and inserting in array.
        String splitted[] = sentence.split(" ");
        for (int i = 0; i < splitted.length; i++) {
            String temp = splitted[i];
            //Nếu có 1 khoảng cách quá dài, hỗ trợ auto xuống dòng khi quá dài ở đây
            if(temp.length() > expectedLength){
                stringList.add(temp.substring(0, expectedLength));
               splitted[i] = temp.substring(expectedLength);
                i--;

            }else{
                try {
                    if(i == splitted.length - 1){
                        //if it is last word and room and temp.length() is <= expectedLength,
                        //then just insert temp in stringList and return statement.
                        stringList.add(temp);
                        return stringList;
                    }
                    for(int j = i+1; j < splitted.length; j++) {
                        //Checking, adding new word in temp will not be greater than expectedLength.
                        if((temp.length() + 1 + splitted[j].length()) <= expectedLength) {
                            temp += " " + splitted[j];
                            i = j;
                        } else
                            break;
                    }
                    stringList.add(temp);
                } catch (Exception e) {

                }
            }

        }
        return stringList;
    }

    public ArrayList<String> splitStringFontLarge(String text, int expectedLength, int paddingLeftAndRight) {
        String sentence = text.replace('\n', ' ');
        ArrayList<String> stringList = new ArrayList<>();
        //splitting sentence at space and inserting in array.
        String splitted[] = sentence.split(" ");
        for (int i = 0; i < splitted.length; i++) {
            String temp = splitted[i];
            if(temp.length() > expectedLength){
                stringList.add(temp.substring(0, expectedLength));
                splitted[i] = temp.substring(expectedLength);
                i--;
            }else {
                try {
                    if (i == splitted.length - 1) {
                        //if it is last word and room and temp.length() is <= expectedLength,
                        //then just insert temp in stringList and return statement.
                        stringList.add(temp);
                        return stringList;
                    }
                    for (int j = i + 1; j < splitted.length; j++) {
                        //Checking, adding new word in temp will not be greater than expectedLength.
                        if ((temp.length() + paddingLeftAndRight + splitted[j].length()) <= expectedLength) {
                            temp += " " + splitted[j];
                            i = j;
                        } else
                            break;
                    }
                    stringList.add(temp);
                } catch (Exception e) {

                }
            }
        }
        return stringList;
    }

    public String getNameBill(OrderModel orderModel, Context context){
        if(orderModel.getStatus() >= 4 && !(orderModel.getStatus() == 9)){
            if(orderModel.getStatus() == 4 || orderModel.getStatus() == 6){
                return context.getResources().getString(R.string.title_payment_order);
            }else if(orderModel.getStatus() == 5){
                return context.getResources().getString(R.string.title_cancel_order);

            }else if(orderModel.getStatus() == 7){
                return context.getResources().getString(R.string.title_debt_order);

            }else if(orderModel.getStatus() == 8){
                return context.getResources().getString(R.string.title_merge_order);
            }
            else{
                return  context.getResources().getString(R.string.title_payment_order);
            }
        }else{
            return context.getString(R.string.title_provisional_bill);
        }
    }




}
