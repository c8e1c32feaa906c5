/*
 * Draws the two-column ranking: the headers TOP ARTISTS and TOP SONGS, then up to three numbered
 * lime rows under each. Each row's text is fitted to its column width by fitTextToWidth. Both
 * columns share one row paint and the same three baselines, so the loops reset the text size after
 * every row.
 */
package id.qq.magenta.engine.snapshot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SnapshotCardD1TableKt {
    public static final void drawSnapshotD1Table(Canvas canvas, SnapshotData data, SnapshotCardFonts fonts) {
        float headerSize = 40.0F;
        float artistX = 125.0F;
        float songX = 476.0F;
        float headerY = 1084.0F;
        Paint header = new Paint();
        header.setColor(Color.WHITE);
        header.setTextSize(headerSize);
        Typeface headerFont = fonts != null ? fonts.getPlayfairRegular() : null;

        if (headerFont == null) {
            headerFont = Typeface.DEFAULT;
        }

        header.setTypeface(headerFont);
        header.setLetterSpacing(0.1F);
        header.setTextAlign(Paint.Align.LEFT);
        header.setAntiAlias(true);
        canvas.drawText("TOP ARTISTS", artistX, headerY, header);
        canvas.drawText("TOP SONGS", songX, headerY, header);
        float rowSize = 38.0F;
        float rowBaselineStart = 1176.0F;
        float rowStep = 56.0F;
        Paint row = new Paint();
        row.setColor(SnapshotCardDrawKt.getSNAPSHOT_D1_LIME());
        row.setTextSize(rowSize);
        Typeface rowFont = fonts != null ? fonts.getPlayfairRegular() : null;

        if (rowFont == null) {
            rowFont = Typeface.DEFAULT;
        }

        row.setTypeface(rowFont);
        row.setTextAlign(Paint.Align.LEFT);
        row.setAntiAlias(true);
        float artistWidth = 330.0F;
        float songWidth = 420.0F;
        // Three baselines spaced 56 apart: 1176, 1232 and 1288. There are exactly three to match
        // the take(3) on each list, so a rank never indexes past them.
        List rowYs = CollectionsKt.listOf(new Float[]{rowBaselineStart, rowBaselineStart + rowStep, rowBaselineStart + rowStep * (float)2});
        int index = 0;

        Object item;
        // The text size is reset after each row, since fitting may shrink it
        for (Iterator artistIterator = CollectionsKt.take(data.getTopArtists(), 3).iterator(); artistIterator.hasNext(); row.setTextSize(rowSize)) {
            item = artistIterator.next();
            // rank is the zero-based position, and the label shows rank+1, so the first artist
            // reads "1. name".
            int rank = index++;
            if (rank < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            // Fewer than three entries leave the lower rows blank. An empty list draws only its
            // header.
            SnapshotTopArtist artist = (SnapshotTopArtist)item;
            int rankNumber = rank + 1;
            // Fitting receives the same string that is drawn, so the measured width matches.
            // Artists get 330 units, starting at x=136, just right of their 125 header.
            SnapshotCardDrawKt.fitTextToWidth(row, rankNumber + ". " + artist.getName(), artistWidth, rowSize);
            canvas.drawText(rankNumber + ". " + artist.getName(), 136.0F, ((Number)rowYs.get(rank)).floatValue(), row);
        }

        // The index restarts so that songs are ranked from 1 and reuse the artist baselines.
        index = 0;

        for (Iterator songIterator = CollectionsKt.take(data.getTopSongs(), 3).iterator(); songIterator.hasNext(); row.setTextSize(rowSize)) {
            item = songIterator.next();
            int rank = index++;
            if (rank < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            SnapshotTopSong song = (SnapshotTopSong)item;
            int rankNumber = rank + 1;
            // Songs fit within 420 units and are drawn from x=489, just right of their 476 header.
            SnapshotCardDrawKt.fitTextToWidth(row, rankNumber + ". " + song.getTitle(), songWidth, rowSize);
            canvas.drawText(rankNumber + ". " + song.getTitle(), 489.0F, ((Number)rowYs.get(rank)).floatValue(), row);
        }
    }
}
