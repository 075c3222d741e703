/*
 * A callback interface that receives a float value together with two longs.
 */
package unnamed;

public interface FloatRangeListener {
  void onValueChanged(float f, long j, long j2);
}
