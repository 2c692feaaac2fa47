package s9;

import com.google.zxing.ResultPoint;

/** A point of interest in the image. */
public final class t_2 extends ResultPoint {

    public t_2(float x, float y) {
        super(x, y);
    }

    public float c() {
        return getX();
    }
}
