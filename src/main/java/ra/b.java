package ra;

import com.google.zxing.ResultPoint;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.ArrayList;
import java.util.List;

import s9.t_2;

/** The symbols the detector found: the image's bits and each symbol's corner points. */
public final class b {
    private final PDF417DetectorResult result;

    b(PDF417DetectorResult result) {
        this.result = result;
    }

    public y9.b a() {
        return new y9.b(result.getBits());
    }

    public List<t_2[]> b() {
        List<t_2[]> all = new ArrayList<>();
        for (ResultPoint[] points : result.getPoints()) {
            t_2[] copy = new t_2[points.length];
            for (int i = 0; i < points.length; i++) {
                copy[i] = points[i] == null ? null : new t_2(points[i].getX(), points[i].getY());
            }
            all.add(copy);
        }
        return all;
    }
}
