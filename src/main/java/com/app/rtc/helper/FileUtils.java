/*
 * Turns an image content Uri into a file path through the MediaStore DATA column, then decodes
 * that file into a Bitmap and turns it upright using its EXIF orientation tag. getPhoto reads the
 * tag, decodes the file and passes the bitmap to rotateImage for 90, 180 or 270 degree turns. Any
 * other tag value, or a file whose EXIF cannot be read, returns the bitmap as it was decoded.
 */
package com.app.rtc.helper;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;

public class FileUtils {
    static Bitmap bitMap;

    public static String getPathFromURI(final Context context, final Uri uri) throws Exception {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        String path = null;
        try {
            // Leaves the path null when the query finds no row.
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } finally {
            cursor.close();
        }

        return path;
    }

    public static Bitmap getPhoto(String path) {

        ExifInterface ei = null;
        try {
            ei = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int orientation = ei != null ? ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED) : ExifInterface.ORIENTATION_UNDEFINED;

        Bitmap bitmap = BitmapFactory.decodeFile(path);
        switch (orientation) {

            case ExifInterface.ORIENTATION_ROTATE_90:
                bitmap = rotateImage(bitmap, 90);
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                bitmap = rotateImage(bitmap, 180);
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                bitmap = rotateImage(bitmap, 270);
                break;

            default:
                break;
        }
        return bitmap;
    }

    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // For a quarter turn the new bitmap swaps its sides: a 4000x3000 image turned 90 degrees
        // comes back 3000x4000. The true argument filters pixels while transforming.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }
}
