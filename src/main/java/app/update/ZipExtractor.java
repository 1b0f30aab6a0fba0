/*
 * Streams a zip file into a folder entry by entry through FileUtils, reusing one 4 KB buffer for
 * every entry.
 */
package app.update;

import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor
{
    // Unpacks every entry of the zip into the folder, replacing the files that are there
    public static void extract(final String zipPath, final String dir) throws Exception {
        FileUtils.readFile(zipPath, inputStream -> {
            final ZipInputStream zip = new ZipInputStream(inputStream);
            final byte[] buffer = new byte[4096];
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                // Entry names are joined to dir as they stand, so nested names land in subfolders;
                // writeFile creates those parents even when no folder entry came first.
                final File target = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                FileUtils.writeFile(target.getPath(), outputStream -> {
                    int read;
                    // read returns -1 at the end of the current entry, which ends this file while
                    // leaving the zip stream open for the next entry.
                    while ((read = zip.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, read);
                    }
                });
            }
        });
    }
}
