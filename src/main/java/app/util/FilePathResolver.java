/*
 * Turns a Uri into a local File by deriving a filesystem path. getFile first checks document Uris
 * by authority (external storage, downloads, media), then plain content and file schemes. The
 * downloads, media and content cases read the _data column through getDataColumn, while external
 * storage and file Uris build the path directly. Any case with no match leaves the path null, and
 * getFile then returns null instead of a File. The three is*Document helpers only compare the Uri
 * authority with a fixed provider name.
 */
package app.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

public final class FilePathResolver {
    public static final FilePathResolver INSTANCE = new FilePathResolver();

    private FilePathResolver() {
    }

    /**
     * The result is null whenever no path can be derived, so callers must check it before use.
     */
    public final File getFile(Context context, Uri uri) {
        String filePath;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                kotlin.jvm.internal.Intrinsics.checkNotNull(docId);
                // Kotlin's Regex.split keeps trailing empty strings, so the block below trims
                // them: "primary:" splits into ["primary", ""] and becomes ["primary"].
                List tokens = new kotlin.text.Regex(":").split(docId, 0);
                Collection trimmed;
                // drop trailing empty tokens
                dropTrailingEmpty:
                {
                    if (!tokens.isEmpty()) {
                        // Walking backwards, previous() returns the last non-empty token;
                        // nextIndex() is then that token's index, so take(index + 1) keeps
                        // everything up to it. If every token is empty, the loop ends and the
                        // empty list is used.
                        ListIterator iterator = tokens.listIterator(tokens.size());
                        while (iterator.hasPrevious()) {
                            if (((String) iterator.previous()).length() != 0) {
                                trimmed = kotlin.collections.CollectionsKt.take(tokens, iterator.nextIndex() + 1);
                                break dropTrailingEmpty;
                            }
                        }
                    }
                    trimmed = kotlin.collections.CollectionsKt.emptyList();
                }
                String[] parts = (String[]) trimmed.toArray(new String[0]);
                // Only the primary volume is resolved, matched without regard to case:
                // "primary:DCIM/a.jpg" gives the external storage directory plus "/DCIM/a.jpg",
                // and any other volume id gives null.
                if (kotlin.text.StringsKt.equals("primary", parts[0], true)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(Environment.getExternalStorageDirectory());
                    sb.append('/');
                    sb.append(parts[1]);
                    filePath = sb.toString();
                } else {
                    filePath = null;
                }
            } else if (isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                Uri contentUri = Uri.parse("content://downloads/public_downloads");
                kotlin.jvm.internal.Intrinsics.checkNotNull(id);
                // A "raw:" id carries the path itself; a numeric id is a downloads row id; any
                // other id (such as "msf:12") gives null.
                filePath = id.startsWith("raw:") ? id.substring(4) : !id.matches("\\d+") ? null : getDataColumn(context, ContentUris.withAppendedId(contentUri, Long.parseLong(id)), null, null);
            } else if (isMediaDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                kotlin.jvm.internal.Intrinsics.checkNotNull(docId);
                // Media document ids have the form "type:rowId", for example "image:42"; the same
                // trailing-empty trim as above is applied.
                List tokens = new kotlin.text.Regex(":").split(docId, 0);
                Collection trimmed;
                // drop trailing empty tokens
                dropTrailingEmpty:
                {
                    if (!tokens.isEmpty()) {
                        ListIterator iterator = tokens.listIterator(tokens.size());
                        while (iterator.hasPrevious()) {
                            if (((String) iterator.previous()).length() != 0) {
                                trimmed = kotlin.collections.CollectionsKt.take(tokens, iterator.nextIndex() + 1);
                                break dropTrailingEmpty;
                            }
                        }
                    }
                    trimmed = kotlin.collections.CollectionsKt.emptyList();
                }
                String[] parts = (String[]) trimmed.toArray(new String[0]);
                String type = parts[0];
                // The type picks the images, video or audio collection, and the row id fills the
                // _id=? selection, so "image:42" queries the images collection for _id 42. An
                // unknown type passes a null Uri, which getDataColumn answers with null.
                filePath = getDataColumn(context, kotlin.jvm.internal.Intrinsics.areEqual("image", type) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : kotlin.jvm.internal.Intrinsics.areEqual("video", type) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : kotlin.jvm.internal.Intrinsics.areEqual("audio", type) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null, "_id=?", new String[]{parts[1]});
            } else {
                filePath = null;
            }
        } else if (kotlin.text.StringsKt.equals("content", uri.getScheme(), true)) {
            // Content Uris that are not documents are queried directly for their _data column.
            filePath = getDataColumn(context, uri, null, null);
        } else if (kotlin.text.StringsKt.equals("file", uri.getScheme(), true)) {
            filePath = uri.getPath();
        } else {
            filePath = null;
        }
        return filePath != null ? new File(filePath) : null;
    }

    /**
     * Returns the _data value of the first row the query matches, or null when the Uri is null,
     * the resolver returns no cursor, or the cursor is empty.
     */
    public final String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        if (uri == null) {
            return null;
        }
        String[] projection = {"_data"};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if the provider has no _data column; the catch
                // below closes the cursor and rethrows.
                String string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                cursor.close();
                return string;
            }
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    public final boolean isDownloadsDocument(Uri uri) {
        return kotlin.jvm.internal.Intrinsics.areEqual("com.android.providers.downloads.documents", uri.getAuthority());
    }

    public final boolean isExternalStorageDocument(Uri uri) {
        return kotlin.jvm.internal.Intrinsics.areEqual("com.android.externalstorage.documents", uri.getAuthority());
    }

    public final boolean isMediaDocument(Uri uri) {
        return kotlin.jvm.internal.Intrinsics.areEqual("com.android.providers.media.documents", uri.getAuthority());
    }
}
