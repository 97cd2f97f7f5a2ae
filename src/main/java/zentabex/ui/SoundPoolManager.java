/*
 * Keeps static state for a shared SoundPool: a table of 21 stream ids, where -1 marks an empty
 * slot. setPaused mutes or restores every recorded stream and also pauses or resumes the stream in
 * slot 0.
 */
package zentabex.ui;

import android.media.SoundPool;

public abstract class SoundPoolManager {
    public static int activeStream;

    public static SoundPool soundPool;

    /**
     * Slot 0 is the only slot that setPaused also pauses and resumes; the other slots only have
     * their volume changed.
     */
    public static Integer[] streamIds = new Integer[21];

    public static int sequence = 1;

    static {
        // Fills every slot with -1 so that setPaused skips slots with no stream.
        int length = streamIds.length - 1;
        if (0 <= length) {
            int i = 0;
            while (true) {
                streamIds[i] = -1;
                if (i == length) {
                    break;
                }
                i++;
            }
        }
    }

    /**
     * An argument of 0 sets both channels to volume 0 and pauses slot 0; any other value sets
     * volume 1 and resumes slot 0. Each SoundPool call is skipped while soundPool is null.
     */
    public static void setPaused(int i) {
        int length = streamIds.length - 1;
        if (0 <= length) {
            int i2 = 0;
            while (true) {
                if (streamIds[i2].intValue() != -1) {
                    if (i == 0) {
                        SoundPool soundPool2 = soundPool;
                        if (soundPool2 != null) {
                            soundPool2.setVolume(streamIds[i2].intValue(), 0.0f, 0.0f);
                        }
                    } else {
                        SoundPool soundPool3 = soundPool;
                        if (soundPool3 != null) {
                            soundPool3.setVolume(streamIds[i2].intValue(), 1.0f, 1.0f);
                        }
                    }
                }
                if (i2 == length) {
                    break;
                }
                i2++;
            }
        }
        // Slot 0 also had its volume changed in the loop above, before it is paused or resumed
        // here.
        if (streamIds[0].intValue() != -1) {
            if (i == 0) {
                SoundPool soundPool4 = soundPool;
                if (soundPool4 != null) {
                    soundPool4.pause(streamIds[0].intValue());
                    return;
                }
                return;
            }
            SoundPool soundPool5 = soundPool;
            if (soundPool5 != null) {
                soundPool5.resume(streamIds[0].intValue());
            }
        }
    }
}
