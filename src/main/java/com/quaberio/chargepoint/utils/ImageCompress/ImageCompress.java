/*
 * Compresses one or more image files on an IO thread and passes the resulting paths to a listener
 * on the main thread. Callers use get(), then target(...), optionally maxSize(...), then
 * compress(...). The chosen paths and the size limit live in static fields, so they carry over
 * between calls on the shared instance. Each image is measured, decoded at a power-of-two
 * reduction from findBestSampleSize, and re-encoded as JPEG at falling quality until it fits the
 * limit. The result is then written to a Cache folder under the application's picture path.
 */
package com.quaberio.chargepoint.utils.ImageCompress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.BaseSubscriber;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ImageCompress{

    /**
     * Upper bound per output in KB, compared against the encoded byte count divided by 1024; being
     * static, a value from maxSize() stays in force for later compressions.
     */
    private static int maxSize = 150;

    /**
     * target(List) stores the caller's list itself rather than a copy, so the clear() that ends
     * each compression also empties that list.
     */
    private static List<String> pathList = new ArrayList<>();

    private static String Tag = "ImageCompress";

    public interface OnCompressListener{
        void onSuccess(List<String> pathList);
        void onError(Throwable e);
    }

    /***
     * 单例
     */
    private static volatile ImageCompress INSTANCE;

    private ImageCompress(){

    }

    /***
     * 获取实例
     * @return
     */
    public static ImageCompress get(){
        if(INSTANCE == null){
            INSTANCE = new ImageCompress();
        }
        return INSTANCE;
    }


    /***
     * 压缩目标图片集合
     * @param textList
     * @return
     */
    public ImageCompress target(List<String> textList){
        pathList = textList;
        return INSTANCE;
    }

    /***
     * 压缩目标图片
     * @param path
     * @return
     */
    public ImageCompress target(String path){
        // A fresh one-element list, so the clear() after compression touches no caller data.
        List<String> temp = new ArrayList<>();
        temp.add(path);
        pathList = temp;
        return INSTANCE;
    }


    /***
     * 压缩
     * @param onCompressListener
     * @return
     */
    public ImageCompress compress(final OnCompressListener onCompressListener){
        // Collects only outputs that differ from their input path, meaning files this call wrote,
        // so onFail deletes those and never the originals.
        final List<String> compressed = new ArrayList<String>();
        // just() captures the pathList reference current at this moment; the map step runs on an
        // IO thread and the result is delivered on the main thread.
        Observable.just(pathList)
                .map(new Func1<List<String>, List<String>>() {
                    @Override
                    public List<String> call(List<String> list) {
                        // For an empty list the exception is thrown and caught right here, so only
                        // a stack trace is printed; the loop then does nothing and onSuccess
                        // receives an empty list.
                        if(list.size() == 0){
                            try {
                                throw new Exception("图片列表不能为空");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        List<String> temp = new ArrayList<String>();
                        for (String path: list) {
                            // compressImage returns the input path when no output file was set up,
                            // so the result keeps one entry per input, in input order.
                            String bitmap = compressImage(path);
                            temp.add(bitmap);
                            if(!bitmap.equals(path)) compressed.add(bitmap);
                        }
                        // Runs after temp is filled, so the returned list is unaffected.
                        pathList.clear();
                        return temp;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<String>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Deletes the compressed copies made before the failure. The input
                        // files are left in place.
                        for(String path: compressed){
                            File file = new File(path);
                            if(file.exists()){
                                file.delete();
                            }
                        }
                        if(null != onCompressListener)
                            onCompressListener.onError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<String> bitmapList) {
                        if(null != onCompressListener)
                            onCompressListener.onSuccess(bitmapList);
                    }
                });
        return INSTANCE;
    }

    /**
     * 压缩图片
     * @param imagePath
     * @return
     */
    private static String compressImage(String imagePath) {
        //读取bitmap大小，避免OOM
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the full decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int width = options.outWidth;
        int height = options.outHeight;
        options.inJustDecodeBounds = false;
        // The target box is 480x800; a 4000x3000 photo gives ratios 8.33 and 3.75, the smaller
        // yields sample size 2, and the decoded bitmap is about 2000x1500.
        options.inSampleSize = findBestSampleSize(
                width, height, 480, 800);
        //压缩
        Bitmap tagBitmap = BitmapFactory.decodeFile(imagePath, options);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        tagBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        Log.e(Tag, "Before：" + imagePath + "\n" + new File(imagePath).length() + "/////" + stream.size());
        // Qualities tried are 90, 80, 70 and so on; the integer division lets up to 1023 extra
        // bytes pass, e.g. 154,623 bytes counts as 150 KB under the default limit.
        int i = 90;
        while (stream.size() / 1024 > maxSize){
            stream.reset();
            tagBitmap.compress(Bitmap.CompressFormat.JPEG, i, stream);
            i -= 10;
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(stream.toByteArray());
        byte[] buffer = new byte[2 * 1024];
        FileOutputStream out = null;
        File tempFile = null;
        try {
            //输出文件到缓存文件夹
            File cacheDir = new File(BaseApplication.getInstance().getPicPath() + File.separator + "Cache");
            if (!cacheDir.exists()){cacheDir.mkdirs();}
            String fileName = new SimpleDateFormat("yyMd_Hms", Locale.getDefault()).format(new Date()) + "_" +
                    System.currentTimeMillis() + ".png";
            tempFile = new File(cacheDir, fileName);
            out = new FileOutputStream(tempFile);
            int length;
            while ((length = byteArrayInputStream.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            Log.e(Tag, "== After：" + imagePath + "\n" + tempFile.length());
            out.flush();
        } catch (IOException e) {
            Log.e(Tag, String.valueOf(e.getMessage()));
        } finally {
            try {byteArrayInputStream.close();} catch (IOException e) {/* do nothing */}
            try {if(null != out) out.close();} catch (IOException e) {/* do nothing */}
            if (tagBitmap != null) {tagBitmap.recycle();}
        }
        // Falls back to the input path when tempFile was never assigned.
        return null == tempFile ? imagePath : tempFile.getAbsolutePath();
    }

    /**
     * 查找适合压缩的 sample size
     * @param bitmapWidth
     * @param bitmapHeight
     * @param maxWidth
     * @param maxHeight
     * @return
     */
    private static int findBestSampleSize(
            int bitmapWidth, int bitmapHeight, int maxWidth, int maxHeight) {
        double wr = (double) bitmapWidth / maxWidth;
        double hr = (double) bitmapHeight / maxHeight;
        // The smaller ratio is used, so the side with more room still stays at or above its limit
        // after sampling.
        double ratio = Math.min(wr, hr);
        float n = 1.0f;
        // Finds the largest power of two not above the ratio: 1000x2000 against 480x800 gives
        // ratios 2.08 and 2.5, so n is 2 and the result is 500x1000; an image already inside the
        // box gets 1.
        while ((n * 2) <= ratio) {
            n *= 2;
        }
        return (int) n;
    }

    /***
     * 压缩文件最大大小，单位KB
     * @param size
     * @return
     */
    public ImageCompress maxSize(int size){
        maxSize = size;
        return INSTANCE;
    }
}
