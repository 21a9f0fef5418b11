package org.libpag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for libpag's PAGView (libpag needs its Android native library, which can't run here):
 * keeps the file it is given and whether it plays. Where libpag would show its animation it draws a plain
 * placeholder: one solid violet shape filling its bounds, its ends rounded.
 */
public class PAGView extends View {

    private String path;
    private int repeat = 1;
    private boolean playing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PAGView(Context context) {
        this(context, null);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF7C4DFF);
    }

    /** Takes a PAG file's path; false when there is no such file. */
    public boolean setPath(String path) {
        this.path = path;
        return path != null && (path.startsWith("assets://") || new java.io.File(path).exists());
    }

    public String getPath() {
        return path;
    }

    /** How often to play; -1 loops. */
    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void play() {
        // This plays even a path that setPath rejected and never ends, unlike libpag.
        playing = path != null;
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
    }
}
