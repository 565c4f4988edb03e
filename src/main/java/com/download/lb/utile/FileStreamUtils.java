/*
 * Static helpers that build paths by joining a directory and a name with a slash, then create,
 * size, delete and move files and open streams on them. Sizes read as 0 when a file does not
 * exist, so callers cannot tell a missing file from an empty one. Temporary file names are the
 * real name with "temp" appended.
 */
package com.download.lb.utile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 对文件的处理类
 */
public class FileStreamUtils {

    /**
     * 根据路径创建一个文件
     *
     * @param directory       路径
     * @param fileName        文件名
     * @param isCustomizedDir 文件已经存在时是否删除后重新创建.<br/>
     *                        true，则表示删除文件后再创建；false，则表示不删除已经存在的文件
     */
    public static File create(String directory, String fileName, boolean isCustomizedDir) throws IOException {
        // Parent directories are made only when the file itself is missing; if the file exists and
        // isCustomizedDir is true it is deleted and recreated empty, otherwise the existing file
        // and its contents are returned unchanged.
        File file = new File(address(directory, fileName));
        if (!file.exists()) {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
        } else {
            if (isCustomizedDir) {
                delete(directory, fileName);
                file.createNewFile();
            }
        }
        return file;
    }

    public static void delete(String saveAddress) {
        File file = new File(saveAddress);
        // The boolean result of File.delete is dropped, so a missing file or a failed delete
        // produces no signal to the caller.
        file.delete();
    }

    public static void delete(String directory, String fileName) {
        delete(address(directory, fileName));
    }

    public static long size(String address) {
        File file = new File(address);
        if (!file.exists()) {
            return 0;
        }
        return file.length();
    }

    public static long size(String directory, String fileName) {
        File file = new File(address(directory, fileName));
        if (!file.exists()) {
            return 0;
        }
        return file.length();
    }

    public static FileOutputStream getOutputStream(String filePath, String fileName) throws FileNotFoundException {
        return new FileOutputStream(address(filePath, fileName));
    }

    public static FileInputStream getInputStream(String filePath, String fileName) throws FileNotFoundException {
        return new FileInputStream(address(filePath, fileName));
    }

    public static String address(String filePath, String fileName) {
        // The slash is always inserted, so a directory that already ends in a slash gives a
        // doubled separator, e.g. "dl/" and "a.mp3" give "dl//a.mp3".
        return filePath + "/" + fileName;
    }

    /**
     * 将目录下的某个文件移到另外一个目录下
     *
     * @param srcFileName，源文件的绝对路径
     * @param destFileName，目标文件的绝对路径
     * @return true：移动成功 false：移动失败或原文件不存在
     */
    public static boolean moveFile(String srcFileName, String destFileName) {

        File file = new File(srcFileName);
        if (!file.exists() || !file.isFile()) {
            return false;
        }
        File destFile = new File(destFileName);
        // Any existing target file is deleted before the rename. The result
        // returned comes from renameTo, so false also covers a failed rename.
        destFile.delete();
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        return file.renameTo(new File(destFileName));
    }

    /**
     * @param fileName 文件名或者地址
     * @return 临时文件地址<br/> 文件真实的地址后面加temp;包括路径及文件名
     */
    public static String getTempFileName(String fileName) {
        // Appends "temp" directly with no separator, so "song.flac" becomes "song.flactemp".
        return String.format("%s%s", fileName, "temp");
    }
}
