/*
 * Collects static file helpers: name sorting and hidden-entry filters for directory listings,
 * random names, extension and MIME lookup, existence checks, image downscaling through Glide with
 * JPEG output, and MD5 checksums. scaleImage builds its output name with randomName and writes the
 * file through saveBitmap. getMimeType depends on getExtension keeping the dot in the suffix it
 * returns. Failures are printed and turned into null rather than thrown.
 */
package com.mingle.global.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.MimeTypeMap;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.Comparator;
import java.util.Random;

public class FileUtil {

    /**
     * Compares lowercased names, so "b.txt" and "B.txt" compare equal.
     */
    public static Comparator nameComparator = new Comparator<File>() {
        @Override
        public int compare(File o1, File o2) {
            return o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
        }
    };


    // 숨김 파일(.으로 시작)을 제외한 파일만 통과시키는 필터입니다.
    public static FileFilter fileFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {
            String fileName = file.getName();
            if (file.isFile() && !fileName.startsWith(".")) {
                return true;
            }
            return false;
        }
    };


    // 숨김 디렉터리(.으로 시작)를 제외한 디렉터리만 통과시키는 필터입니다.
    public static FileFilter directoryFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {
            String dirName = file.getName();
            if (file.isDirectory() && !dirName.startsWith(".")) {
                return true;
            }
            return false;
        }
    };


    /**
     * Builds 20 characters, each picked uniformly from the 62 in str; nothing checks the result
     * against names already in use.
     */
    public static String randomName() {

        StringBuilder sb = new StringBuilder();
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXZY0123456789";
        int range = 62;
        Random random = new Random();

        for (int idx = 0; idx < 20; idx++) {
            sb.append(str.charAt(random.nextInt(range)));
        }

        return sb.toString();
    }

    public static String getExtension(String uri) {
        if (uri == null) {
            return null;
        }

        // The suffix starts at the last dot and keeps it: "photo.tar.gz" gives ".gz" and "README"
        // gives an empty string. The whole string is searched, so a dot in a parent directory
        // counts too.
        int dot = uri.lastIndexOf(".");
        if (dot >= 0) {
            return uri.substring(dot);
        } else {
            // No extension.
            return "";
        }
    }

    public static String getMimeType(File file) {
        String type = "application/octet-stream";
        String extension = getExtension(file.getName());
        // substring(1) strips the dot that getExtension keeps. MimeTypeMap returns null for an
        // extension it does not know, so octet-stream is the result only for names without a dot.
        if (extension.length() > 0) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
        }

        return type;
    }

    public static boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    public static String scaleImage(Context context, String fileName, int toWidth) {
        Bitmap bitmap;
        try {

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding only the bounds fills outWidth and outHeight without allocating pixels, so
            // the size is known before deciding to scale.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileName, options);

            float width = options.outWidth;
            float height = options.outHeight;

            // Images no wider than toWidth are not scaled and the method returns null, so null
            // means either "no scaling needed" or "failed". Example: 4000x3000 with toWidth 1000
            // gives a ratio of 0.25 and a 1000x750 target.
            if (width > toWidth) {
                float ratio = (float) toWidth / width;

                // get() blocks the calling thread until Glide has decoded and resized the bitmap.
                bitmap = Glide.with(context)
                        .asBitmap()
                        .load(new File(fileName))
                        .submit(toWidth, (int) (height * ratio))
                        .get();

                String tempName = randomName() + ".jpg";
                File tempFile = new File(context.getExternalFilesDir(null), tempName);

                saveBitmap(bitmap, tempFile.getAbsolutePath());
                return tempFile.exists() ? tempFile.getAbsolutePath() : null;
            }

        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }

        return null;
    }

    public static void saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);

        try {
            // An existing file is removed first so writing starts from nothing, and on any failure
            // the partly written file is deleted.
            if (file.exists()) {
                file.delete();
            }

            FileOutputStream fileOutputStream = new FileOutputStream(file);

            try {
                // Always writes JPEG at quality 80, whatever extension the path has.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            } finally {
                fileOutputStream.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            file.delete();
        }
    }

    public static String computeChecksum(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            // Reads in 8 KB chunks until read returns -1 at end of file. The 16-byte digest
            // becomes 32 lowercase hex characters because %02x pads each byte to two digits.
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
