/*
 * Reads an InputStream fully into text or bytes, and opens an HTTP GET whose body stream can then
 * be read with these helpers. The text readers decode line by line and end every line with "\n",
 * so a final line without a terminator gains one. The byte readers copy through a fixed buffer
 * until read returns -1. Failures are handled differently: both inputStreamToString overloads
 * throw, while streamToString turns any error into null.
 */
package com.zenvotec.centralplainlion.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class StreamUtil {

    /**
     * Decodes as GBK. Input "a\r\nb" comes back as "a\nb\n", because readLine drops each
     * terminator and one "\n" is appended per line.
     */
    public static String inputStreamToString(InputStream is) throws Exception {
        BufferedReader br = new BufferedReader(new InputStreamReader(is, "GBK"));
        String temp;
        StringBuilder builder = new StringBuilder();
        try {
            while ((temp = br.readLine()) != null)
                builder.append(temp + "\n");
        } finally {
            // Closes the stream whether or not the read completes.
            br.close();
        }
        return builder.toString();
    }

    /**
     * Grows the output by each chunk of up to 10 KB until the end of the stream, and does not
     * close the stream.
     */
    public static byte[] inputStreamToByteArray(InputStream is) throws Exception {
        ByteArrayOutputStream byteArrayOs = new ByteArrayOutputStream();
        byte[] buffer = new byte[10*1024];
        int len = 0;
        while ((len = is.read(buffer)) != -1) {
            byteArrayOs.write(buffer, 0, len);
        }
        return byteArrayOs.toByteArray();
    }


    /**
     * Handles lines the same way as the GBK reader but decodes with the named charset; an unknown
     * name throws from the InputStreamReader constructor.
     */
    public static String inputStreamToString(InputStream is, String charset) throws Exception
    {
        BufferedReader br = new BufferedReader(new InputStreamReader(is, charset));
        String temp;
        StringBuilder builder = new StringBuilder(1024);
        while ((temp = br.readLine()) != null)
        {
            builder.append(temp + "\n");
        }
        return builder.toString();
    }

    /**
    * 读取输入流的全部数据并转化为字符串,失败时返回null
    * @param stream
    * @return
    */

    public static String streamToString(InputStream stream) {

        // Decodes with the platform default charset. Any read failure gives null, and the stream
        // is closed either way.
        String state = null;

        try {
            byte[] date = null;
            /* 创建ByteArrayOutputStream 作为容器 */
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            /* 将数据写到缓存 */
            while ((len = stream.read(buffer))!=-1) {
                bos.write(buffer, 0, len);
            }
            /* 关闭流 */
            bos.close();
            stream.close();
            /* 转换为Byte 数组 */
            date = bos.toByteArray();
            /* 将数据转化为字符串 */
            state = new String(date);
            return state;
        } catch (Exception e) {
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                }
            }
        }


        return null;

    }

    /**
     * 定义从网络上获取数据
     * @param path
     * @return
     * @throws Exception
     */
    public static InputStream loadFromNet(String path) throws Exception{
        // Returns the open body stream only on HTTP 200; any other status disconnects and returns
        // null, so callers must check for null before reading. Only the connect timeout is set
        // here.
        URL url = new URL(path);
        //i.获取HttpURLConnection对象并设置参数（超时、请求方式等）
        HttpURLConnection conn = (HttpURLConnection)url.openConnection();
        conn.setConnectTimeout(30*1000);
        conn.setRequestMethod("GET");

        //ii.连接网络
        conn.connect();
        if(conn.getResponseCode() == 200){
           return conn.getInputStream();
        }

        conn.disconnect();
        return null;
    }
}
