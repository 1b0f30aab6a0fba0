package app.update;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the package updater. Paths are plain strings.
 */
public class FileUtils
{
    public interface Writer {
        void write(OutputStream outputStream) throws Exception;
    }

    public interface Reader {
        void read(InputStream inputStream) throws Exception;
    }

    public static boolean exists(final String path) {
        return new File(path).exists();
    }

    public static boolean delete(final String path) {
        return new File(path).delete();
    }

    // The paths of the entries of a folder, or null when there is no such folder
    public static String[] listFiles(final String dir) {
        final File[] files = new File(dir).listFiles();
        if (files == null) {
            return null;
        }
        final String[] paths = new String[files.length];
        for (int i = 0; i < files.length; ++i) {
            paths[i] = files[i].getAbsolutePath();
        }
        return paths;
    }

    public static void ensureDir(final String dir) {
        new File(dir).mkdirs();
    }

    // Creates the missing parent folders, then replaces the file with what the writer writes
    public static void writeFile(final String path, final Writer writer) throws Exception {
        final File file = new File(path);
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream outputStream = new FileOutputStream(file)) {
            writer.write(outputStream);
        }
    }

    public static void readFile(final String path, final Reader reader) throws Exception {
        try (InputStream inputStream = new FileInputStream(path)) {
            reader.read(inputStream);
        }
    }
}
