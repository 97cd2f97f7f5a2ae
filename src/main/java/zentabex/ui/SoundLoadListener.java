/*
 * Handles sound-load callbacks for assistant clips. Each successful load is matched by sample id
 * against a map of pending loads, and the matched reason and duration decide which of the
 * activity's per-reason lists receive the sample id and duration.
 */
package zentabex.ui;

import android.media.SoundPool;

import eu.adi007.zentabex.MainActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final LinkedHashMap pendingSounds;
    public final MainActivity activity;

    public SoundLoadListener(LinkedHashMap linkedHashMap, MainActivity activity) {
        this.pendingSounds = linkedHashMap;
        this.activity = activity;
    }

    @Override // android.media.SoundPool.OnLoadCompleteListener
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // A status of 0 means the load succeeded; for any other status the entry stays in the
        // pending map.
        if (status == 0) {
            Integer num = sampleId;
            // Removing the entry means a repeated callback for the same sample finds nothing and
            // records no duplicate.
            Pair pendingSoundLoad = (Pair) this.pendingSounds.remove(num);
            if (pendingSoundLoad != null) {
                AlertReason event = (AlertReason) pendingSoundLoad.getFirst();
                long duration = ((Number) pendingSoundLoad.getSecond()).longValue();
                MainActivity activity = this.activity;
                // Each list is updated only if the reason has one, so the id list and the duration
                // list stay aligned by index only when both exist.
                List soundIds = (List) activity.assistantClipSounds.get(event);
                if (soundIds != null) {
                    soundIds.add(num);
                }
                List durations = (List) activity.assistantClipDurations.get(event);
                if (durations != null) {
                    durations.add(Long.valueOf(duration));
                }
                Objects.toString(event);
            }
        }
    }
}
