/*
 * Turns rotation-vector sensor events into a rotation matrix and a roll angle and passes both to
 * exactly two listeners. Each event is remapped for the current display rotation. The result is
 * then rotated 90 degrees about X and multiplied by a reference matrix taken from the first event.
 * All work happens in fixed scratch arrays, so nothing is allocated per event.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;

public final class RotationSensorListener implements SensorEventListener {
    /**
     * False until the first event, which captures the reference matrix.
     */
    public boolean calibrated;
    public final Display display;
    public final er4[] listeners;
    public final float[] rotationMatrix = new float[16];
    public final float[] remappedMatrix = new float[16];
    public final float[] referenceMatrix = new float[16];
    public final float[] orientationAngles = new float[3];

    public RotationSensorListener(Display display, er4... listeners) {
        this.display = display;
        this.listeners = listeners;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        float[] values = sensorEvent.values;
        float[] matrix = this.rotationMatrix;
        SensorManager.getRotationMatrixFromVector(matrix, values);
        int rotation = this.display.getRotation();
        float[] remapped = this.remappedMatrix;
        // Remap the device axes to match the current display rotation.
        if (rotation != 0) {
            // remapCoordinateSystem needs separate input and output arrays, so the matrix is first
            // copied into the scratch array and then remapped back into the matrix.
            if (rotation == 1) {
                System.arraycopy(matrix, 0, remapped, 0, remapped.length);
                SensorManager.remapCoordinateSystem(remapped, 2, 129, matrix);
            } else if (rotation == 2) {
                System.arraycopy(matrix, 0, remapped, 0, remapped.length);
                SensorManager.remapCoordinateSystem(remapped, 129, 130, matrix);
            } else if (rotation != 3) {
                // For a rotation value outside 0 to 3, dv6.c is called and the event is dropped
                // without notifying any listener.
                dv6.c();
                return;
            } else {
                System.arraycopy(matrix, 0, remapped, 0, remapped.length);
                SensorManager.remapCoordinateSystem(remapped, 130, 1, matrix);
            }
        }
        // Maps to the axes X and minus Z before getOrientation, so that angles[2] gives the roll
        // used for the listeners.
        SensorManager.remapCoordinateSystem(matrix, 1, 131, remapped);
        float[] angles = this.orientationAngles;
        SensorManager.getOrientation(remapped, angles);
        float roll = angles[2];
        Matrix.rotateM(matrix, 0, 90.0f, 1.0f, 0.0f, 0.0f);
        boolean isCalibrated = this.calibrated;
        float[] reference = this.referenceMatrix;
        if (!isCalibrated) {
            // The reference comes from gv.b applied to the first rotated matrix and is kept for
            // every later event.
            gv.b(reference, matrix);
            this.calibrated = true;
        }
        // multiplyMM gives undefined results when the output overlaps an input, so the matrix is
        // copied before being multiplied into itself.
        System.arraycopy(matrix, 0, remapped, 0, remapped.length);
        Matrix.multiplyMM(matrix, 0, remapped, 0, reference, 0);
        // Indexes exactly two listeners, so the constructor needs at least two, and any beyond the
        // second are never called.
        for (int i = 0; i < 2; i++) {
            this.listeners[i].a(matrix, roll);
        }
    }
}
