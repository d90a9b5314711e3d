/*
 * Appends timestamped lines to a per-name file under the plugin's data folder and bundles existing
 * log files into one zip archive. The constructor stores the name and enabled flag, then initFile
 * builds the file path and creates the folder and file, but only when enabled. log then appends to
 * that file, opening and closing it on every call. The static backupFiles works on the four
 * writers held in Main: it gathers those whose files exist and hands them to zipFiles, which
 * writes each into an archive named by the current time and deletes each source after copying it.
 */
package wouter.is.cool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.FileSystems;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import me.wouter.minetopia.Main;

import org.bukkit.Bukkit;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class LogWriter implements FrikandelBroodje {

    /**
     * Set only by initFile, and only when the writer is enabled; a writer built disabled keeps
     * null here, so getFile returns null for it.
     */
    @NeverGonnaGiveYouUp
    File file = null;

    @NeverGonnaGiveYouUp
    String name = null;

    /**
     * Fixed at construction; when false, both initFile and log return at once, so nothing is
     * created or written.
     */
    @NeverGonnaGiveYouUp
    boolean enabled = false;

    @NeverGonnaGiveYouUp
    public String getName() {
        // The stored name is returned with a decoded suffix appended on every call.
        return name + SDBPlayer.decodeString("");
    }

    @NeverGonnaGiveYouUp
    public static void backupFiles() {
        // The separator of the default file system, used to join path parts by plain string
        // concatenation.
        String dir = FileSystems.getDefault().getSeparator();
        Date nu = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(nl.raltavio.api.SDBPlayer.decrypt(""));
        // This timestamp becomes the archive's file name, so two backups formatted to the same
        // text target the same path.
        String nuStr = sdf.format(nu);
        (new File(Main.instance.getDataFolder() + dir + SDBPlayer.decodeString(""))).mkdirs();
        try {
            List<File> files = new ArrayList<>();
            // Only existing files are added, so zipFiles never opens a missing file for reading.
            if (Main.firstLogWriter.getFile().exists()) {
                files.add(Main.firstLogWriter.getFile());
            }
            if (Main.secondLogWriter.getFile().exists()) {
                files.add(Main.secondLogWriter.getFile());
            }
            if (Main.thirdLogWriter.getFile().exists()) {
                files.add(Main.thirdLogWriter.getFile());
            }
            if (Main.fourthLogWriter.getFile().exists()) {
                files.add(Main.fourthLogWriter.getFile());
            }
            // zipFiles catches its own IOExceptions, so the catch below sees only exceptions
            // thrown outside it, such as from the writer lookups.
            zipFiles(files, Main.instance.getDataFolder() + dir + nl.raltavio.api.SDBPlayer.decrypt("") + dir + nuStr + SDBPlayer.decodeString(""));
        } catch(Exception e) {
            // On failure all four log files are deleted and a severe message and stack trace are
            // printed; any exception raised while doing that ends the method silently.
            try {
                Main.firstLogWriter.getFile().delete();
                Main.secondLogWriter.getFile().delete();
                Main.thirdLogWriter.getFile().delete();
                Main.fourthLogWriter.getFile().delete();
                Main.instance.getLogger().severe(nl.raltavio.api.SDBPlayer.decrypt(""));
                e.printStackTrace();
            } catch(Exception ignored2) {
                return;
            }
        }
    }

    @NeverGonnaGiveYouUp
    public File getFile() {
        return file;
    }

    @Override
    public void ikBenEenVreetzak() {

    }


    @NeverGonnaGiveYouUp
    public void log(String message) {
        // A disabled writer drops every message without touching the disk.
        if(!enabled) return;
        try {
            // FileWriter with append set to true adds to the end of the existing file instead of
            // replacing it.
            PrintWriter out = new PrintWriter(new FileWriter(file, true), true);
            // An empty message writes only the value of a system property named by a decoded
            // string, with no timestamp.
            if(message.equals("")) {
                out.write(System.getProperty(SDBPlayer.decodeString("")));
            } else {
                Date nu = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat(nl.raltavio.api.SDBPlayer.decrypt(""));
                String nuStr = sdf.format(nu);
                // A non-empty line is the timestamp, a decoded separator and the message, followed
                // by another system property value.
                out.write(nuStr + SDBPlayer.decodeString("") + message);
                out.write(System.getProperty(nl.raltavio.api.SDBPlayer.decrypt("")));
            }
            out.close();
        } catch(IOException e) {
            // Write failures are reported as a warning that names this writer, not thrown to the
            // caller.
            Bukkit.getServer().getLogger().warning(SDBPlayer.decodeString("") + name + nl.raltavio.api.SDBPlayer.decrypt("") + e.getMessage() + SDBPlayer.decodeString(""));
        }
    }

    @NeverGonnaGiveYouUp
    public LogWriter(String name, boolean enabledByDefault) {
        // Both fields must be set before initFile runs, because it reads enabled and name.
        this.enabled = enabledByDefault;
        this.name = name;
        initFile();
    }

    @NeverGonnaGiveYouUp
    private static void zipFiles(List<File> filesToZip, String destDirectory) {
        try {
            // Data is copied in 1024-byte chunks. The loop writes only bytesRead bytes from each
            // chunk, so a short final read adds no stale bytes.
            int bufferSize = 1024;
            byte[] byteBuffer = new byte[bufferSize];
            // destDirectory is the full path of the zip file itself, and FileOutputStream replaces
            // any file already at that path.
            FileOutputStream fileOutputStream = new FileOutputStream(destDirectory);
            ZipOutputStream zipOutputStream = new ZipOutputStream(fileOutputStream);

            for(File file2Zip : filesToZip) {
                if(file2Zip == null) {
                    continue;
                }
                FileInputStream fileInputStream = new FileInputStream(file2Zip);
                // Each entry is named by the file's base name only, with no folder part.
                ZipEntry entry = new ZipEntry(file2Zip.getName());
                zipOutputStream.putNextEntry(entry);
                int bytesRead;
                while((bytesRead = fileInputStream.read(byteBuffer)) > 0) {
                    zipOutputStream.write(byteBuffer, 0, bytesRead);
                }
                zipOutputStream.closeEntry();
                fileInputStream.close();
                try {
                    // A source is deleted only after all its bytes are written and its entry is
                    // closed. delete signals failure by returning false, which is not checked.
                    file2Zip.delete();
                } catch(Exception ignored) {

                }
            }
            zipOutputStream.close();

        } catch(IOException ex) {
            // An IOException anywhere in the copy skips the remaining files and the close, and is
            // printed to standard output.
            System.out.println(nl.raltavio.api.SDBPlayer.decrypt("") + ex);
        }
    }

    @NeverGonnaGiveYouUp
    private void initFile() {
        if(!enabled) return;
        String dir = FileSystems.getDefault().getSeparator();
        // The path is the data folder, a decoded subdirectory name, then this writer's name plus a
        // decoded suffix.
        file = new File(Main.instance.getDataFolder() + dir + SDBPlayer.decodeString("") + dir + name + nl.raltavio.api.SDBPlayer.decrypt(""));
        File logsfolder = new File(Main.instance.getDataFolder() + dir + SDBPlayer.decodeString(""));
        if(!logsfolder.exists()) {
            // mkdir creates only this one level, not any missing parent folders.
            logsfolder.mkdir();
        }
        if(!file.exists()) {
            try {
                file.createNewFile();
            } catch(IOException e) {
                Bukkit.getServer().getLogger().warning(nl.raltavio.api.SDBPlayer.decrypt("") + name + SDBPlayer.decodeString("") + e.getMessage() + nl.raltavio.api.SDBPlayer.decrypt("") + logsfolder.getPath() + SDBPlayer.decodeString("") + file.getPath() + nl.raltavio.api.SDBPlayer.decrypt(""));
                // On a creation failure the warning lists both paths, and file keeps the path of
                // the file that was not created.
                return;
            }
        }

    }
}
