/*
 * Plays a looping study track from raw resources with timed volume fades, and keeps the on/off
 * flag and the chosen track in default shared preferences. Shared fields hold the playback state:
 * player and currentTrack say what is loaded, volume records the level the last fade step reached,
 * and sessionStartMillis marks an open listening session. startPlayback opens a session and fades
 * in, while fadeOut or a track switch closes the session through logListeningSession. Fades run as
 * posted steps on a main-looper Handler, and each new fade cancels the steps still pending from
 * the one before.
 */
package com.beldevo.toeictest.newformat2019.util

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager

/**
 * Background music while studying, played from raw resources.
 *
 * If a track fails to load, playback is skipped.
 */
object FocusMusicPlayer {

    private var player: MediaPlayer? = null
    private val handler = Handler(Looper.getMainLooper())

    /** Track loaded into (or being loaded into) [player]. */
    private var currentTrack: MusicTrack? = null

    /** Start time of the current listening session, for the focus_music_session event. */
    private var sessionStartMillis: Long? = null

    /** Volume last set on [player], so a fade starts where the music is. */
    private var volume = 0f

    fun isEnabled(context: Context): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean("com.beldevo.toeictest.newformat.KEY_FOCUS_MUSIC_ENABLED", false)
    }

    fun setEnabled(context: Context, enabled: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putBoolean("com.beldevo.toeictest.newformat.KEY_FOCUS_MUSIC_ENABLED", enabled)
            .apply()
        AnalyticsLogger.log(
            context,
            "focus_music_toggle",
            "enabled" to if (enabled) 1 else 0,
            "track" to getSelectedTrack(context).key,
        )
        // Disabling fades the music out, but enabling does not start it; startIfEnabled must be
        // called for that.
        if (!enabled) {
            fadeOut(context)
        }
    }

    fun getSelectedTrack(context: Context): MusicTrack {
        val key = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("com.beldevo.toeictest.newformat.KEY_FOCUS_MUSIC_TRACK", null)
        val track = MusicTrack.fromKey(key)
        // A stored track that TrackAccessChecker rejects falls back to LOFI.
        return if (TrackAccessChecker.isAllowed(context, track)) track else MusicTrack.LOFI
    }

    fun setTrack(context: Context, track: MusicTrack) {
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putString("com.beldevo.toeictest.newformat.KEY_FOCUS_MUSIC_TRACK", track.key)
            .apply()
        AnalyticsLogger.log(context, "focus_music_track", "track" to track.key)
    }

    val isPlaying: Boolean get() = player?.isPlaying == true

    fun playTrack(context: Context, track: MusicTrack) {
        startPlayback(context, track, force = true)
    }

    /** Starts the selected track if enabled, unless other audio is already playing. */
    fun startIfEnabled(context: Context) {
        if (!isEnabled(context)) return
        startPlayback(context, getSelectedTrack(context), force = false)
    }

    private fun startPlayback(context: Context, track: MusicTrack, force: Boolean) {
        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Unless forced, playback is skipped when other audio is active and that audio is not
        // coming from this player.
        if (!force && am.isMusicActive && !isPlaying) return

        // A new MediaPlayer is made only for a different track or when none is loaded, so
        // replaying the same track keeps its player and position.
        if (currentTrack != track || player == null) {
            // Log the session that is ending before switching tracks.
            if (isPlaying) {
                logListeningSession(context)
            }
            player?.release()
            // create can return null, which leaves player null so that the line below returns.
            player = MediaPlayer.create(context.applicationContext, track.resId)
                ?.apply { isLooping = true }
            currentTrack = track
        }
        val p = player ?: return
        handler.removeCallbacksAndMessages(null)
        if (!p.isPlaying) {
            p.setVolume(0f, 0f) // fade in below
            volume = 0f
            p.start()
        }
        // The fade starts from the last level reached, so a fade-out interrupted at 0.12 climbs
        // back from 0.12 to 0.3 without a jump.
        fadeVolume(p, volume, TARGET_VOLUME) { /* settled */ }
        // A session that is already open keeps its start time, so repeated calls do not shorten
        // the logged duration.
        if (sessionStartMillis == null) {
            sessionStartMillis = System.currentTimeMillis()
        }
    }

    /** Fades the music out, then pauses it (keeps position for resume). */
    fun fadeOut(context: Context) {
        val p = player ?: return
        if (!p.isPlaying) return

        logListeningSession(context)
        // The pause waits until the fade ends and is skipped if a new session has started by then;
        // startPlayback also clears the handler queue, which drops this pending pause.
        fadeVolume(p, TARGET_VOLUME, 0f) {
            if (sessionStartMillis == null) {
                p.pause()
            }
        }
    }

    private fun logListeningSession(context: Context) {
        val start = sessionStartMillis ?: return
        val track = currentTrack ?: return
        // The field is cleared before logging so that the same session is logged only once.
        sessionStartMillis = null
        // Integer division truncates, so 4,999 ms gives 4 seconds, which is under the threshold
        // and is not logged.
        val durationSec = ((System.currentTimeMillis() - start) / 1000).toInt()
        if (durationSec >= 5) {
            AnalyticsLogger.log(
                context,
                "focus_music_session",
                "track" to track.key,
                "seconds" to durationSec,
            )
        }
    }

    private fun fadeVolume(player: MediaPlayer, from: Float, to: Float, onDone: () -> Unit) {
        handler.removeCallbacksAndMessages(null)
        val steps = 10
        // Ten steps over 1000 ms give one step every 100 ms; fading from 0 to 0.3 sets 0.03 at 100
        // ms and reaches 0.3 at 1000 ms, where onDone runs.
        val stepDelay = FADE_DURATION_MS / steps
        for (i in 1..steps) {
            handler.postDelayed({
                val volume = from + (to - from) * i / steps
                try {
                    player.setVolume(volume, volume)
                    // Storing the level here lets the next fade start from it; if the catch below
                    // fires, the volume is not stored and onDone is skipped.
                    this.volume = volume
                } catch (e: IllegalStateException) {
                    // Player was released mid-fade -- ignore.
                    return@postDelayed
                }
                if (i == steps) onDone()
            }, stepDelay * i)
        }
    }

    private const val TARGET_VOLUME = 0.3f
    private const val FADE_DURATION_MS = 1000L
}
