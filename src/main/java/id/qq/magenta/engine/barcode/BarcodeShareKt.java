/*
 * Renders a song card image for a track id and hands it to the system share sheet. The optional
 * cover is downloaded and recycled after rendering. The card is written as a PNG into the app
 * cache and then recycled. The file is shared through a FileProvider URI, with title and artist as
 * text. Returns true once the chooser is started, and false if any step throws.
 */
package id.qq.magenta.engine.barcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import id.qq.magenta.engine.snapshot.SnapshotCoverDownloadOnceKt;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class BarcodeShareKt {
    public static final boolean shareSongCardImage(Context context, long deezerId, String title, String artist, String duration, String coverArt) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(artist, "artist");
        Intrinsics.checkNotNullParameter(duration, "duration");
        try {
            Bitmap cover = coverArt != null ? SnapshotCoverDownloadOnceKt.downloadSnapshotCoverOnce(coverArt) : null;
            Bitmap card = ShareCardRenderKt.renderShareCardBitmap(deezerId, title, artist, duration, cover, ShareCardFontKt.loadShareCardTypeface(context));
            if (cover != null) {
                cover.recycle();
            }
            // There is one file per id under cache/barcode, so sharing the same track again
            // overwrites the earlier image.
            File dir = new File(context.getCacheDir(), "barcode");
            dir.mkdirs();
            File file = new File(dir, "magenta_card_" + deezerId + ".png");
            FileOutputStream out = new FileOutputStream(file);
            try {
                card.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Throwable th) {
                CloseableKt.closeFinally(out, th);
                throw th;
            }
            CloseableKt.closeFinally(out, null);
            card.recycle();
            // The authority must match a FileProvider set up for this package; otherwise
            // getUriForFile throws, and the method returns false.
            String authority = context.getPackageName() + ".fileprovider";
            Uri uri = FileProvider.getUriForFile(context, authority, file);
            Intent share = new Intent("android.intent.action.SEND");
            share.setType("image/png");
            share.putExtra("android.intent.extra.STREAM", uri);
            share.putExtra("android.intent.extra.TEXT", title + " — " + artist + "\nScan this barcode in Magenta to open the song.");
            // Flag 1 grants the receiving app read access to the URI, and 268435456 lets the
            // chooser start from a context that is not an activity.
            share.addFlags(1);
            share.addFlags(268435456);
            context.startActivity(Intent.createChooser(share, "Share song"));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
