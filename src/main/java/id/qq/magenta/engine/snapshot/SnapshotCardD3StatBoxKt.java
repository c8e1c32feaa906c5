/*
 * Draws the design-3 stats panel: a white outlined box with three rows for top artist, top song
 * and listening time. Each row has a bold lime label on the left and a right-aligned lime value.
 * Values are shrunk row by row to fit their column, while labels stay at a fixed size.
 */
package id.qq.magenta.engine.snapshot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SnapshotCardD3StatBoxKt {
    public static final void drawSnapshotD3StatBox(Canvas canvas, SnapshotData data) {
        Intrinsics.checkNotNullParameter(canvas, "<this>");
        Intrinsics.checkNotNullParameter(data, "data");
        Paint box = new Paint();
        box.setColor(Color.WHITE);
        box.setStyle(Paint.Style.STROKE);
        box.setStrokeWidth(3.0f);
        box.setAntiAlias(true);
        canvas.drawRect(new RectF(105.0f, 1360.0f, 922.0f, 1524.0f), box);
        Paint labelP = new Paint();
        labelP.setColor(SnapshotCardDrawKt.getSNAPSHOT_D3_LIME());
        labelP.setTextSize(42.0f);
        labelP.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        labelP.setTextAlign(Paint.Align.LEFT);
        labelP.setAntiAlias(true);
        Paint valueP = new Paint();
        valueP.setColor(SnapshotCardDrawKt.getSNAPSHOT_D3_LIME());
        valueP.setTextSize(42.0f);
        valueP.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        valueP.setTextAlign(Paint.Align.RIGHT);
        valueP.setAntiAlias(true);
        SnapshotTopArtist snapshotTopArtist = CollectionsKt.firstOrNull(data.getTopArtists());
        String artist = snapshotTopArtist != null ? snapshotTopArtist.getName() : null;
        // A missing first artist, whether from an empty list or a null name, shows as a dash.
        if (artist == null) {
            artist = "—";
        }
        // No top song shows as a dash too.
        SnapshotTopSong topSong = CollectionsKt.firstOrNull(data.getTopSongs());
        String title = topSong != null ? topSong.getTitle() : "—";
        String listened = SnapshotCardD3MinutesKt.formatSnapshotD3Minutes(data.getTotalSeconds());
        Pair[] pairArr = {new Pair<>("TOP ARTIST", artist), new Pair<>("TOP SONG", title), new Pair<>("LISTENED", listened)};
        // Baselines step by 44 from 1408, giving 1408, 1452 and 1496, all inside the box's
        // 1360–1524 span.
        float y = 1408.0f;
        for (Pair row : (List<Pair>) CollectionsKt.listOf(pairArr)) {
            String label = (String) row.component1();
            String value = (String) row.component2();
            canvas.drawText(label, 155.0f, y, labelP);
            // Each value gets at most 380 px to the left of its right edge at x = 872, so it never
            // starts left of x = 492; labels start at x = 155.
            SnapshotCardDrawKt.fitTextToWidth(valueP, value, 380.0f, 42.0f);
            canvas.drawText(value, 872.0f, y, valueP);
            valueP.setTextSize(42.0f);
            y += 44.0f;
        }
    }
}
