/*
 * Supplies the 16-bit sample buffers and arithmetic for a pipeline whose frame counters live in
 * the shared SonicState config. Samples are interleaved, so frame f of channel c sits at index f *
 * channelCount + c. readInput and writeOutput move bytes between ByteBuffers and these arrays, and
 * the ensure methods grow the arrays before writes. findPitchPeriod picks a period and records min
 * and max difference ratios, which prefersPreviousPeriod and savePeriodDiff consult later and
 * flush clears.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;

public final class SonicStretcher implements SonicSampleOps {
   public final SonicState config;
   /**
    * downsampleInput writes maxRequiredFrameCount / skip entries, so for any skip of at least 1
    * this length is enough.
    */
   public final short[] averages;
   public short[] inputBuffer;
   public short[] outputBuffer;
   public short[] tempBuffer;
   /**
    * maxRatio and minRatio are the truncated per-sample differences of the worst and best periods
    * from the last findPitchPeriod call. lastRatio holds the minRatio saved by savePeriodDiff.
    */
   public int maxRatio;
   public int minRatio;
   public int lastRatio;

   public SonicStretcher(SonicState config) {
      this.config = config;
      this.averages = new short[config.maxRequiredFrameCount];
      this.inputBuffer = new short[config.maxRequiredFrameCount * config.channelCount];
      this.outputBuffer = new short[config.maxRequiredFrameCount * config.channelCount];
      this.tempBuffer = new short[config.maxRequiredFrameCount * config.channelCount];
   }

   @Override
   public final boolean prefersPreviousPeriod() {
      // True only when a measurement exists, a previous period is recorded, the worst ratio is at
      // most three times the best, and the best exceeds 1.5 times the saved one. For example, min
      // 10, max 30 and last 6 pass, since 30 <= 30 and 20 > 18.
      return this.minRatio != 0 && this.config.previousPeriod != 0 && this.maxRatio <= this.minRatio * 3 && this.minRatio * 2 > this.lastRatio * 3;
   }

   @Override
   public final void flush() {
      this.lastRatio = 0;
      this.minRatio = 0;
      this.maxRatio = 0;
   }

   @Override
   public final void savePeriodDiff() {
      this.lastRatio = this.minRatio;
   }

   @Override
   public final int bytesPerSample() {
      return 2;
   }

   @Override
   public final void readInput(int byteCount, ByteBuffer buffer) {
      ShortBuffer shorts = buffer.asShortBuffer();
      // Samples are appended after the inputFrameCount frames already held, and byteCount / 2 of
      // them are copied. The short view keeps its own position, so the byte buffer is advanced by
      // hand.
      shorts.get(this.inputBuffer, this.config.inputFrameCount * this.config.channelCount, byteCount / 2);
      ((Buffer) buffer).position(buffer.position() + byteCount);
   }

   @Override
   public final void writeOutput(int frameCount, ByteBuffer buffer) {
      ShortBuffer shorts = buffer.asShortBuffer();
      // Copies frameCount frames from the start of outputBuffer. The position then moves by 2
      // bytes per sample, so 100 stereo frames move it 400 bytes.
      shorts.put(this.outputBuffer, 0, this.config.channelCount * frameCount);
      ((Buffer) buffer).position(buffer.position() + frameCount * 2 * this.config.channelCount);
   }

   @Override
   public final void clearInput(int position, int frameCount) {
      int index = 0;

      // position is a sample index, unlike frameCount, which is counted in frames.
      for (int end = frameCount * this.config.channelCount; index < end; index++) {
         this.inputBuffer[position + index] = 0;
      }
   }

   @Override
   public final void downsampleInput(int position, int skip) {
      short[] input = this.inputBuffer;
      // Each average covers skip consecutive frames across all channels and starts at frame
      // position. With maxRequiredFrameCount 1000 and skip 4, 250 truncated averages are written.
      int frames = this.config.maxRequiredFrameCount / skip;
      int channels = this.config.channelCount;
      int samplesPerValue = skip * channels;
      int start = position * channels;

      for (int frame = 0; frame < frames; frame++) {
         int sum = 0;

         for (int sample = 0; sample < samplesPerValue; sample++) {
            sum += input[frame * samplesPerValue + start + sample];
         }

         int average = sum / samplesPerValue;
         this.averages[frame] = (short) average;
      }
   }

   @Override
   public final void ensureInputCapacity(int additionalFrames) {
      // Makes room for inputFrameCount + additionalFrames frames while keeping the existing
      // samples.
      this.inputBuffer = this.resizeBuffer(this.inputBuffer, this.config.inputFrameCount, additionalFrames);
   }

   @Override
   public final Object getInputBuffer() {
      return this.inputBuffer;
   }

   @Override
   public final void ensureOutputCapacity(int additionalFrames) {
      this.outputBuffer = this.resizeBuffer(this.outputBuffer, this.config.outputFrameCount, additionalFrames);
   }

   @Override
   public final Object getOutputBuffer() {
      return this.outputBuffer;
   }

   @Override
   public final void ensurePitchCapacity(int additionalFrames) {
      this.tempBuffer = this.resizeBuffer(this.tempBuffer, this.config.pitchFrameCount, additionalFrames);
   }

   @Override
   public final Object getPitchBuffer() {
      return this.tempBuffer;
   }

   @Override
   public final int findInputPeriod(int position, int minPeriod, int maxPeriod) {
      return this.findPitchPeriod(this.inputBuffer, position, minPeriod, maxPeriod);
   }

   @Override
   public final int findDownsampledPeriod(int minPeriod, int maxPeriod) {
      return this.findPitchPeriod(this.averages, 0, minPeriod, maxPeriod);
   }

   // Writes one output frame interpolated between two neighbouring pitch frames.
   @Override
   public final void interpolateFrame(int pitchFrame, long oldSampleRate, long newSampleRate) {
      for (int channel = 0; channel < this.config.channelCount; channel++) {
         short[] output = this.outputBuffer;
         int outIndex = this.config.outputFrameCount * this.config.channelCount + channel;
         short[] pitch = this.tempBuffer;
         int pitchIndex = pitchFrame * this.config.channelCount + channel;
         short left = pitch[pitchIndex];
         short right = pitch[pitchIndex + this.config.channelCount];
         // The weight is the distance from newRatePosition * oldSampleRate to the next old-rate
         // boundary. When position equals the left boundary, ratio equals width and the output is
         // left; at the right boundary it is right.
         long position = this.config.newRatePosition * oldSampleRate;
         long rightPosition = (this.config.oldRatePosition + 1) * newSampleRate;
         long ratio = rightPosition - position;
         long width = rightPosition - this.config.oldRatePosition * newSampleRate;
         output[outIndex] = (short) ((int) (((width - ratio) * right + left * ratio) / width));
      }
   }

   // Cross-fades two input ranges into the output buffer.
   @Override
   public final void overlapAdd(int frameCount, int channels, int outPosition, int rampDownPosition, int rampUpPosition) {
      short[] output = this.outputBuffer;
      short[] input = this.inputBuffer;

      for (int channel = 0; channel < channels; channel++) {
         int outIndex = outPosition * channels + channel;
         int rampUpIndex = rampUpPosition * channels + channel;
         int rampDownIndex = rampDownPosition * channels + channel;

         for (int frame = 0; frame < frameCount; frame++) {
            // Weights run linearly. At frame 0 the output equals the ramp-down sample; with
            // frameCount 4, frame 1 gives (3 * down + 1 * up) / 4. The ramp-up sample never gets
            // full weight inside the loop.
            int fadingOut = (frameCount - frame) * input[rampDownIndex];
            output[outIndex] = (short) ((input[rampUpIndex] * frame + fadingOut) / frameCount);
            outIndex += channels;
            rampDownIndex += channels;
            rampUpIndex += channels;
         }
      }
   }

   /**
    * For each period, sums the absolute differences between period samples at start and the
    * samples one period later. diff / period ratios are compared by cross-multiplying. With
    * bestPeriod 0, the first candidate always wins when minPeriod > 0. With maxDiff 0, any
    * non-zero diff replaces worstPeriod 255. For example, diff 300 over period 50 is ratio 6. The
    * samples need at least start + 2 * maxPeriod entries.
    */
   public final int findPitchPeriod(short[] samples, int position, int minPeriod, int maxPeriod) {
      int start = position * this.config.channelCount;
      int worstPeriod = 255;
      int minDiff = 1;
      int bestPeriod = 0;
      int maxDiff = 0;

      for (int period = minPeriod; period <= maxPeriod; period++) {
         int diff = 0;

         for (int index = 0; index < period; index++) {
            diff += Math.abs(samples[start + index] - samples[start + period + index]);
         }

         if (diff * bestPeriod < minDiff * period) {
            minDiff = diff;
            bestPeriod = period;
         }

         if (diff * worstPeriod > maxDiff * period) {
            maxDiff = diff;
            worstPeriod = period;
         }
      }

      // Needs minPeriod <= maxPeriod and minPeriod > 0; otherwise bestPeriod stays 0 and this
      // division throws ArithmeticException.
      this.minRatio = minDiff / bestPeriod;
      this.maxRatio = maxDiff / worstPeriod;
      return bestPeriod;
   }

   /**
    * Capacity is counted in frames, and sampleRate is the number of frames already in use. When
    * those plus newSamplesNeeded exceed capacity, the buffer grows to 1.5 times capacity plus the
    * request, keeping its contents. For example, capacity 100, 90 used and 20 needed give 170
    * frames.
    */
   public final short[] resizeBuffer(short[] oldBuffer, int sampleRate, int newSamplesNeeded) {
      int oldCapacity = oldBuffer.length / this.config.channelCount;
      if (sampleRate + newSamplesNeeded <= oldCapacity) {
         return oldBuffer;
      } else {
         int newCapacity = oldCapacity * 3 / 2 + newSamplesNeeded;
         short[] newBuffer = Arrays.copyOf(oldBuffer, newCapacity * this.config.channelCount);
         return newBuffer;
      }
   }
}
