/*
 * Turns a string into a short numeric code with HmacMD5, keyed by the current local date, so the
 * same input gives the same code all day. getHmacMd5 builds the key from long2Bytes and reads the
 * first four MAC bytes through byteArrayToInt.
 */
package com.quaberio.chargepoint.utils;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HMacMD5Util {

    /**
     * 获取加密字符串（以当天日期为密钥计算 HmacMD5，取前4字节）
     *
     * @param enc
     *            待计算的数据
     * @return 无符号十进制字符串，出错时返回 null
     */
    public static String getHmacMd5(String enc) {
        String sec = "";
        try {
            // Up to 32 UTF-8 bytes of input are copied in and the rest stay zero; a longer input
            // throws inside the loop, so the method returns null.
            byte[] kb = new byte[32];

            byte[] kdata = enc.getBytes("UTF-8");
            for (int i = 0; i < kdata.length; i++) {
                kb[i] = kdata[i];
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(new Date());

            sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting and then parsing drops the time of day, which leaves midnight in the
            // default time zone as epoch milliseconds.
            long d = sdf.parse(date).getTime();
            byte[] secks = long2Bytes(d);
            byte[] seckk = new byte[secks.length];
            // Reversing the big-endian bytes makes the key little-endian, so the value 1 would
            // give {1,0,0,0,0,0,0,0}.
            for (int i = 0, j = secks.length - 1; i < secks.length; i++, j--) {
                seckk[i] = secks[j];
            }

            SecretKeySpec key = new SecretKeySpec(seckk, "HmacMD5");
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(key);
            byte[] mda = mac.doFinal(kb);
            byte[] md = new byte[4];
            System.arraycopy(mda, 0, md, 0, 4);
            int value = byteArrayToInt(md);
            // The int may be negative; as unsigned text, 0xFFFFFFFF becomes "4294967295" rather
            // than "-1".
            sec = Integer.toUnsignedString(value);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return sec;
    }

    public static byte[] long2Bytes(long num) {
        byte[] byteNum = new byte[8];
        for (int ix = 0; ix < 8; ++ix) {
            int offset = 64 - (ix + 1) * 8;
            byteNum[ix] = (byte) ((num >> offset) & 0xff);
        }
        return byteNum;
    }

    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input gives null; each byte becomes two lowercase hex digits, so
        // {0x0A,(byte)0xFF} gives "0aff".
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * 按大端序将前4个字节转换为int
     */
    public static int byteArrayToInt(byte[] res) {
        // Big-endian: {0x00,0x00,0x01,0x02} gives 258.
        int re = 0;
        for (int ix = 0; ix < 4; ++ix) {
            int ix1 = ((3 - ix) * 8);
            re += (res[ix] & 0xff) << ix1;
        }
        return re;
    }

    public static void main(String[] args) throws UnsupportedEncodingException, ParseException {
        String cIn = "11262200725100000100";

        String b = getHmacMd5(cIn);
        System.out.printf(b);
    }
}
