package pdf417;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pa.j;

import s9.e;
import s9.h;
import s9.m_2;
import s9.p_2;
import s9.r_2;
import s9.s_2;
import s9.t_2;

public final class Pdf417Reader implements p_2, ha.c {

    private static r_2[] decodeAll(s9.c image, Map<e, ?> hints, boolean multiple)
            throws m_2, h, s9.d {
        List<r_2> results = new ArrayList<r_2>();
        ra.b detectorResult = ra.a.b(image, hints, multiple);
        for (t_2[] points : detectorResult.b()) {
            y9.e decoderResult = j.i(detectorResult.a(), points[4], points[5], points[6], points[7],
                    computeMinWidth(points), computeMaxWidth(points));
            r_2 result = new r_2(decoderResult.j(),
                    decoderResult.g(), points, s9.a.PDF_417);
            result.j(s_2.ERROR_CORRECTION_LEVEL, decoderResult.b());
            Pdf417Metadata pdf417Metadata = (Pdf417Metadata) decoderResult.f();
            if (pdf417Metadata != null) {
                result.j(s_2.PDF417_EXTRA_METADATA, pdf417Metadata);
            }
            results.add(result);
        }
        return results.toArray(new r_2[results.size()]);
    }


    private static int computeMaxWidth(t_2[] points) {
        return Math.max(Math.max(columnWidthDiff(points[0], points[4]), columnWidthDiff(points[6], points[2]) * 17 / 18),
                Math.max(columnWidthDiff(points[1], points[5]), columnWidthDiff(points[7], points[3]) * 17 / 18));
    }

    private static int columnWidthDiff(t_2 point1, t_2 point2) {
        return point1 == null || point2 == null ? 0 : (int) Math.abs(point1.c() - point2.c());
    }

    private static int computeMinWidth(t_2[] points) {
        return Math.min(Math.min(columnWidthMin(points[0], points[4]), columnWidthMin(points[6], points[2]) * 17 / 18),
                Math.min(columnWidthMin(points[1], points[5]), columnWidthMin(points[7], points[3]) * 17 / 18));
    }

    private static int columnWidthMin(t_2 point1, t_2 point2) {
        return point1 == null || point2 == null ? Integer.MAX_VALUE : (int) Math.abs(point1.c() - point2.c());
    }

    @Override
    public r_2 a(s9.c image, Map<e,?> hints)
            throws m_2, h, s9.d {
        r_2[] result = decodeAll(image, hints, false);
        if (result == null || result.length == 0 || result[0] == null) {
            throw m_2.i();
        }
        return result[0];
    }

    @Override
    public void reset() {
        // nothing needs to be reset
    }

    @Override
    public r_2[] b(s9.c image) throws m_2 {
        return d(image, null);
    }

    @Override
    public r_2[] d(s9.c image, Map<e, ?> hints) throws m_2 {
        try {
            return decodeAll(image, hints, true);
        } catch (h | s9.d ignored) {
            throw m_2.i();
        }
    }

    @Override
    public r_2 c(s9.c image) throws m_2, h, s9.d {
        return a(image, null);
    }
}
