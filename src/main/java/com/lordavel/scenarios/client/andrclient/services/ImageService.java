/*
 * Turns base64 image strings into PNG files stored through FileService, and loads stored files
 * back as Bitmaps.
 */
package com.lordavel.scenarios.client.andrclient.services;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ImageService {

    final private FileService fileService;

    @Inject
    public ImageService(FileService fileService)
    {
        this.fileService =  fileService;
    }

    private Bitmap decodeBase64Image(String base64Image) {
        // Keeps only the text after the first comma, so "header,payload" yields "payload"; a
        // string without a comma throws ArrayIndexOutOfBoundsException.
        String imageString = base64Image.split(",")[1];
        byte[] decodedBytes = Base64.decode(imageString, Base64.DEFAULT);
        Bitmap bitmap = decodeImageBytes(decodedBytes);
        return bitmap;
    }

    private Bitmap decodeImageBytes(byte[] imageBytes) {
        Bitmap bitmap;
        if (imageBytes != null) {
            // decodeByteArray returns null when the bytes are not an image, so null comes back
            // then as well as for null input.
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    public void storeBase64Image(String imageName, String base64Image) {
        Bitmap image = decodeBase64Image(base64Image);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The input must decode to an image, or image is null here and compress throws
        // NullPointerException; PNG is lossless, so the quality 100 has no effect.
        image.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] imageData = stream.toByteArray();
        fileService.storeToFile(imageName, imageData);
    }


    public Bitmap retrieveImage(String imageName) {
        byte[] imageBytes = fileService.retrieveFile(imageName);
        // Null when the file cannot be read or holds no decodable image.
        Bitmap bitmap = decodeImageBytes(imageBytes);
        return bitmap;
    }
}
