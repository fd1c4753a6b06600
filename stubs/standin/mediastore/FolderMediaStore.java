package standin.mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the device's media store (Robolectric has none): a read-only provider for the
 * authority "media" listing the image and video files of one folder (the system property
 * photosai.media, or {@link #folder}), each sub-folder a bucket. Queries of
 * MediaStore.Images.Media / MediaStore.Video.Media answer with the columns asked for (all when
 * none), keep the rows whose mime_type is among the selection arguments when the selection names
 * mime_type, and sort by date_modified when the sort order names it. A video's duration is the one its
 * MP4 movie header holds, as a device's media store reads it. An insert (saving to the
 * album) makes a file of the given display name in the folder, which openFile then opens.
 */
public class FolderMediaStore extends ContentProvider {
    public static File folder;

    private static final String[] COLUMNS = {
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.ALBUM,
            MediaStore.Video.Media.ARTIST, MediaStore.Video.Media.DURATION};

    @Override
    public boolean onCreate() {
        return true;
    }

    private static File root() {
        if (folder == null && System.getProperty("photosai.media") != null) {
            folder = new File(System.getProperty("photosai.media"));
        }
        return folder;
    }

    static String mimeOf(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".3gp")) return "video/3gpp";
        if (n.endsWith(".webm")) return "video/webm";
        if (n.endsWith(".mkv")) return "video/x-matroska";
        return null;
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory()) collect(f, out);
            else if (mimeOf(f.getName()) != null) out.add(f);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        String kind = uri.getPathSegments().contains("video") ? "video/" : "image/";
        String[] columns = projection == null ? COLUMNS : projection;
        List<File> files = new ArrayList<>();
        if (root() != null) collect(root(), files);
        List<File> rows = new ArrayList<>();
        for (File f : files) {
            String mime = mimeOf(f.getName());
            if (!mime.startsWith(kind)) continue;
            // Only a mime_type test is honoured; any other selection is ignored and every file of
            // the kind comes back, whereas the real media store applies the whole selection as
            // SQL.
            if (selection != null && selection.contains(MediaStore.MediaColumns.MIME_TYPE)
                    && selectionArgs != null && !Arrays.asList(selectionArgs).contains(mime)) continue;
            rows.add(f);
        }
        // Rows are sorted only by date_modified; any other sort order leaves the folder order,
        // while the real store sorts by whatever column is named.
        if (sortOrder != null && sortOrder.contains(MediaStore.MediaColumns.DATE_MODIFIED)) {
            boolean desc = sortOrder.toLowerCase(Locale.ROOT).contains("desc");
            rows.sort((a, b) -> desc ? Long.compare(b.lastModified(), a.lastModified())
                    : Long.compare(a.lastModified(), b.lastModified()));
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (File f : rows) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) row[i] = value(columns[i], f, idOf(f));
            cursor.addRow(row);
        }
        return cursor;
    }

    private static long idOf(File f) {
        return f.getAbsolutePath().hashCode() & 0x7fffffffL;
    }

    private static File fileOf(Uri uri) {
        List<File> files = new ArrayList<>();
        if (root() != null) collect(root(), files);
        for (File f : files) {
            if (String.valueOf(idOf(f)).equals(uri.getLastPathSegment())) return f;
        }
        return null;
    }

    @Override
    public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
        File f = fileOf(uri);
        if (f == null) throw new java.io.FileNotFoundException(uri.toString());
        return android.os.ParcelFileDescriptor.open(f, android.os.ParcelFileDescriptor.parseMode(mode));
    }

    private static Object value(String column, File f, long id) {
        String name = f.getName();
        File bucket = f.getParentFile();
        switch (column) {
            case MediaStore.MediaColumns._ID: return id;
            case MediaStore.MediaColumns.DATA: return f.getAbsolutePath();
            case MediaStore.MediaColumns.DISPLAY_NAME: return name;
            case MediaStore.MediaColumns.TITLE:
                return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
            case MediaStore.MediaColumns.MIME_TYPE: return mimeOf(name);
            case MediaStore.MediaColumns.SIZE: return f.length();
            case MediaStore.MediaColumns.DATE_MODIFIED: return f.lastModified() / 1000;
            case MediaStore.MediaColumns.BUCKET_ID: return String.valueOf(bucket.getAbsolutePath().hashCode());
            case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME: return bucket.getName();
            case MediaStore.Video.Media.DURATION: return durationOf(f);
            default: return null;
        }
    }

    /** The duration in ms that an MP4's movie header (moov/mvhd) holds, 0 when there is none. */
    private static long durationOf(File f) {
        try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
            return mvhd(in, 0, in.length());
        } catch (IOException e) {
            return 0;
        }
    }

    private static long mvhd(RandomAccessFile in, long start, long end) throws IOException {
        for (long at = start; at + 8 <= end; ) {
            in.seek(at);
            long size = in.readInt() & 0xffffffffL;
            byte[] type = new byte[4];
            in.readFully(type);
            int header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - at;
            }
            if (size < header) return 0;
            String name = new String(type, StandardCharsets.ISO_8859_1);
            if (name.equals("moov")) return mvhd(in, at + header, at + size);
            if (name.equals("mvhd")) {
                int version = in.read();
                in.skipBytes(3 + (version == 1 ? 16 : 8)); // flags, creation and modification times
                long timescale = in.readInt() & 0xffffffffL;
                long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                return timescale == 0 ? 0 : duration * 1000 / timescale;
            }
            at += size;
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // getType gives null for every URI; the real media store answers with the item's MIME
        // type.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        if (root() == null || name == null) return null;
        File f = new File(root(), name);
        try {
            if (mimeOf(name) == null || !(f.exists() || f.createNewFile())) return null;
        } catch (java.io.IOException e) {
            return null;
        }
        return android.content.ContentUris.withAppendedId(uri, idOf(f));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing is deleted and 0 is returned, whereas the real store removes the matching rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // An update writes none of the values and reports 1 whenever the id names a file, 0
        // otherwise; the real store stores the new values.
        return fileOf(uri) == null ? 0 : 1;
    }
}
