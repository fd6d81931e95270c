package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;

/**
 * An implementation of {@link android.media.AudioManager.OnAudioFocusChangeListener}.
 * This implementation will request the AUDIOFOCUS_GAIN_TRANSIENT focus
 * if playing is unmuted and the volume is > 0. Otherwise will abandon audio focus.
 */
@AdsInternal
@TargetApi(14)
public class AudioFocusController implements AudioManager.OnAudioFocusChangeListener {
    private final AudioManager audioManager;
    private final Listener listener;
    private boolean playing;
    private float volume = 1f;
    private boolean muted;
    private boolean hasAudioFocus;

    interface Listener {
        void onChanged();
    }

    public AudioFocusController(final Context context, final Listener listener) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
    }

    /**
     * Checks if we should update the audio focus. If we have audio focus and shouldn't, it will abandon.
     * If we don't have audio focus and should, it will request.
     */
    private void updateFocus() {
        // Focus is wanted only while playing, unmuted and with a positive volume; a volume of 0 or
        // below releases it.
        final boolean shouldHaveFocus = this.playing && !this.muted && this.volume > 0F;
        // Listener fires after a request or abandon attempt even when the request was denied, so
        // it must read getVolume for the result.
        if (shouldHaveFocus && !this.hasAudioFocus) {
            this.requestAudioFocus();
            this.listener.onChanged();
        } else if (!shouldHaveFocus && this.hasAudioFocus) {
            this.abandonAudioFocus();
            this.listener.onChanged();
        }
    }

    private void requestAudioFocus() {
        if (audioManager != null && !hasAudioFocus) {
            int result = audioManager.requestAudioFocus(this,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            // A denied or delayed request leaves hasAudioFocus false, so getVolume keeps returning
            // 0.
            hasAudioFocus = (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        }
    }

    private void abandonAudioFocus() {
        if (audioManager != null && hasAudioFocus) {
            // Focus stays held only when abandoning fails; success clears the flag.
            hasAudioFocus = (audioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        }
    }

    public void play() {
        this.playing = true;
        updateFocus();
    }

    public void pause() {
        this.playing = false;
        updateFocus();
    }

    public void setVolume(float volume) {
        this.volume = volume;
        updateFocus();
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        updateFocus();
    }

    /**
     * @return the volume if there is audio focus and not muted, or 0 otherwise.
     */
    public float getVolume() {
        // Example: volume 0.5 unmuted with focus gives 0.5; muted or without focus gives 0.
        float result = muted ? 0 : volume;
        if (!hasAudioFocus) {
            result = 0;
        }
        return result;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // positive values signal a focus gain, negative ones a loss
        hasAudioFocus = focusChange > 0;

        listener.onChanged();
    }
}
