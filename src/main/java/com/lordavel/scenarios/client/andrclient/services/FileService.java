/*
 * Reads and writes raw bytes in the app's private file storage, logging any error instead of
 * throwing it.
 */
package com.lordavel.scenarios.client.andrclient.services;

import android.content.Context;

import com.lordavel.scenarios.client.andrclient.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.inject.Singleton;

@Singleton
public class FileService {

    private final Context context;

    public FileService(Context context)
    {
        this.context = context;
    }

    /**
     * Opening with MODE_PRIVATE replaces any existing file of that name; a write error is only
     * logged, so the caller cannot tell whether the bytes were saved.
     */
    public void storeToFile(String fileName, byte[] bytesToStore) {
        try {
            FileOutputStream outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            try {
                outputStream.write(bytesToStore);
            } finally {
                outputStream.close();
            }
        } catch (Exception ex) {
            Logger.getInstance().LogEvent("Fileservice", "Failed to save bytes to file: " + ex.getMessage());
        }
    }


    //returns null if its not possible to read file
    public byte[] retrieveFile(String fileName) {
        // Stays null unless the read completes, so any exception below leads to a null return.
        byte[] readBytes = null;
        try {
            File file = context.getFileStreamPath(fileName);
            // File.length returns zero for a missing file; openFileInput then throws
            // FileNotFoundException, which is logged.
            int size = (int) file.length();
            FileInputStream inputStream = context.openFileInput(fileName);
            try {
                readBytes = new byte[size];
                inputStream.read(readBytes,0,size);
            } finally {
                inputStream.close();
            }
        } catch (Exception ex) {
            Logger.getInstance().LogEvent("Fileservice", "Failed to read bytes from file: " + ex.getMessage());
        }
        return readBytes;
    }
}
