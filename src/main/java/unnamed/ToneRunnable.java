/*
 * Plays a steady sine tone at freq Hz on its own thread. The track is sized to the minimum mono
 * 16-bit buffer at 44.1 kHz and is published as main.audioTrack under the main lock before filling
 * starts. Replacing main.audioTrack or stopping the track ends the loop.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import app.ralvetix.usMain;

public class ToneRunnable implements Runnable {

    public static final int SAMPLE_RATE = 44100;

    public final usMain main;
    public final double freq;

    public ToneRunnable(usMain main, double freq) {
        this.main = main;
        this.freq = freq;
    }

    @Override
    public void run() {
        int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = main.createAudioTrack(bufferSize);
        synchronized (main) {
            main.audioTrack = track;
            // Raise the music volume to its maximum (stopAudio restores it):
            main.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, main.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
            track.play();
        }
        // Write a continuous sine wave, 16-bit little-endian samples, until the track is stopped or replaced:
        byte[] samples = new byte[bufferSize & ~1];
        // At 15000 Hz each sample advances the phase by 2π·15000/44100 ≈ 2.137 rad; the phase is
        // wrapped into [0, 2π) so sin stays precise over long runs.
        double phase = 0, step = 2 * Math.PI * freq / SAMPLE_RATE;
        while (main.audioTrack == track && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            for (int i = 0; i < samples.length; i += 2) {
                short sample = (short) (Math.sin(phase) * Short.MAX_VALUE);
                samples[i] = (byte) sample;
                samples[i + 1] = (byte) (sample >> 8);
                phase = (phase + step) % (2 * Math.PI);
            }
            track.write(samples, 0, samples.length);
        }
    }
}
