package com.lormeto.cyfsecurity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

public final class FileScanner {
    public static boolean fileContainsAny(File file, List<String> keywords) {
        if (file.exists()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    for (String keyword : keywords) {
                        if (line.toLowerCase().contains(keyword.toLowerCase())) {
                            return true;
                        }
                    }
                }
            } catch (Throwable ignored) {}
        }
        return false;
    }
}
