/*
 * Finds faces in an Android Bitmap with a TensorFlow Lite single-shot detector model and returns a
 * box and six landmarks for each face. The constructor maps the model from a raw resource, builds
 * the interpreter and a direct input buffer, and precomputes 896 anchor centres. detect fits the
 * image into a 128x128 frame, normalises it to [-1, 1] floats, runs the model, and decodes the 896
 * raw rows against the anchors. It then applies a sigmoid and a 0.75 score threshold, merges
 * overlapping boxes by score-weighted averaging, and keeps merged boxes whose area fraction
 * exceeds the caller's threshold. The interpreter, inputBuffer and pixels are instance state that
 * every detect call reuses.
 */
package face.blazeface;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.Log;

import app.resource.drawable.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.tensorflow.lite.Interpreter;

public class BlazeFaceDetector
{
    /**
     * detect returns null, not an empty vector, when this is null.
     */
    public Interpreter interpreter = null;
    public ByteBuffer inputBuffer = null; // 输入缓存
    /**
     * Scratch array of 128*128 ARGB pixels for the fitted input image.
     */
    public int[] pixels = new int[16384]; // 输入图像的像素值.

    /**
     * Filled once in the same order as the model's 896 output rows, so anchor n pairs with output
     * row n in detect.
     */
    public ArrayList<float[]> anchors = new ArrayList<>(); // anchors列表, 每项为: x_center, y_center, w, h.
    // BlazeFace模型参数
    public static final int[] strides = {8, 16, 16, 16};
    /**
     * With one scale, each layer contributes k_scales.length + 1 = 2 anchors per grid cell.
     */
    public static final float[] k_scales = {1.0f};
    public static final int modelResId = R.face; // 模型文件索引.

    /**
     * Throws IOException when the model resource cannot be opened or mapped; the interpreter and
     * anchors are ready only once this returns.
     */
    public BlazeFaceDetector(Context context) throws IOException
    {
        MappedByteBuffer buffer = null;

        Resources resources = context.getResources();
        AssetFileDescriptor fd = resources.openRawResourceFd(modelResId);

        FileInputStream fi = new FileInputStream( fd.getFileDescriptor() );
        // FileChannel是从FileInputStream.getChannel();获取的文件渠道,支持文件锁定和文件内存映射.
        FileChannel channel = fi.getChannel();
        long offset = fd.getStartOffset();
        long declaredLength = fd.getDeclaredLength();
        // Maps only the resource's byte range inside its containing file, which is why the start
        // offset and declared length are passed.
        buffer = channel.map(FileChannel.MapMode.READ_ONLY, offset , declaredLength);
        // Closing the stream and descriptor is allowed here because a mapped buffer stays valid on
        // its own.
        fi.close();
        fd.close();

        this.interpreter = new Interpreter( buffer );
        // 128x128 pixels, 3 channels, 4 bytes per float: 196,608 bytes in native byte order.
        this.inputBuffer = ByteBuffer.allocateDirect( 4 * 128 * 128 * 3 );
        this.inputBuffer.order( ByteOrder.nativeOrder() );

        // Consecutive layers with equal stride share one grid: stride 8 gives 16x16 cells with 2
        // anchors each (512), and the three stride-16 layers give 8x8 cells with 6 anchors each
        // (384), 896 in total.
        int layerId = 0;
        // 步长相同的连续层合并处理, 每个位置的anchor数为这些层的anchor数之和.
        for (layerId = 0; layerId < strides.length; )
        {
            int last_same_stride_layer = layerId; // 当前层标定为后续几个层的第一层. 下面的目的是要找到不同层数的第一层.
            int anchor_num_in_layer = 0;

            // Advances layerId past the run of equal strides; the outer for has no increment
            // because this loop is its only step.
            while ( layerId < strides.length && strides[layerId] == strides[last_same_stride_layer] )
            {
                anchor_num_in_layer += k_scales.length + 1; // 每层 k_scales.length + 1 个anchor.
                layerId += 1;
            }

            int stride = strides[last_same_stride_layer];
            // 128 / stride is integer division done before ceil, which is exact for both strides
            // used: 16 and 8.
            int feature_map_height = (int)Math.ceil( 128 / stride );
            int feature_map_width = (int)Math.ceil( 128 / stride );
            // 找到输入图的anchor center.
            for (int y = 0; y < feature_map_height; ++y)
            {
                for (int x = 0; x < feature_map_width; ++x)
                {
                    for (int a_id = 0; a_id < anchor_num_in_layer; ++a_id)
                    {
                        // Centres are normalised to [0, 1]; cell (0, 0) of the 16x16 grid gives
                        // 0.5 / 16 = 0.03125, and every anchor in one cell shares that centre.
                        float x_center = (x + 0.5f) / feature_map_width;
                        float y_center = (y + 0.5f) / feature_map_height;
                        float h0 = 1;
                        // Anchor size is fixed at 1, so the multiplications by anchor width and
                        // height in detect leave the raw values unchanged, in 128-pixel units.
                        float w0 = 1;
                        float[] anchor = {x_center, y_center, w0, h0};
                        anchors.add(anchor); // 存储原始锚框.
                    }
                }
            }
        }

        Log.d( "Sample_BlazeFace", "Created a Tensorflow Lite Face Detector." );
    }



    // 开始识别
   public Vector<FaceDetection> detect(Bitmap bitmap, float PR) // PR -> PassRate.
    {
        // Results are in the pixel coordinates of the 128x128 fitted input, not of the source
        // bitmap, and each box is x1, y1, x2, y2. PR is the fraction of the 128x128 area that a
        // merged box must exceed to be kept. The vector is empty when nothing passes.
        Vector<FaceDetection> outputs = new Vector<>();
        if (this.interpreter == null) // 检查分类器是否初始化
        {
            Log.e( "Sample_BlazeFace", "Image classifier has not been initialized; Skipped." );
            return null;
        }

        // 以下先对原图进行预处理, 平铺到中心区域.
        Bitmap imageBitmap = bitmap;
        int width = imageBitmap.getWidth();
        int height = imageBitmap.getHeight();
        float ratio = 128;
        float scale;
        int new_h;
        int new_w;

        // The longer side is scaled to 128, keeping aspect ratio: 640x480 gives scale 640, new_w =
        // 640 / 5 = 128 and new_h = 480 / 5 = 96. A square image takes the else branch and becomes
        // 128x128.
        if (width / ratio > height / ratio)
        {
            // 缩放到宽128.
            scale = (float)width;
            new_h = (int)(height / (scale / ratio));
            new_w = (int)(width / (scale / ratio));
        }
        else
        {
            // 缩放到高128.
            scale = (float)height;
            new_h = (int)(height / (scale / ratio));
            new_w = (int)(width / (scale / ratio));
        }

        // 等比例平铺到中心区域.
        Bitmap bitmap_resized0 = Bitmap.createScaledBitmap(imageBitmap, new_w, new_h, true);

        // The caller's bitmap is recycled whenever scaling produced a new one, so the caller must
        // not use it after detect returns.
        if (!bitmap_resized0.equals(imageBitmap))
            imageBitmap.recycle();

        // 最后进行平铺到真实的128x128中.
        Bitmap aligned_input = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(aligned_input);
        // Centres the scaled image: for 128x96 the region is (0, 16) to (128, 112). The margins
        // keep pixel value 0, which becomes -1 in every channel after normalisation.
        RectF target_region = new RectF(
                (128 - new_w) / 2, (128 - new_h) / 2,
                (128 + new_w) / 2, (128 + new_h) / 2);
        canvas.drawBitmap(bitmap_resized0, null, target_region, null);

        bitmap_resized0.recycle();

        // 接着开始对平铺后图片进行预处理: 归一化到[-1, 1].
        float pixel_scale = 127.5f;

        if (this.inputBuffer != null)
        {
            // Rewinding lets each call overwrite the buffer from position 0; without it, the
            // second call's putFloat would run past the buffer's capacity.
            this.inputBuffer.rewind();
            aligned_input.getPixels( pixels,0, aligned_input.getWidth(), 0, 0,
                    aligned_input.getWidth(), aligned_input.getHeight() );

            int pixelIndex = 0;
            for (int j = 0; j < 128; j++)
            {
                for (int k = 0; k < 128; k++) // 逐行逐列.
                {
                    // Split pixel elements, in RGB order.
                    int v = pixels[pixelIndex];
                    // 以下的归一化法相当于: v = v / 127.5 - 1.
                    float r_value = ((v >> 16) & 0xFF) / pixel_scale - 1.0f;
                    // Values go in interleaved R, G, B order per pixel, row by row; byte 255 maps
                    // to 1.0 and byte 0 to -1.0.
                    float g_value = ((v >> 8) & 0xFF) / pixel_scale - 1.0f;
                    float b_value = ((v) & 0xFF) / pixel_scale - 1.0f;

                    this.inputBuffer.putFloat( r_value );
                    this.inputBuffer.putFloat( g_value );
                    this.inputBuffer.putFloat( b_value );

                    pixelIndex += 1;
                }
            }
        }

        // The timer covers inference, decoding and merging, but not preprocessing.
        long startTime = SystemClock.uptimeMillis();
        // 输入为128x128的RGB图片, 输出为检测框和对应分数.
        Object[] inputArray = {this.inputBuffer};
        Map<Integer, Object> outputMap = new HashMap<>();
        // 检测框结果: [896]个检测框, 每个框16个值.
        float[][][] d21 = new float[1][896][16];
        // The run call fills these arrays in place: output 0 gets the 896x16 box rows and output 1
        // the 896x1 scores.
        outputMap.put( 0, d21 );
        // [896]个检测框的分类分数, 每个框只存储一个float数据.
        float[][][] d22 = new float[1][896][1];
        outputMap.put(1, d22);

        // 运行模型: 输入写入, 输出读回 outputMap.
        this.interpreter.runForMultipleInputsOutputs(inputArray, outputMap);

        // 开始进行矫正处理. d21[0][n][0],[1]是中心点偏移, [2],[3]是宽高, 其后为6个关键点.
        for (int n = 0; n < 896; n++)
        {
            // Row n is decoded against anchor n, which needs exactly 896 anchors in model order.
            // Values 0 to 3 start as centre offset and size in 128-pixel units.
            d21[0][n][0] *= anchors.get(n)[2];
            d21[0][n][1] *= anchors.get(n)[3];

            d21[0][n][2] *= anchors.get(n)[2];
            d21[0][n][3] *= anchors.get(n)[3];

            // 中心点计算.
            d21[0][n][0] += anchors.get( n )[0] * 128;
            // The anchor centre is converted to pixels: 0.03125 becomes 4, so an x offset of 2
            // gives a centre x of 6.
            d21[0][n][1] += anchors.get( n )[1] * 128;

            // 拿到真实的宽和高.
            float w = d21[0][n][2];
            float h = d21[0][n][3];
            float x_center = d21[0][n][0];
            float y_center = d21[0][n][1];

            // 居中之后,边缘左上点.
            d21[0][n][0] = x_center - w / 2;
            // From here values 0 to 3 are x1, y1, x2, y2: centre 6 with width 10 gives x1 = 1 and
            // x2 = 11.
            d21[0][n][1] = y_center - h / 2;

            // 边缘右下点.
            d21[0][n][2] = x_center + w / 2;
            d21[0][n][3] = y_center + h / 2;

            // 6个关键点.
            for (int loop = 0; loop < 6; loop++)
            {
                // Values 4 to 15 are six (x, y) landmark pairs, each decoded like the centre, as
                // offset plus anchor centre times 128.
                d21[0][n][4 + loop * 2] *= anchors.get(n)[2];
                d21[0][n][4 + loop * 2 + 1] *= anchors.get(n)[3];
                // 加上偏移后的关键点结果.
                d21[0][n][4 + loop * 2] += anchors.get( n )[0] * 128;
                d21[0][n][4 + loop * 2 + 1] += anchors.get( n )[1] * 128;
            }
        }

        // 脸部置信值处理.
        for (int n = 0; n < 896; n++)
        {
            // Raw scores outside [-100, 100] are clamped, and the clamped value is also written
            // back into d22 before the sigmoid.
            float score_clipping_thresh = 100;
            float x = d22[0][n][0];
            float raw_score = x;
            if (x < -score_clipping_thresh)
                raw_score = d22[0][n][0] = -score_clipping_thresh;
            else if (x > score_clipping_thresh)
                raw_score = d22[0][n][0] = score_clipping_thresh;

            // 采用sigmoid函數
            x = (float)(1.0f / (1.0f + Math.exp(-raw_score)));
            // Sigmoid result: raw 0 gives 0.5, and the 0.75 threshold below corresponds to raw ln
            // 3 ≈ 1.10.
            d22[0][n][0] = x;
        }

        // 首先通过阈值剔除估计值.
        float min_score_thresh = 0.75f;
        // Keys are row indexes, so each score keeps its row through filtering and sorting.
        Map<Integer, Float> scoreDict = new HashMap<>();
        // 获取所有序号和对应分数.
        for (int n = 0; n < d22[0].length; ++n)
        {
            scoreDict.put( n, d22[0][n][0] );
        }

        // 从scoreDict中排除不合格项.
        for( Iterator<Map.Entry<Integer, Float>> it = scoreDict.entrySet().iterator(); it.hasNext(); )
        {
            Map.Entry<Integer, Float> item = it.next();
            // A score of exactly 0.75 is kept. Removal goes through the iterator so that iteration
            // stays valid.
            if( item.getValue() < min_score_thresh )
                it.remove();
        }

        // 对于识别置信度进行排序.
        int detection_num = scoreDict.size();
        if ( detection_num != 0)
        {
            List<Map.Entry<Integer, Float>> scoreList = new LinkedList<>( scoreDict.entrySet() );
            Collections.sort( scoreList, new ScoreComparator() );
            // The LinkedHashMap keeps the descending order from ScoreComparator, so boxIndexes and
            // scores become parallel lists with the best score first.
            scoreDict = new LinkedHashMap<>();
            for( Map.Entry<Integer, Float> entry : scoreList )
                scoreDict.put( entry.getKey(), entry.getValue() );

            // 以下将拿到按照分数排序的结果. 将序号和分数分别提取出来.
            List<Integer> boxIndexes;
            List<Float> scores;
            boxIndexes = new ArrayList<>( scoreDict.keySet() );
            scores = new ArrayList<>( scoreDict.values() );

            float overlap_thresh = 0.3f;

            // Each pass takes the best remaining box, removes every remaining box whose overlap
            // with it is above 0.3, and merges that group into it; the loop ends when the list is
            // empty.
            while( boxIndexes.size() > 0 )
            {
                // firstBox aliases the row in d21, so the merge below overwrites that row in
                // place.
                int firstIndex = boxIndexes.get( 0 );
                float[] firstBox = d21[0][ firstIndex ];

                List<Integer> overlaps = new ArrayList<>();
                List<Float> overlapScores = new ArrayList<>();

                // 对每个box进行比较.
                Iterator indexIterator = boxIndexes.iterator();
                Iterator scoreIterator = scores.iterator();

                // The scan starts with firstBox itself. With positive width and height, its
                // overlap with itself is 1, so it lands first in overlaps and is removed from the
                // lists.
                while( indexIterator.hasNext() && scoreIterator.hasNext() )
                {
                    int boxIndex = (Integer)indexIterator.next();
                    // 分数与序号同步迭代.
                    float score = (Float)scoreIterator.next();

                    float[] otherBox = d21[0][ boxIndex ];
                    // 找到两个box的重叠区域.
                    float xx1 = Math.max( firstBox[0], otherBox[0] );
                    float yy1 = Math.max( firstBox[1], otherBox[1] );
                    float xx2 = Math.min( firstBox[2], otherBox[2] );
                    float yy2 = Math.min( firstBox[3], otherBox[3] );

                    // The +1 treats coordinates as inclusive pixel indices; Math.max with 0 gives
                    // zero overlap for boxes that do not meet.
                    float w = Math.max( 0, xx2 - xx1 + 1 );
                    float h = Math.max( 0, yy2 - yy1 + 1 );

                    float area = w * h;
                    float first_area =
                            (firstBox[2]-firstBox[0]+1) * (firstBox[3]-firstBox[1]+1);
                    float other_area =
                            (otherBox[2]-otherBox[0]+1) * (otherBox[3]-otherBox[1]+1);
                    float denominator = first_area + other_area - area;
                    // This is intersection over union: boxes (0,0,9,9) and (5,0,14,9) give an
                    // intersection of 5*10 = 50 and areas of 100 each, so 50 / 150 ≈ 0.33, which
                    // is above 0.3 and merges them.
                    float similarity = area / denominator;

                    // 重叠率大于阈值后,被认为是同一个目标.获取同一个目标中的不同估计值.
                    if (similarity > overlap_thresh)
                    {
                        // Removing through both iterators keeps boxIndexes and scores aligned.
                        overlaps.add( boxIndex );
                        overlapScores.add( score );
                        // 之后在list中删除该条同级目标
                        indexIterator.remove();
                        scoreIterator.remove();
                    }
                }

                // 此时，overlaps除了本身外,添加了同级目标.
                // 接着取加权平均,得到firstBox的最终结果.
                if (overlaps.size() > 0)
                {
                    // weighted_result存放6个关键点坐标的加权和.
                    float[] weighted_result = new float[ 2 * 6 ];
                    // Each weight is a sigmoid score of at least 0.75, so sumScore is positive
                    // whenever overlaps is non-empty.
                    float sumScore = 0;
                    float sumX1 = 0;
                    float sumY1 = 0;
                    float sumX2 = 0;
                    float sumY2 = 0;
                    // 再对box进行加权平均计算.根据置信度进行加权.
                    for (int i = 0; i < overlaps.size(); ++i)
                    {
                        sumScore += overlapScores.get( i );
                        sumX1 += overlapScores.get( i ) * d21[0][ overlaps.get(i) ][0];
                        sumY1 += overlapScores.get( i ) * d21[0][ overlaps.get(i) ][1];
                        sumX2 += overlapScores.get( i ) * d21[0][ overlaps.get(i) ][2];
                        sumY2 += overlapScores.get( i ) * d21[0][ overlaps.get(i) ][3];
                        // 关键点加权.
                        for (int pts = 0; pts < 6; pts++)
                        {
                            weighted_result[2 * pts] +=
                                    overlapScores.get( i ) * d21[0][ overlaps.get(i) ][4 + 2 * pts];
                            weighted_result[2 * pts + 1] +=
                                    overlapScores.get( i ) * d21[0][ overlaps.get(i) ][4 + 2 * pts + 1];
                        }
                    }
                    // 以下均是第一个box进行加权后的重新赋值.
                    // 计算第一个box位置的加权平均结果.
                    firstBox[0] = sumX1 / sumScore;
                    // For example, scores 0.9 and 0.8 with x1 values 10 and 12 give (9 + 9.6) /
                    // 1.7 ≈ 10.94.
                    firstBox[1] = sumY1 / sumScore;
                    firstBox[2] = sumX2 / sumScore;
                    firstBox[3] = sumY2 / sumScore;
                    // 为第一个box的关键点结果重新赋值.
                    for (int pts = 0; pts < 6; ++pts)
                    {
                        firstBox[4 + 2 * pts] = weighted_result[2 * pts] / sumScore;
                        firstBox[5 + 2 * pts] = weighted_result[2 * pts + 1] / sumScore;
                    }
                }
                // 经过以上处理后,重叠级目标得到了处理,并且更新了firstBox中的坐标位置.
                // 从boxIndexes中删除已处理的重叠级目标.
                // indexIterator.remove();scoreIterator.remove();已经实现.

                // 最后,如果ratio在通过范围内, 则保留.
                float box_ratio = (firstBox[2] - firstBox[0]) * (firstBox[3] - firstBox[1]) / 16384;
                // This is the merged box area over the 128x128 input area, with no +1: a 64x64 box
                // gives 4096 / 16384 = 0.25. A ratio at or below PR, or a NaN ratio, is skipped,
                // but its group has already left the lists.
                Log.d("Sample_BlazeFace", "interpretResult: box_ratio " + box_ratio);
                // 不合格,跳过当前存活级结果.
                if (!(box_ratio > PR))
                    continue; // 进行下个boxIndexes结果.

                // 以下为合格项的打包工作.
                // 提交最终结果: 检测框位置和关键点.
                // 6个关键点单独放入，位于每项后部
                FaceDetection detection = new FaceDetection();

                // 单独为检测集合设定四个点.
                for (int n = 0; n < 4; n++)
                    detection.box[n] = firstBox[n];

                // 单独为检测集合设定关键点.
                for (int pt = 0; pt < 6; pt++)
                    detection.landmarks[pt] = new PointF(
                            firstBox[4 + 2 * pt], firstBox[5 + 2 * pt] );

                // 结果提交.
                outputs.add( detection );
            }
        }

        long estimatedTime = SystemClock.uptimeMillis() - startTime;
        Log.d("Sample_BlazeFace", "Timecost to run model inference: " + estimatedTime);

        // The fitted bitmap belongs to this call only; the returned detections hold their own
        // float arrays and new PointF objects.
        aligned_input.recycle();
        return outputs;
    }
}
