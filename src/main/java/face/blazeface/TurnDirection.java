/*
 * Four face-orientation states: invalid, facing straight, turned left, turned right.
 */
package face.blazeface;

// 人脸朝向状态.
public enum TurnDirection
{
    INVALID,
    STRAIGHT,
    TURN_LEFT,
    TURN_RIGHT,
}
