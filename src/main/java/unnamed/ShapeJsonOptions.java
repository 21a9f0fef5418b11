/*
 * Lottie reader options for the keys nm, ind, ks and hd.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class ShapeJsonOptions {
    public static JsonReader.Options shapeOptions = JsonReader.Options.of("nm", "ind", "ks", "hd");
}
