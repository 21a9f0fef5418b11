/*
 * Plain mutable style settings: flags, gravity, size, corner radius, colors, padding and margins.
 */
package unnamed;

import androidx.annotation.ColorInt;

public class StyleConfig {

     public boolean enabled;
     public boolean visible;
    /**
     * 位置类型
     */
     public int gravity;
    /**
     * 宽度
     */
     public int width;
    /**
     * 高度
     */
     public int height;
    /**
     * 圆角度数
     */
     public int radius;
    /**
     * Each entry is a packed ARGB color int.
     */
    @ColorInt
    public int[] colors;
     public int paddingLeft;
     public int paddingTop;

     public int marginTop;
     public int marginLeft;

}
