/*
 * Holds one detected face: a box as x1, y1, x2, y2 and six landmark points, both in the detector's
 * 128x128 input pixels. getBoxInts truncates each coordinate toward zero.
 */
package face.blazeface;

import android.graphics.PointF;

public class FaceDetection
{
    public float[] box;
    public PointF[] landmarks;

    public FaceDetection()
    {
        this.box = new float[4];
        this.landmarks = new PointF[6];
    }

    public int[] getBoxInts()
    {
        int[] ints = new int[4];

        ints[0] = (int)this.box[0];
        ints[1] = (int)this.box[1];
        ints[2] = (int)this.box[2];
        ints[3] = (int)this.box[3];

        return ints;
    }

    public float getLeft()
    {
        return this.box[0];
    }

    public float getTop()
    {
        return this.box[1];
    }
}
