/*
 * Draws the square profile frame as a white rounded square. Inside a matching clip, it then draws
 * the avatar bitmap or, when there is none, an animal at the frame's centre.
 */
package id.qq.magenta.engine.snapshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import id.qq.magenta.ui.components.Animal;

public final class SnapshotCardD1PhotoKt {
    public static final void drawSnapshotD1Photo(Canvas canvas, Bitmap avatar, Animal animal) {
        RectF frame = new RectF(345.0F, 324.0F, 734.0F, 713.0F);
        Paint framePaint = new Paint();
        framePaint.setColor(Color.WHITE);
        framePaint.setAntiAlias(true);
        canvas.drawRoundRect(frame, 24.0F, 24.0F, framePaint);
        canvas.save();
        Path clipPath = new Path();
        clipPath.addRoundRect(frame, 24.0F, 24.0F, Path.Direction.CW);
        // The clip gives the image the frame's rounded corners, and the later restore removes it.
        canvas.clipPath(clipPath);
        if (avatar != null) {
            // Center-crop the avatar to a square
            int side = Math.min(avatar.getWidth(), avatar.getHeight());
            // For example, a 400x300 avatar gives side 300 and source rect (50,0,350,300), which
            // is then scaled to the 389-unit frame.
            Rect src = new Rect((avatar.getWidth() - side) / 2, (avatar.getHeight() - side) / 2, (avatar.getWidth() + side) / 2, (avatar.getHeight() + side) / 2);
            canvas.drawBitmap(avatar, src, frame, null);
        } else {
            // The animal is drawn with half the frame width as its size argument, centred in the
            // frame.
            SnapshotCardProfileKt.drawSnapshotAnimal(canvas, frame.centerX(), frame.centerY(), frame.width() / 2.0F, animal);
        }

        canvas.restore();
    }
}
