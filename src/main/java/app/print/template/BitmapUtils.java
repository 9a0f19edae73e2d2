/*
 * Turns text and images into bitmaps sized for paper 384 pixels wide and joins them into one tall
 * bitmap. Text is drawn in one of two ways. renderTextToBitmap and renderMultilineText use a Paint
 * and break lines by counting characters. renderStyledText and renderPrintLine use StaticLayout.
 * renderPrintLines sends each item through renderPrintLine or takes its image as it is.
 * stackWithSpacing then stacks the pieces, and addTopPadding puts a 10-pixel white band on top.
 * Other helpers decode and encode Base64 PNG data, and scale, skew, threshold or save bitmaps. The
 * static drawX and drawY hold the pen position and are shared by every call of renderTextToBitmap.
 */
package app.print.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.Layout;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Base64;

import app.logging.Logger;
import app.printer.PrintItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 图片处理工具类
 */
public class BitmapUtils {

    /**
     * Horizontal start of the row being drawn in renderTextToBitmap. It is reset to 0 before each
     * row and then moved according to the alignment.
     */
    private static       float drawX = 0;
    /**
     * Baseline of the next row in renderTextToBitmap. It is set from the font metrics at the start
     * of each call and advanced by the row height after each row.
     */
    private static       float drawY = 0;
    /* 纸张宽度 */
    private static final int PAPER_WIDTH = 384;

    private static final int MODE_NONE      = 0;

    /**
     * Codes compared against the align argument of renderTextToBitmap. Any other value leaves the
     * row at x = 0, the same as left alignment.
     */
    private static final int ALIGN_LEFT     = 1;
    private static final int ALIGN_CENTER   = 2;
    private static final int ALIGN_RIGHT    = 3;

    /**
     * 将base64格式的图片解码为位图<br>
     *
     * @param imgStr base64格式的图片
     * @return 解码后的位图
     */
    public static Bitmap decodeBase64Image(String imgStr) {
        // A malformed Base64 string makes Base64.decode throw, which is turned into null here.
        // BitmapFactory also returns null when the bytes do not form a decodable image.
        try {
            byte[] jpegData = Base64.decode(imgStr, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 渲染普通带换行文本。回车换行符被扫描出来，之后调用renderTextToBitmap方法
     * @param text
     * @param fontSize
     * @param typeface
     */
    public static Bitmap renderMultilineText(Context cx, String text, int fontSize, int align, Typeface typeface) {
        List<Bitmap> list = new ArrayList<>();

        // Text without a newline is rendered as one block. The list is only filled on the split
        // path below.
        if (!text.contains("\n")) {
            return renderTextToBitmap(cx, text, fontSize, align, typeface);
        }

        // split drops trailing empty strings. So "a\n\n" yields one line, while "\na" keeps an
        // empty first line, which renderTextToBitmap turns into a one-pixel strip. Text made only
        // of newlines splits to an empty array, which is handled next.
        String[] multilines = text.split("\n");
        if (multilines.length == 0) {
            return renderTextToBitmap(cx, "", fontSize, align, typeface);
        }
        for(String s: multilines) {
            list.add(renderTextToBitmap(cx, s, fontSize, align, typeface));
        }

        // Each line's bitmap is placed under the previous one, and stackBitmaps then recycles it.
        return stackBitmaps(list);

    }
    /**
     * 将图片按竖直方向叠加在一起
     */
    public static Bitmap stackBitmaps(List<Bitmap> list) {
        int startY = 0;

        // 计算全部图片叠加后的尺寸
        int w = maxWidth(list);
        // The result is as wide as the widest piece. For an empty list, maxWidth gives PAPER_WIDTH
        // but totalHeight gives 0, and createBitmap rejects a zero height, so at least one bitmap
        // must be passed.
        int h = totalHeight(list);

        // 离屏绘制，先新建一个画布，然后拷贝图片（或绘制个矩形）
        Bitmap buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(buffer);

        for (int i = 0; i < list.size(); i++) {
            // Pieces are left-aligned and placed edge to edge. A narrower piece leaves transparent
            // space on its right.
            canvas.drawBitmap(list.get(i), 0, startY, null);
            startY += list.get(i).getHeight();
            // Each input bitmap is recycled once it has been copied, so callers must not use the
            // bitmaps they passed in afterwards.
            list.get(i).recycle();
        }

        // The caller's list is emptied as well.
        list.clear();  // 释放小图占用的内存
        return buffer;
    }

    private static String toBase64Thumbnail(Bitmap bitmap){
        return Base64.encodeToString(toThumbnailBytes(bitmap), Base64.DEFAULT);
    }

    /**
     * 生成缩略图
     */
    private static byte[] toThumbnailBytes(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // 得到新的图片
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 300, 130, true);
        thumbBitmap.compress(Bitmap.CompressFormat.PNG, 20, baos);
        thumbBitmap.recycle();

        return baos.toByteArray();
    }

    /**
     * 图像二值化（亮于阈值的像素置黑，其余置白）
     * @param bitmap
     * @return binarized image
     */
    private static Bitmap binarize(Bitmap bitmap){
        // Luma weights: the grey level is 0.3 R + 0.59 G + 0.11 B, truncated to an int.
        final double GS_RED = 0.3;
        final double GS_GREEN = 0.59;
        final double GS_BLUE = 0.11;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // All edits go to a mutable ARGB_8888 copy, so the input bitmap is left unchanged.
        Bitmap bitmapBinarized = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Threshold on the 0–255 grey level. White (255,255,255) gives 255, which is above 95, so
        // it becomes black. A grey of (80,80,80) gives about 80, so it becomes white.
        int grey=95;

        for(int i = 0; i < width; i++) {
            for(int j = 0; j < height; j++) {

                int pixel = bitmapBinarized.getPixel(i, j);
                // Alpha stays in the top byte and is OR'ed back unchanged, so transparency is kept
                // and only the colour channels are replaced.
                int bitmapAlpha = pixel & 0xFF000000;
                int bitmapRed = (pixel & 0x00FF0000) >> 16;
                int bitmapGreen = (pixel & 0x0000FF00) >> 8;
                int bitmapBlue = (pixel & 0x000000FF);
                int gray = (int)((float) bitmapRed * GS_RED + (float)bitmapGreen * GS_GREEN + (float)bitmapBlue * GS_BLUE);

                if(gray > grey){
                    gray = 0;
                }else{
                    gray = 255;
                }

                // The same value, 0 or 255, is written into R, G and B.
                gray = bitmapAlpha | (gray << 16) | (gray << 8) | gray;
                bitmapBinarized.setPixel(i, j,gray);
            }
        }

        return bitmapBinarized;
    }


    /**
     * 图像增强，随后进行二值化
     * @param bitmap
     * @return enhanceImg
     */
    public static Bitmap enhanceContrast(Bitmap bitmap){
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap bitmapEnhanced = bitmap.copy(Bitmap.Config.ARGB_8888, true);

         /* Enhancement spatial */
        for(int i = 0; i < width; i++) {
            for(int j = 0; j < height; j++) {
                // Pixels are read from the untouched input and written to the copy, so earlier
                // writes never feed later reads.
                int pixel = bitmap.getPixel(i, j);
                int bitmapAlpha = pixel & 0xFF000000;
                int bitmapRed = (pixel & 0x00FF0000) >> 16;
                int bitmapGreen = (pixel & 0x0000FF00) >> 8;
                int bitmapBlue = (pixel & 0x000000FF);

                // Each channel is scaled by 1.1, raised by 30, then clamped to 255. For example,
                // 200 becomes 250, 220 becomes 272 and is clamped to 255, and 0 becomes 30.
                bitmapRed = (int) (bitmapRed * 1.1 + 30);
                bitmapGreen = (int) (bitmapGreen * 1.1 + 30);
                bitmapBlue = (int) (bitmapBlue * 1.1 + 30);
                if(bitmapRed >255) bitmapRed = 255;
                if(bitmapGreen >255) bitmapGreen = 255;
                if(bitmapBlue >255) bitmapBlue = 255;

                // Alpha is folded into the red term here, so a plain bitwise OR of the three terms
                // rebuilds the pixel.
                bitmapRed = bitmapAlpha | (bitmapRed << 16);
                bitmapGreen = (bitmapGreen << 8);
                int bitmapEnhance = bitmapRed | bitmapGreen | bitmapBlue;

                bitmapEnhanced.setPixel(i, j,bitmapEnhance);
            }
        }

        // The brightened copy is then thresholded by binarize, and binarize's own copy becomes the
        // result.
        Bitmap bitmapEnhancedBin = binarize(bitmapEnhanced);
        return bitmapEnhancedBin;
    }

    /**
     * 实现文字倾斜
     * @param bmp 位图
     * @return 倾斜后的位图
     */
    public static Bitmap applyItalic(Bitmap bmp) {
        if (bmp == null) {
            return null;
        }

        // 图片切斜
        Matrix m = new Matrix();
        // The skew shifts each row sideways in proportion to its y, so createBitmap returns a
        // wider bitmap. For example, a 100×50 input becomes about 110 wide.
        m.setSkew(-0.2f, 0);
        Bitmap skewImg = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                bmp.getHeight(), m, true);

        // 矩阵变化后造成图像缩小修正
        Matrix cutM = new Matrix();
        // Both axes are scaled by input width divided by skewed width, which restores the input
        // width. In the 100×50 example the factor is 100/110 ≈ 0.909, so the height also shrinks,
        // from 50 to about 45.
        cutM.postScale((float) bmp.getWidth() / skewImg.getWidth(), (float) bmp.getWidth() / skewImg.getWidth());
        skewImg = Bitmap.createBitmap(skewImg, 0, 0, skewImg.getWidth(), skewImg.getHeight(), cutM, true);

        return skewImg;
    }

    /**
     * 缩放位图
     *
     * @param bitmap 要缩放的位图
     * @return 缩放后的位图
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, double width, double height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // 计算缩放比例
        float sx = (float) width / w;
        float sy = (float) height / h;

        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);

        bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return bitmap;
    }

    /**
     * 生成UUID
     */
    private static String generateUuid(){
        return UUID.randomUUID().toString();
    }

    /**
     * 保存图片至指定目录<br>
     */
    public static String saveBitmapToFile(Context cx, Bitmap bitmap) {
        // 默认文件夹路径
        StringBuilder pathSb = new StringBuilder();
        // When external storage is mounted, a fixed path on it is used. Otherwise the app's
        // private files directory is used. Both end in the same subfolder.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            pathSb.append("/sdcard/dskqxt/pict/");
        } else {
            pathSb.append(cx.getApplicationContext().getFilesDir().getAbsolutePath()).append("/dskqxt/pict/");
        }

        // 默认文件名
        File file;
        try {
            // A random UUID gives a new file name on each call.
            file = new File(pathSb.toString() + generateUuid() + ".jpg");
            if (!file.exists()) {
                File dir = file.getParentFile();
                // If the folder cannot be made, createNewFile throws IOException, and the method
                // returns null below.
                dir.mkdirs();
                file.createNewFile();
            }
            // The stream is closed in the finally block even if compress throws. The data are
            // written as PNG, which ignores the quality value.
            FileOutputStream outStream = new FileOutputStream(file);
            try {
                // 100表示不进行压缩
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                outStream.flush();
            } finally {
                outStream.close();
            }
        } catch (IOException e) {
            // Any I/O failure makes the returned path null.
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * 获取最大宽度
     */
    private static int maxWidth(List<Bitmap> list) {
        // A null or empty list falls back to the paper width.
        if (list == null || list.size() == 0) {
            return PAPER_WIDTH;
        }

        int temp = 0;

        for (Bitmap b : list) {
            if (temp < b.getWidth()) {
                temp = b.getWidth();
            }
        }

        return temp;
    }

    /**
     * 获取竖直拼接后的总高度
     */
    private static int totalHeight(List<Bitmap> list) {
        int temp = 0;

        // A null or empty list gives 0.
        if (list == null || list.size() == 0) {
            return temp;
        }

        for (Bitmap b : list) {
            temp += b.getHeight();
        }

        return temp;
    }


    /**
     * 去除上下透明区域
     */
    private static Bitmap cropBlankRows(Bitmap bit) {
        if (bit == null) {
            return null;
        }

        int width = bit.getWidth();
        int height = bit.getHeight();

        // Counts fully transparent rows from the top and stops at the first row that has any
        // visible pixel.
        int top = 0;
        boolean gotTop = false;

        // 去除上边透明区域
        for (int i = 0; i < height; i++) {
            boolean allBlack = true;
            for (int j = 0; j < width; j++) {
                // Only exact Color.TRANSPARENT (0) counts as blank. A white pixel, or any pixel
                // with a nonzero alpha or colour, stops the scan.
                if (bit.getPixel(j, i) != Color.TRANSPARENT) {
                    gotTop = true;
                    allBlack = false;
                    break;
                }
            }
            if (allBlack) {
                top++;
            }
            if (gotTop) {
                break;
            }
        }

        // 整幅透明
        if (top == height) {
            // A bitmap with no visible pixel is returned as it is, because cropping it would leave
            // a zero height.
            return bit;
        }

        // 去除下半部分透明区域
        int bottom = 0;
        boolean gotButtom = false;

        // Scans upward from the last row down to row 1. For example, a bitmap of height 10 that is
        // visible only in rows 2 to 6 gives top = 2 and bottom = 3, and the result is 5 rows
        // starting at row 2.
        for (int i = height - 1; i > 0; i--) {
            boolean allBlack = true;
            for (int j = 0; j < width; j++) {
                if (bit.getPixel(j, i) != Color.TRANSPARENT) {
                    gotButtom = true;
                    allBlack = false;
                    break;
                }
            }
            if (allBlack) {
                bottom++;
            }
            if (gotButtom) {
                break;
            }
        }

        return Bitmap.createBitmap(bit, 0, top, bit.getWidth(), bit.getHeight() - top - bottom);
    }


    /**
     * Encodes the bitmap losslessly as PNG and returns Base64 text. Base64.DEFAULT inserts line
     * breaks into long output.
     */
    public static String encodeBase64Png(Bitmap bmp){
        String encodeResult = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] data = baos.toByteArray();
        encodeResult = Base64.encodeToString(data, Base64.DEFAULT);
        return encodeResult;
    }

    /**
     * destBitmap is copied onto a new bitmap of the same size and config, then srcBitmap is drawn
     * at the top edge. With "c" it is centred within PAPER_WIDTH, and with "r" its right edge sits
     * at PAPER_WIDTH. Any other value draws only the background. For example, a 200-wide image
     * centred lands at x = (384 − 200) / 2 = 92.
     */
    private static Bitmap alignOnCanvas(Bitmap destBitmap, Bitmap srcBitmap, String align) {
        Bitmap result = Bitmap.createBitmap(destBitmap.getWidth(), destBitmap.getHeight(), destBitmap.getConfig());
        Canvas canvas = new Canvas(result);

        // draw canvas
        canvas.drawBitmap(destBitmap, new Matrix(), null);
        // draw image
        if ("c".equals(align)) {
            // 居中
            canvas.drawBitmap(srcBitmap, (PAPER_WIDTH - srcBitmap.getWidth()) / 2, 0, null);
        }
        if ("r".equals(align)) {
            // 右侧
            canvas.drawBitmap(srcBitmap, PAPER_WIDTH - srcBitmap.getWidth(), 0, null);
        }

        return result;
    }

    public static String renderImageBase64(String src, int w, int h, String align) {
        Bitmap bmp = decodeBase64Image(src);
        if (bmp == null) {
            return null;
        }
        // The image is rescaled only when both width and height differ from the request. If either
        // one already matches, the decoded size is kept.
        if (bmp.getWidth() != w && bmp.getHeight() != h) {
            bmp = BitmapUtils.scaleBitmap(bmp, w, h);
        }

        // 原始尺寸即纸张尺寸直接返回
        if (bmp.getWidth() == PAPER_WIDTH) {
            // An image as wide as the paper needs no alignment.
            return encodeBase64Png(bmp);
        }

        // 居左
        if ("l".equals(align)) {
            return encodeBase64Png(bmp);
        }

        // 在画布上对齐
        Bitmap canvasBmp = createWhiteBitmap(PAPER_WIDTH, h);
        bmp = alignOnCanvas(canvasBmp, bmp, align);
        return encodeBase64Png(bmp);
    }

    /**
     * 创建白色位图
     */
    private static Bitmap createWhiteBitmap(int w, int h){
        Bitmap buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        buffer.eraseColor(Color.WHITE);
        return buffer;
    }



    /**
     * 将文字转换为位图<br>
     *
     * @param context   上下文
     * @param text      待渲染的文字
     * @param fontSize  字体大小
     * @param align     对齐方式
     * @param typeface  字体定义
     * @return 渲染后的位图
     */
    public static Bitmap renderTextToBitmap(Context context, String text, int fontSize, int align, Typeface typeface) {
        // 文字为空时返回一像素高的空白位图
        if (text == null || text.length() == 0) {
            // The one-row bitmap is left with transparent pixels, not white ones.
            return Bitmap.createBitmap(PAPER_WIDTH, 1, Bitmap.Config.ARGB_8888);
        }

        ArrayList<String> rowData = new ArrayList<String>();
        Paint paint = new Paint();
        paint.setAntiAlias(false);


        // Style code to pixel size: 1–2 → 16, 3 → 24, 4–5 → 32, 6 → 48, and anything else → 16.
        switch (fontSize) { //按样式设置字体大小
            case 1:
            case 2:
                paint.setTextSize(16);
                break;
            case 3:
                paint.setTextSize(24);
                break;
            case 4:
            case 5:
                paint.setTextSize(32);
                break;
            case 6:
                paint.setTextSize(48);
                break;
            default:
                paint.setTextSize(16);
        }

        paint.setTypeface(typeface);

        // 按纸张宽度断行
        int size = countCharsPerLine(text, fontSize);

        // Splits the text into rows by character count, recounting on the remainder after each
        // row. The count depends only on the remainder's length and fontSize, not on glyph widths.
        // For example, with fontSize 3, 32 characters fit per row, so 70 characters give rows
        // [0,32) and [32,64), and the loop stops with toIndex = 70.
        int length = text.length();
        int fromIndex = 0;
        int toIndex   = size;
        String textRow = null;

        while( length > toIndex) {
            textRow = text.substring(fromIndex, toIndex);
            size = countCharsPerLine(text.substring(toIndex, text.length()), fontSize);
            fromIndex = toIndex;
            toIndex = fromIndex + size;
            rowData.add(textRow);
        }

        // 处理未完成断行的文本
        if (length == toIndex) {
            // For non-empty text, the last row always ends exactly at length here, because
            // countCharsPerLine returns the whole remainder once it fits. In the example this adds
            // [64,70).
            textRow = text.substring(fromIndex, toIndex);
            rowData.add(textRow);
        }

        FontMetrics fm = paint.getFontMetrics();

        // 字体行高
        int mFontHeigth = (int) Math.abs(fm.leading)
                + (int) Math.abs(fm.ascent)
                + (int) Math.abs(fm.descent)
                + 8;
        // The first baseline sits |top| below the top edge so the tallest glyphs fit.
        drawY = (int) Math.abs(fm.leading) + (int) Math.abs(fm.top);

        int piece = 0;

        // The text is non-empty at this point, so only a newline in it adds one spare row of
        // height. The single | evaluates both tests.
        if (text.isEmpty() | text.contains("\n")) {
            piece = 1;
        }

        // 绘制画板
        Bitmap buffer = Bitmap.createBitmap(PAPER_WIDTH, mFontHeigth * (rowData.size() + piece), Bitmap.Config.ARGB_8888);
        // The background is white, unlike the transparent empty-text case.
        buffer.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(buffer);

        // 逐行绘制文本
        for (String realData : rowData) {

            drawX = 0.0f;
            // Right and centre offsets use the row's measured pixel width. For example, a row
            // measuring 100 pixels starts at x = 284 when right-aligned and x = 142 when centred.
            if (align == ALIGN_RIGHT){
                //右对齐-drawX起始绘制坐标为纸张宽度减字符串像素宽度
                drawX = PAPER_WIDTH - paint.measureText(realData);
            } else if(align == ALIGN_LEFT) {
                //左对齐
                drawX = 0.0f;
            } else if(align == ALIGN_CENTER) {
                //居中-drawX起始绘制坐标为纸张宽度减字符串像素宽度后除2平均分配
                drawX = ((PAPER_WIDTH - paint.measureText(realData)) / 2);
            }

            // Empty rows, or rows that contain a newline, are drawn half a row lower, and the
            // baseline advances by an extra row height on top of the normal one.
            if(realData.isEmpty()|realData.contains("\n")){
                canvas.drawText(realData, drawX, drawY + mFontHeigth / 2, paint);
                drawY = drawY + mFontHeigth;
            }else {
                canvas.drawText(realData, drawX, drawY, paint);
            }
            drawY = drawY + mFontHeigth;
        }

        // save followed at once by restore leaves the canvas state unchanged.
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return buffer;
    }

    /**
     * 将两张图片上下合并
     *
     * @param imgTop       上图
     * @param imgBelow    下图
     */
    public static Bitmap concatVertical(Bitmap imgTop, Bitmap imgBelow) {
        // Only the top image is centred, by half the width difference. The lower image is drawn at
        // x = 0. For example, a 200-wide top over a 384-wide bottom puts the top at x = 92.
        int maxWidth = Math.max(imgTop.getWidth(), imgBelow.getWidth());
        int marginLeft = (maxWidth - imgTop.getWidth()) / 2;
        Bitmap buffer = Bitmap.createBitmap(maxWidth, imgTop.getHeight()+ imgBelow.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(buffer);

        // 依次绘制上图和下图
        canvas.drawBitmap(imgTop, marginLeft, 0, null);
        canvas.drawBitmap(imgBelow, 0, imgTop.getHeight(), null);

        return buffer;

    }




    /**
     * 计算每行打印的文字个数。
     *
     * @param text 文字内容
     * @param fontSize 字号
     * @return 每行打印的文字个数
     */
    private static int countCharsPerLine(String text, int fontSize) {
        // Null or empty text fits zero characters.
        if (text == null || text.length() == 0) {
            return 0;
        }

        int charLength = PAPER_WIDTH;
        int size; // 行符合打印的文字个数

        // Each code sets a width unit, and every character costs half of it. For example, code 3
        // costs 12 pixels per character, so 384 / 12 = 32 characters fill a row exactly.
        switch (fontSize) { //按不同字号设置字符单位长度
            case 1:
            case 2:
                size = 16;
                break;
            case 3:
                size = 24;
                break;
            case 4:
            case 5:
                size = 32;
                break;
            case 6:
                size = 48;
                break;
            default:
                size = 20;
        }

        int length = 0;

        try {
            for(int i = 0; i <text.length(); i++) {
                // 每个字符按字号的一半宽度计算
                charLength = charLength - size/2;
                length++;
                // An exact fit includes this character in the count. An overshoot returns one
                // less. For example, with the default unit of 20, each character costs 10 pixels,
                // the 39th would reach −6, and 38 is returned.
                if (charLength == 0){
                    return length;
                }else if (charLength < 0){
                    length = length - 1;
                    return length;
                }
            }
            // The whole text fits within the paper width.
            length = text.length();
        } catch (Exception e) {
            e.printStackTrace();
            length = text.length();
        }

        return length;
    }

    public static Bitmap renderStyledText(String text, int fontSize, int align, boolean bold, boolean italic, boolean line, boolean through,
                                          Typeface typeface) {

        TextPaint tp = new TextPaint();
        tp.setTypeface(typeface);

        tp.setAntiAlias(true);
        tp.setSubpixelText(true);
        tp.setDither(true);
        tp.setColor(Color.BLACK);
        tp.setUnderlineText(line);
        tp.setStrikeThruText(through);
        tp.setFakeBoldText(bold);
        // A negative skew slants the glyphs the way italic type does.
        if (italic) { //倾斜字轴
            tp.setTextSkewX(-0.25f);
        }

        switch (fontSize) { //按样式设置字体大小
            case 1:
            case 2:
                tp.setTextSize(16);
                break;
            case 3:
                tp.setTextSize(24);
                break;
            case 4:
            case 5:
                tp.setTextSize(32);
                break;
            case 6:
                tp.setTextSize(48);
                break;
            default:
                tp.setTextSize(16);
        }

        Alignment layoutAlign = Alignment.ALIGN_NORMAL;
        // Code 2 centres, 3 aligns to the opposite side, and 1 or any other value aligns normally.
        switch (align) { //按样式设置字体对齐方式
            case 1:
                layoutAlign = Alignment.ALIGN_NORMAL;
                break;
            case 2:
                layoutAlign = Alignment.ALIGN_CENTER;
                break;
            case 3:
                layoutAlign = Alignment.ALIGN_OPPOSITE;
                break;
            default:
                layoutAlign = Alignment.ALIGN_NORMAL;
        }

        // Wraps at a fixed width of 384 with spacing multiplier 1, no added spacing and no font
        // padding. The bitmap takes the layout's size, and unpainted pixels stay transparent.
        StaticLayout layout = new StaticLayout(text, tp, 384, layoutAlign, 1f, 0, false);

        Bitmap b = Bitmap.createBitmap(layout.getWidth(),layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);

        layout.draw(c);

        return b;
    }

    /**
     * 将文字转换为位图<br>
     *
     * @param printLines      待渲染的文字
     * @param typeface  字体定义
     * @return 渲染后的位图
     */

    public static Bitmap renderPrintLines(List<PrintItem> printLines,  Typeface typeface, int lineGap) {
        Bitmap tempImg = null;

        if(printLines != null && printLines.size() != 0) {

            List<Bitmap> list = new ArrayList<>();

            for (PrintItem value: printLines
                 ) {

                // Text takes priority over an image, so an item that has both is rendered as text.
                // An item with neither is logged and skipped.
                if (value.getText() != null) {
                        tempImg = renderPrintLine(value, typeface, lineGap);

                    if(tempImg != null){
                        list.add(tempImg);
                    }
                } else if (value.getImage() != null) {
                    tempImg = value.getImage();
                    // Images wider than the paper are squeezed horizontally only and keep their
                    // height, so their aspect ratio changes.
                    if (tempImg.getWidth() > PAPER_WIDTH) {
                        tempImg = scaleBitmap(tempImg, PAPER_WIDTH, tempImg.getHeight());
                    }
                    list.add(tempImg);
                } else{
                    Logger.verbose("BitmapUtils", "not support");
                }
            }

            if (list.size() > 0){
                // Pieces are stacked with lineGap below each one, then given 10 white pixels on
                // top. Null is returned when the input is null or empty, or when no piece was
                // produced.
                tempImg = stackWithSpacing(list, lineGap);
                tempImg = addTopPadding(tempImg, 10);
                return tempImg;
            }
        }

        return null;
    }


    private static Bitmap renderPrintLine(PrintItem printItem, Typeface typeface, int lineGap) {
        TextPaint tp = new TextPaint();

        tp.setColor(Color.BLACK);
        tp.setAntiAlias(true);
        tp.setTypeface(typeface);

        tp.setFakeBoldText(printItem.isBold()); //bold

        tp.setStrikeThruText(printItem.isStrikeThru()); //through

        tp.setUnderlineText(printItem.isUnderline()); //underline

        boolean multi = printItem.isItalic(); //值为true时逐行渲染并倾斜

        float fontSize = 24.0f;
        int align = printItem.getAlign();
        int size = printItem.getSize();

        // 3 → opposite side, 2 → centre, and anything else → normal.
        Layout.Alignment layoutAlign = Alignment.ALIGN_NORMAL;
        switch (align) {
            case 3:
                layoutAlign = Alignment.ALIGN_OPPOSITE;
                break;
            case 2:
                layoutAlign = Alignment.ALIGN_CENTER;
                break;
            default:
                layoutAlign = Alignment.ALIGN_NORMAL;
        }

        // Codes 11–18 pair a font size with a horizontal scale: 0.5 makes glyphs half-width and
        // 2.0 makes them double-width. For example, 14 draws 24-pixel text at twice the normal
        // width. Unlisted codes, including 2 and 4, use 24.
        switch (size) {
            case 1:
                fontSize = 16.0f;
                break;
            case 3:
                fontSize = 23.5f;
                break;
            case 5:
                fontSize = 32.0f;
                break;
            case 6:
                fontSize = 48.0f;
                break;
            case 11:
                fontSize = 32.0f;
                tp.setTextScaleX(0.5f);
                break;
            case 12:
                fontSize = 16.0f;
                tp.setTextScaleX(2.0f);
                break;
            case 13:
                fontSize = 48.0f;
                tp.setTextScaleX(0.5f);
                break;
            case 14:
                fontSize = 24.0f;
                tp.setTextScaleX(2.0f);
                break;
            case 15:
                fontSize = 64.0f;
                tp.setTextScaleX(0.5f);
                break;
            case 16:
                fontSize = 32.0f;
                tp.setTextScaleX(2.0f);
                break;
            case 17:
                fontSize = 96.0f;
                tp.setTextScaleX(0.5f);
                break;
            case 18:
                fontSize = 48.0f;
                tp.setTextScaleX(2.0f);
                break;
            default:
                fontSize  = 24.0f;
        }

        tp.setTextSize(fontSize);

        String content = printItem.getText();
        // Newlines are inserted before the measured width passes the paper width, so rows break on
        // pixel width.
        content = wrapText(tp, content);


        if (multi) { //逐行渲染并倾斜
            String[] regex = content.split("\n");
            List<Bitmap> list = new ArrayList<>();
            for(String s: regex) {

                // A spacing multiplier of 0 plus an addition of fontSize + lineGap makes the line
                // height come from fontSize + lineGap rather than from the font metrics.
                StaticLayout layout = new StaticLayout(s, tp, PAPER_WIDTH, layoutAlign, 0, fontSize + lineGap , true);

                Bitmap b = Bitmap.createBitmap(layout.getWidth(),layout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);

                layout.draw(c);
                // Transparent rows above and below the text are trimmed so the pieces stack
                // tightly. Each line is then skewed by applyItalic.
                b = cropBlankRows(b);
                list.add(applyItalic(b));
            }
            return stackWithSpacing(list, lineGap);
        }

        StaticLayout layout = new StaticLayout(content, tp, PAPER_WIDTH, layoutAlign, 0, fontSize + lineGap, true);

        Bitmap b = Bitmap.createBitmap(layout.getWidth(),layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);

        layout.draw(c);
        // The same trimming applies here. A layout that is entirely transparent comes back
        // uncropped.
        b = cropBlankRows(b);

        return b;

    }


    /**
     * 将图片按竖直方向叠加在一起
     */
    public static Bitmap stackWithSpacing(List<Bitmap> list, int spacing) {
        int startY = 0;

        // Null or empty input gives null.
        if(list == null || list.size() == 0){
            return null;
        }

        // 计算全部图片叠加后的尺寸
        int w = 0;
        int h = 0;

        for (Bitmap b : list) {
            // Each piece reserves its height plus spacing, so the total includes a gap after the
            // last piece too. For example, heights 30 and 40 with spacing 5 give h = 80.
            h = h + b.getHeight() + spacing;
            if (w < b.getWidth()) {
                w = b.getWidth();
            }
        }

        // 离屏绘制，先新建一个画布，然后拷贝图片（或绘制个矩形）
        Bitmap buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(buffer);

        for (int i = 0; i < list.size(); i++) {

            // 为每个块图片添加空白间隔
            Bitmap temp = addBottomPadding(list.get(i), spacing);

            // A single piece, and the first of several, both start at y = 0.
            if (list.size() == 1){
                canvas.drawBitmap(temp, 0, 0, null);
            } else if (i == 0){
                canvas.drawBitmap(temp, 0, 0, null);
            } else {
                // startY is the sum of all previous heights and gaps. In the example above, the
                // second piece starts at 30 + 5 = 35.
                startY = list.get(i - 1).getHeight() + startY + spacing;
                canvas.drawBitmap(temp, 0, startY, null);
            }
        }

        return buffer;
    }

    /**
     * 添加顶部空格
     */
    private static Bitmap addTopPadding(Bitmap buffer, int spacing) {
        if (buffer == null) {
            return null;
        }

        int w = buffer.getWidth();
        int h = buffer.getHeight() + spacing;

        Bitmap temp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(temp);

        // spacing must be positive, because createBitmap rejects a zero height. renderPrintLines
        // passes 10.
        Bitmap padding = Bitmap.createBitmap(w, spacing, Bitmap.Config.ARGB_8888);
        padding.eraseColor(Color.WHITE);

        canvas.drawBitmap(padding, 0, 0, null);
        canvas.drawBitmap(buffer, 0, padding.getHeight(), null);

        return temp;
    }

    /**
     * 添加底部空格
     */
    private static Bitmap addBottomPadding(Bitmap buffer, int spacing) {
        if (buffer == null) {
            return null;
        }

        int w = buffer.getWidth();
        int h = buffer.getHeight() + spacing;

        Bitmap temp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(temp);

        // Math.max keeps the strip at least one row high so createBitmap accepts it when spacing
        // is 0. In that case the row falls outside the canvas, which is only as tall as buffer.
        Bitmap padding = Bitmap.createBitmap(w, Math.max(spacing, 1), Bitmap.Config.ARGB_8888);
        padding.eraseColor(Color.WHITE);

        canvas.drawBitmap(buffer, 0, 0, null);
        canvas.drawBitmap(padding, 0, buffer.getHeight(), null);

        return temp;
    }



    private static String wrapText(TextPaint tp, String content) {
        StringBuffer sb = new StringBuffer(content);
        StringBuffer sBuffer = new StringBuffer();
        // Text that already fits is returned unchanged.
        if(tp.measureText(content)>PAPER_WIDTH) {
            for (int i = 0; i < content.length(); i++) {
                char c = content.charAt(i);
                sBuffer.append(c);
                // sBuffer holds the characters since the last inserted break. Once it measures
                // wider than the paper, a newline is inserted before the current character and
                // sBuffer is cleared.
                boolean isOverFlow = tp.measureText(sBuffer.toString())<=PAPER_WIDTH;
                if(!isOverFlow) {
                    // The index in content plus the number of newlines inserted so far gives the
                    // position in sb. For example, after one insertion, index 20 of content is
                    // index 21 of sb.
                    sb.insert(i + (sb.length() - content.length()),"\n");
                    sBuffer.setLength(0);
                }
            }
            content = sb.toString();
        }
        return content;
    }

}
