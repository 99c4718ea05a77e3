/*
 * Serves files bundled in the app's assets to callers that open a content URI: openAssetFile takes
 * the URI's last path segment as the asset name and hands back a descriptor from
 * AssetManager.openFd. The other provider operations return null, zero or false. The six-argument
 * query defers to the framework default, which calls the five-argument query here and so also
 * returns null.
 */
package zalvivo.komlayetiq;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

public class AssetContentProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        return super.query(uri, projection, selection, selectionArgs, sortOrder,cancellationSignal);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        Log.d("Content Provider", "Content Provider");

        AssetManager am = getContext().getAssets();

        // Only the last segment names the asset, so a URI ending in /a/b.mp3 and one ending in
        // /b.mp3 both ask for asset b.mp3. A URI with no path segments yields null.
        String fileName = uri.getLastPathSegment();
        if (fileName == null) {
            throw new FileNotFoundException();
        }

        AssetFileDescriptor afd = null;
        // openFd needs an uncompressed asset. A missing or compressed one is reported as
        // FileNotFoundException, as the method declares.
        try {
            afd = am.openFd(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            throw new FileNotFoundException(e.getMessage());
        }
        return afd;
    }
}
