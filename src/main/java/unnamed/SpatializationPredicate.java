/*
 * Decides whether an audio format passes, given the spatialization config and options. Formats
 * pass outright when the spatial check is off, when the spatializer is flagged disabled, or when
 * they have at most 2 channels or an unknown count. Multichannel formats with the four listed
 * Dolby types also pass below API 32 or without a supported spatializer. Any other multichannel
 * format passes only if the platform spatializer is available and enabled and reports that a PCM
 * version of the format can be spatialized with the config's audio attributes.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.Spatializer;
import android.os.Build;

import java.util.Objects;

public final class SpatializationPredicate implements ObjectPredicate {
    public final SpatializationConfig config;
    public final SelectionOptions options;

    public SpatializationPredicate(SpatializationConfig config, SelectionOptions options) {
        this.config = config;
        this.options = options;
    }

    @Override

    public final boolean apply(Object m) {
        MediaFormatInfo format = (MediaFormatInfo) m;
        SpatializationConfig spatializationConfig = this.config;
        // getClass makes a null config throw before options are read.
        spatializationConfig.getClass();
        if (this.options.spatialCheckEnabled) {
            Boolean bool = spatializationConfig.spatializerDisabled;
            // A null disabled flag counts as not disabled.
            if (bool == null || !bool.booleanValue()) {
                int channels = format.channelCount;
                String mime = format.mimeType;
                // Formats with at most 2 channels or an unknown count fall through to the final
                // return true.
                if (channels != -1 && channels > 2) {
                    if (mime != null) {
                        // For the listed types, the switch returns true at once unless the device
                        // is on API 32 or higher and has a supported spatializer; in that case it
                        // breaks into the platform check. Other types go straight to the platform
                        // check.
                        switch (mime) {
                            case "audio/eac3-joc":
                            case "audio/ac3":
                            case "audio/ac4":
                            case "audio/eac3":
                                if (Build.VERSION.SDK_INT >= 32) {
                                    SpatializerWrapper spatializerHelper = spatializationConfig.spatializerWrapper;
                                    if (spatializerHelper != null && spatializerHelper.supported) {
                                        break;
                                    }
                                }
                                return true;
                            default:
                                break;
                        }
                    }
                    // Below API 32, or when the spatializer is unsupported, unavailable or not
                    // enabled, the result is false.
                    if (Build.VERSION.SDK_INT >= 32) {
                        SpatializerWrapper spatializerHelper = spatializationConfig.spatializerWrapper;
                        if (spatializerHelper != null && spatializerHelper.supported) {
                            Spatializer spatializer = (Spatializer) spatializerHelper.platformSpatializer;
                            if (spatializer != null && spatializer.isAvailable()) {
                                Spatializer enabledSpatializer = (Spatializer) spatializationConfig.spatializerWrapper.platformSpatializer;
                                if (enabledSpatializer != null && enabledSpatializer.isEnabled()) {
                                    SpatializerWrapper helper = spatializationConfig.spatializerWrapper;
                                    AudioAttributesHolder binder = spatializationConfig.audioAttributes;
                                    Spatializer current = (Spatializer) helper.platformSpatializer;
                                    boolean canSpatialize;
                                    if (current != null && helper.supported && current.isAvailable()) {
                                        Spatializer active = (Spatializer) helper.platformSpatializer;
                                        if (active != null && active.isEnabled()) {
                                            int formatChannels = format.channelCount;
                                            // Some formats are spatialized with a different channel layout than they report
                                            int spatialChannels;
                                            // For example, E-AC-3 JOC reporting 16 channels is
                                            // checked as 12, and AC-4 reporting 18 or 21 is
                                            // checked as 24.
                                            if (Objects.equals(mime, "audio/eac3-joc")) {
                                                if (formatChannels == 16) {
                                                    spatialChannels = 12;
                                                } else {
                                                    spatialChannels = formatChannels;
                                                }
                                            } else if (Objects.equals(mime, "audio/iamf")) {
                                                if (formatChannels == -1) {
                                                    spatialChannels = 6;
                                                } else {
                                                    spatialChannels = formatChannels;
                                                }
                                            } else if (Objects.equals(mime, "audio/ac4") && (formatChannels == 18 || formatChannels == 21)) {
                                                spatialChannels = 24;
                                            } else {
                                                spatialChannels = formatChannels;
                                            }
                                            int channelMask = format.channelMask;
                                            // The reported mask is replaced when it is unknown or
                                            // the channel count was remapped. A 16-channel E-AC-3
                                            // JOC therefore uses the mask for 12 channels, even if
                                            // the format had a mask of its own.
                                            if (channelMask == -1 || formatChannels != spatialChannels) {
                                                channelMask = AudioUtil.channelMaskFor(spatialChannels);
                                            }
                                            // A zero mask gives false without asking the platform;
                                            // otherwise a 16-bit PCM format with that mask is
                                            // built.
                                            if (channelMask != 0) {
                                                AudioFormat.Builder formatBuilder = new AudioFormat.Builder().setEncoding(2)
                                                        .setChannelMask(channelMask);
                                                int sampleRate = format.sampleRate;
                                                // The sample rate is set only when it is known, and
                                                // is otherwise left at the builder's default.
                                                if (sampleRate != -1) {
                                                    formatBuilder.setSampleRate(sampleRate);
                                                }
                                                Spatializer target = (Spatializer) helper.platformSpatializer;
                                                target.getClass();
                                                // The config's audio attributes are converted to the
                                                // platform type for the query.
                                                canSpatialize = target.canBeSpatialized(binder.toPlatform(), formatBuilder.build());
                                            } else {
                                                canSpatialize = false;
                                            }
                                        } else {
                                            canSpatialize = false;
                                        }
                                    } else {
                                        canSpatialize = false;
                                    }
                                    if (canSpatialize) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                    return false;
                }
            }
        }
        return true;
    }
}
