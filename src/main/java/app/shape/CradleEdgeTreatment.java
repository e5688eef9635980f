package app.shape;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * Edge treatment that cuts a cradle into the edge it is applied to.
 */
public class CradleEdgeTreatment extends EdgeTreatment implements Cloneable {

  public float fabCradleRoundedCornerRadius;
  public float fabCradleMargin;
  public float fabDiameter;
  public float cradleVerticalOffset;
  public float horizontalOffset;
  public float verticalOffset;

  public float getCradleVerticalOffset() {
    return cradleVerticalOffset;
  }

  public float getVerticalOffset() {
    return verticalOffset;
  }

  /**
   * The margin between the contained button and the beginning or end of the surrounding cradle.
   */
  public float getFabCradleMargin() {
    return fabCradleMargin;
  }

  /**
   * The roundness of the surrounding cradle's inner corner.
   */
  public float getFabCradleRoundedCornerRadius() {
    return fabCradleRoundedCornerRadius;
  }

  /**
   * The diameter of the button contained by the surrounding cradle.
   */
  public float getFabDiameter() {
    return fabDiameter;
  }

  public void setCradleVerticalOffset(float cradleVerticalOffset) {
    if (cradleVerticalOffset < 0) {
      throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
    }
    this.cradleVerticalOffset = cradleVerticalOffset;
  }

  public void setVerticalOffset(float verticalOffset) {
    this.verticalOffset = verticalOffset;
  }

  /**
   * The margin between the contained button and the beginning or end of the surrounding cradle.
   */
  public void setFabCradleMargin(float fabCradleMargin) {
    this.fabCradleMargin = fabCradleMargin;
  }

  /**
   * The roundness of the surrounding cradle's inner corner.
   */
  public void setFabCradleRoundedCornerRadius(float fabCradleRoundedCornerRadius) {
    this.fabCradleRoundedCornerRadius = fabCradleRoundedCornerRadius;
  }

  /**
   * The diameter of the button contained by the surrounding cradle.
   */
  public void setFabDiameter(float fabDiameter) {
    this.fabDiameter = fabDiameter;
  }

  public void setHorizontalOffset(float horizontalOffset) {
    this.horizontalOffset = horizontalOffset;
  }

  /**
   * Builds the edge from 0 to length, with the cradle centred at center plus horizontalOffset.
   * interpolation scales the cradle from flat at 0 to full depth at 1.
   */
  @Override
  public void getEdgePath(float length, float center, float interpolation, ShapePath shapePath) {

    // A zero diameter yields no cradle: only the call with the full length is made.
    if (fabDiameter == 0) {
      shapePath.lineTo(length, 0);
      return;
    }

    float fabDistance = (2 * fabCradleMargin) + fabDiameter;
    float scaledRoundedCornersRadius = interpolation * fabCradleRoundedCornerRadius;
    float cradleStartOffset = center + horizontalOffset;

    // This local shadows the verticalOffset field, which is read below as this.verticalOffset. It
    // blends from half of fabDistance at interpolation 0 to cradleVerticalOffset at 1. With margin
    // 5 and diameter 56, fabDistance is 66, so interpolation 0.5 and cradleVerticalOffset 0 give
    // 16.5.
    float verticalOffset = cradleVerticalOffset * interpolation
            + (1 - interpolation) * (fabDistance / 2f);
    float cradleAngleLeft;

    // Once the blended offset reaches the cradle radius, the cradle has no depth and the edge
    // stays flat. This always happens at interpolation 0, where the ratio is exactly 1.
    if ((verticalOffset / (fabDistance / 2f)) >= 1f) {
      shapePath.lineTo(length, 0);
      return;
    }

    float offset = 0f;
    float numOfPoints = 1.75f;

    float scaledVerticalOffset = this.verticalOffset * interpolation;

    // -1 or half the diameter means the top of the cradle is a plain circle
    boolean isTopCircular = this.verticalOffset == -1
            || Math.abs(this.verticalOffset * 2 - fabDiameter) < .1f;

    // Circular tops add no angle padding and lift the corner centres by the blended offset.
    // Otherwise offset stays 0 and 1.75 degrees are added to cradleAngleLeft.
    if (isTopCircular) {
      numOfPoints = 0f;
      offset = verticalOffset;
    }

    float[] midpoint, point1, point2, point3;
    float radius = fabDistance / 2.0f;
    float cornersRadius = (radius + scaledRoundedCornersRadius);
    float y = (offset + scaledRoundedCornersRadius);
    // x is how far each corner sits from the cradle centre. With radius 33 and corner radius 8 in
    // the non-circular case (y = 8), x = sqrt(41² - 8²) ≈ 40.2.
    float x = (float) Math.sqrt(cornersRadius * cornersRadius - y * y);
    float left = cradleStartOffset - x;
    float right = cradleStartOffset + x;
    // The same numbers give theta ≈ 78.7 and cradleAngleLeft ≈ 13.0. If y is 0, x / y is infinite
    // and theta becomes 90.
    float theta = (float) Math.toDegrees(Math.atan(x / y));
    cradleAngleLeft = 90f - theta + numOfPoints;

    //Leftmost Line and Rounded Corner
    shapePath.lineTo(left, 0);
    shapePath.addArc(left - scaledRoundedCornersRadius, 0.0f,
            left + scaledRoundedCornersRadius, 0 + scaledRoundedCornersRadius * 2, 270.0f, theta);

    if (isTopCircular) {
      midpoint = new float[]{cradleStartOffset, -offset};
      point1 = new float[]{midpoint[0] - radius, midpoint[1] - radius};
      point2 = new float[]{midpoint[0] + radius, midpoint[1] + radius};
      // Both branches fill point1, point2 and point3, so the single call after the branch serves
      // either shape.
      point3 = new float[]{180 - cradleAngleLeft, cradleAngleLeft * 2f - 180};
    } else {
      float firstScaledVerticalOffset = scaledVerticalOffset;
      float fabCradleMarginHr = scaledVerticalOffset * 2;
      float fabCradleRoundedCornerRadiusHr1 = fabCradleMargin;

      //Circle To The Left
      float xOffsetLeft = cradleStartOffset - (fabDistance / 2f);
      shapePath.addArc(xOffsetLeft, -(fabCradleRoundedCornerRadiusHr1 + firstScaledVerticalOffset),
              xOffsetLeft + (fabCradleRoundedCornerRadiusHr1 + fabCradleMarginHr),
              firstScaledVerticalOffset + fabCradleRoundedCornerRadiusHr1,
              180 - cradleAngleLeft, (2.0f * cradleAngleLeft - 180f) / 2f);

      //Closing Line
      xOffsetLeft = cradleStartOffset + (fabDistance / 2f);
      // xOffsetLeft now holds the right end of the cradle, not the left.
      shapePath.lineTo(xOffsetLeft - (fabCradleRoundedCornerRadiusHr1 / 2f +
              firstScaledVerticalOffset), firstScaledVerticalOffset + fabCradleRoundedCornerRadiusHr1);

      //Circle To The Right
      point1 = new float[]{xOffsetLeft - (fabCradleMarginHr + fabCradleRoundedCornerRadiusHr1),
              -(firstScaledVerticalOffset + fabCradleRoundedCornerRadiusHr1)};
      point2 = new float[]{xOffsetLeft, fabCradleRoundedCornerRadiusHr1 + firstScaledVerticalOffset};
      point3 = new float[]{90f, cradleAngleLeft - 90f};
    }

    shapePath.addArc(
            point1[0],
            point1[1],
            point2[0], point2[1], point3[0], point3[1]);

    //Rightmost Line and Rounded Corner
    shapePath.addArc(right - scaledRoundedCornersRadius, 0.0f,
            right + scaledRoundedCornersRadius, 0 + scaledRoundedCornersRadius * 2,
            270.0f - theta, theta);
    shapePath.lineTo(length, 0);
  }
}
