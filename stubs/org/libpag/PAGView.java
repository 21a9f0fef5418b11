package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for libpag's PAGView (libpag needs its Android native library, which can't run here):
 * keeps the file it is given and whether it plays; draws nothing.
 */
public class PAGView extends View {

    private String path;
    private int repeat = 1;
    private boolean playing;

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        playing = path != null;
    }

    public boolean isPlaying() {
        return playing;
    }
}
