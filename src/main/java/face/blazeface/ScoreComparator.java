/*
 * Orders map entries by float value, highest first, by swapping the operands of compareTo.
 */
package face.blazeface;

import java.util.Comparator;
import java.util.Map;

public final class ScoreComparator
    implements Comparator<Map.Entry<Integer, Float>>
{
    @Override
    public int compare(Map.Entry<Integer, Float> o1, Map.Entry<Integer, Float> o2)
    {
        return (o2.getValue()).compareTo( o1.getValue() );
    }
}
