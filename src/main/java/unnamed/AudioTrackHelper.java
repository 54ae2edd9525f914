/*
 * Static helpers for tone playback: one raises the calling thread to urgent-audio priority, and
 * the others create an AudioTrack.Builder and set it to streaming mode, which write() calls then
 * feed.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Process;

public class AudioTrackHelper {

    // Raise the calling thread to audio priority:
    public static void prepare() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
    }

    public static AudioTrack.Builder newBuilder() {
        return new AudioTrack.Builder();
    }

    public static AudioTrack.Builder wrap(AudioTrack.Builder builder) {
        return builder.setTransferMode(AudioTrack.MODE_STREAM);
    }
}
