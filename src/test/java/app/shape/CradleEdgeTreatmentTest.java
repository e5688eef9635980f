/*
 * Checks CradleEdgeTreatment by drawing it as the top edge of a Material shape under Robolectric
 * and measuring the recorded outline. The cut must stay around the centre with the expected depth
 * and vanish for a zero button, and a negative vertical offset must be refused.
 */
package app.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CradleEdgeTreatmentTest {

    /** Draws a 400 x 100 shape with the edge on top, and gives the drawn outline's points that lie inside it. */
    private static List<float[]> pointsBelowTheTop(float fabDiameter) {
        CradleEdgeTreatment edge = new CradleEdgeTreatment();
        edge.setFabDiameter(fabDiameter);
        edge.setFabCradleMargin(5);
        edge.setFabCradleRoundedCornerRadius(8);
        edge.setVerticalOffset(fabDiameter / 2);
        MaterialShapeDrawable drawable = new MaterialShapeDrawable(ShapeAppearanceModel.builder().setTopEdge(edge).build());
        drawable.setFillColor(ColorStateList.valueOf(Color.BLACK));
        drawable.setBounds(0, 0, 400, 100);
        Canvas canvas = new Canvas();
        drawable.draw(canvas);
        // Robolectric's canvas shadow keeps the drawn path; approximate gives a fraction, x and y
        // per point within 0.5 px, hence the step of 3.
        float[] approximation = shadowOf(canvas).getDrawnPath(0).approximate(0.5f);
        List<float[]> points = new ArrayList<>();
        for (int i = 0; i < approximation.length; i += 3) {
            // The rectangle's corners lie on y 0 and 100, so only points of the cut survive this
            // band.
            if (approximation[i + 2] > 0.01f && approximation[i + 2] < 99.99f) {
                points.add(new float[] {approximation[i + 1], approximation[i + 2]});
            }
        }
        return points;
    }

    @Test
    public void cradleIsCutIntoTheTopEdgeAroundItsCentre() {
        // Expected depth 33 is the radius 28 plus the margin 5; 200 below is the centre of the
        // 400-wide bounds, and the extra 0.5 matches the approximation tolerance.
        float deepest = 0;
        for (float[] point : pointsBelowTheTop(56)) {
            // The cradle spans the button's radius plus its margin and rounded corners: 33 + 8.
            assertTrue(Math.abs(point[0] - 200) <= 41.5f);
            deepest = Math.max(deepest, point[1]);
        }
        assertEquals(33, deepest, 0.5f);
    }

    @Test
    public void zeroDiameterLeavesTheEdgeStraight() {
        assertTrue(pointsBelowTheTop(0).isEmpty());
    }

    @Test
    public void negativeCradleVerticalOffsetIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> new CradleEdgeTreatment().setCradleVerticalOffset(-1));
    }
}
