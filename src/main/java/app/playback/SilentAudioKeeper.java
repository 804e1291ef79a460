/*
 * Keeps a looping, volume-zero AudioTrack of ±1 noise playing while enabled, and tears it down
 * otherwise. keepAlive is the entry point, called by LogTask and MessageTask. It uses
 * refreshStatus to test whether the current track is still PLAYING, releases a stalled one through
 * stopAndRelease and builds a replacement with createSilentTrack. track, playing, lastPlaybackHead
 * and statusText are the shared state these methods update, while enabled and yieldUntilMillis
 * decide whether a track may exist at all. A failed build is logged through CrashLogger and turned
 * into status text.
 */
package app.playback;

import dagger.hilt.android.qualifiers.ApplicationContext;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import app.di.CrashLogger;
import kotlin.ResultKt;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class SilentAudioKeeper {
    public final Context context;
    public final ExecutorService executor;
    public AudioTrack track;
    /**
     * keepAlive reads enabled and yieldUntilMillis; a track is built or kept only while enabled is
     * true and the wall clock has reached yieldUntilMillis.
     */
    public volatile boolean enabled;
    public volatile long yieldUntilMillis;
    /**
     * Playback head seen by the last refreshStatus call; -1 means there is no earlier reading, so
     * the next status shows no progress marker.
     */
    public long lastPlaybackHead;
    public volatile boolean playing;
    /**
     * Readable state text rebuilt by refreshStatus and overwritten with fixed messages when the
     * track is closed or fails to build.
     */
    public volatile String statusText;

    @Inject
    public SilentAudioKeeper(@ApplicationContext Context context) {
        this.context = context;
        this.executor = Executors.newSingleThreadExecutor();
        this.lastPlaybackHead = -1L;
        this.statusText = "无音轨（未启用）";
    }

    public static AudioTrack createSilentTrack() {
        // 240000 mono samples at 48000 Hz give a 5 second clip; at 2 bytes per 16-bit sample, that
        // is the 480000-byte static buffer set below.
        short[] samples = new short[240000];
        int seed = 49734321;
        // Linear congruential generator producing samples of -1 or +1.
        for (int index = 0; index < 240000; index++) {
            // Java int arithmetic wraps modulo 2^32, so the seed stays a valid int without any
            // explicit masking.
            seed = (seed * 1103515245) + 12345;
            // Bit 16 of the seed selects the sample: 0 gives 0*2-1 = -1 and 1 gives 1*2-1 = +1, a
            // single step of the 16-bit range.
            samples[index] = (short) (((seed >>> 16) & 1) * 2 - 1);
        }
        AudioTrack silentTrack = new AudioTrack.Builder().setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).setAudioFormat(new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(48000).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build()).setBufferSizeInBytes(480000).setTransferMode(AudioTrack.MODE_STATIC).build();
        // In MODE_STATIC the whole clip is loaded before play. A short write releases the track
        // and throws, as does every later failed step, so the caller never receives a half-built
        // track.
        int written = silentTrack.write(samples, 0, 240000, AudioTrack.WRITE_BLOCKING);
        if (written != 240000) {
            try {
                silentTrack.release();
            } catch (Throwable ignored) {
            }
            throw new IllegalStateException("静音音轨只写进 " + written + "/240000 个采样");
        }
        // Volume 0 on top of ±1 samples keeps the output inaudible while the track still plays.
        int volumeResult = silentTrack.setVolume(0.0f);
        if (volumeResult != AudioTrack.SUCCESS) {
            try {
                silentTrack.release();
            } catch (Throwable ignored) {
            }
            throw new IllegalStateException("静音音轨 setVolume 失败，返回 " + volumeResult);
        }
        Object bufferFramesResult;
        try {
            bufferFramesResult = silentTrack.getBufferSizeInFrames();
        } catch (Throwable th) {
            bufferFramesResult = ResultKt.createFailure(th);
        }
        // If getBufferSizeInFrames throws, 0 is used, which sends the loop end to the full 240000
        // frames.
        int bufferFrames = ((Number) (bufferFramesResult instanceof kotlin.Result.Failure ? Integer.valueOf(0) : bufferFramesResult)).intValue();
        // Example: a reported buffer of 120000 frames loops frames 0 to 120000 (2.5 s), and 0 or
        // less falls back to 240000. A loop count of -1 repeats forever.
        int loopEnd = bufferFrames > 0 ? Math.min(240000, bufferFrames) : 240000;
        int loopResult = silentTrack.setLoopPoints(0, loopEnd, -1);
        if (loopResult != AudioTrack.SUCCESS) {
            try {
                silentTrack.release();
            } catch (Throwable ignored) {
            }
            throw new IllegalStateException("静音音轨 setLoopPoints(0, " + loopEnd + ", -1) 失败，返回 " + loopResult + "（bufferSizeInFrames=" + bufferFrames + "）");
        }
        silentTrack.play();
        int playState = silentTrack.getPlayState();
        // Any state other than PLAYSTATE_PLAYING after play() counts as failure.
        if (playState == AudioTrack.PLAYSTATE_PLAYING) {
            return silentTrack;
        }
        try {
            silentTrack.release();
        } catch (Throwable ignored) {
        }
        throw new IllegalStateException("静音音轨 play() 之后仍不是 PLAYING（playState=" + playState + "）");
    }

    public final void stopAndRelease(AudioTrack audioTrack, String reason) {
        Object stopResult;
        Object releaseResult;
        // State is cleared before stop and release, so the keeper reports no track even if either
        // call throws.
        this.track = null;
        this.playing = false;
        this.statusText = "无音轨（已关闭）";
        this.lastPlaybackHead = -1L;
        // stop and release are tried separately: a failed stop is logged and release still runs,
        // and neither failure leaves this method.
        try {
            audioTrack.stop();
            stopResult = kotlin.Unit.INSTANCE;
        } catch (Throwable th) {
            stopResult = ResultKt.createFailure(th);
        }
        Throwable stopFailure = stopResult instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) stopResult).exception : null;
        CrashLogger crashLogger = CrashLogger.INSTANCE;
        if (stopFailure != null) {
            crashLogger.logCaught(stopFailure);
        }
        try {
            audioTrack.release();
            releaseResult = kotlin.Unit.INSTANCE;
        } catch (Throwable th) {
            releaseResult = ResultKt.createFailure(th);
        }
        Throwable releaseFailure = releaseResult instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) releaseResult).exception : null;
        if (releaseFailure != null) {
            crashLogger.logCaught(releaseFailure);
        }
    }

    public final void keepAlive(String reason) {
        // The field is read once, so the checks below and the final release act on the same track
        // object.
        AudioTrack audioTrack = this.track;
        // Rebuilding happens only once enabled is set and yieldUntilMillis has passed; a track
        // still in PLAYING is kept.
        if (this.enabled && System.currentTimeMillis() >= this.yieldUntilMillis) {
            if (audioTrack != null) {
                // refreshStatus updates playing; a track still PLAYING is left alone, while a
                // stopped one is released and rebuilt below.
                refreshStatus(audioTrack);
                if (this.playing) {
                    return;
                } else {
                    stopAndRelease(audioTrack, reason.concat(" · 音轨已停，重建"));
                }
            }
            Object buildResult;
            try {
                buildResult = createSilentTrack();
            } catch (Throwable th) {
                buildResult = ResultKt.createFailure(th);
            }
            Throwable buildFailure = buildResult instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) buildResult).exception : null;
            if (buildFailure != null) {
                CrashLogger.INSTANCE.logCaught(buildFailure);
            }
            // After a failed build the field track is null, because it was either never set or
            // cleared by stopAndRelease, so the next keepAlive tries the build again.
            AudioTrack newTrack = (AudioTrack) (buildResult instanceof kotlin.Result.Failure ? null : buildResult);
            if (newTrack == null) {
                this.playing = false;
                this.statusText = "音轨没建起来";
                return;
            } else {
                this.track = newTrack;
                // Reset so the first refreshStatus of the new track does not compare against the
                // old track's head.
                this.lastPlaybackHead = -1L;
                refreshStatus(newTrack);
                return;
            }
        }
        // Reached when the keeper is disabled or still inside the yield window, e.g.
        // yieldUntilMillis = now + 5000. Any existing track is released, with a fixed yield reason
        // when enabled and the caller's reason otherwise.
        if (audioTrack != null) {
            stopAndRelease(audioTrack, this.enabled ? "让位窗口内·先把音频通路让出去" : reason);
        }
    }

    public final void refreshStatus(AudioTrack audioTrack) {
        Object playStateResult;
        try {
            playStateResult = audioTrack.getPlayState();
        } catch (Throwable th) {
            playStateResult = ResultKt.createFailure(th);
        }
        // Failed queries fall back to STOPPED, head -1, underruns -1 and music inactive.
        int playState = ((Number) (playStateResult instanceof kotlin.Result.Failure ? Integer.valueOf(AudioTrack.PLAYSTATE_STOPPED) : playStateResult)).intValue();
        Object headResult;
        try {
            // The int head position is widened to long to match lastPlaybackHead.
            headResult = (long) audioTrack.getPlaybackHeadPosition();
        } catch (Throwable th) {
            headResult = ResultKt.createFailure(th);
        }
        long head = ((Number) (headResult instanceof kotlin.Result.Failure ? Long.valueOf(-1L) : headResult)).longValue();
        Object underrunResult;
        try {
            underrunResult = audioTrack.getUnderrunCount();
        } catch (Throwable th) {
            underrunResult = ResultKt.createFailure(th);
        }
        int underruns = ((Number) (underrunResult instanceof kotlin.Result.Failure ? Integer.valueOf(-1) : underrunResult)).intValue();
        Boolean advancing = null;
        Object musicActiveResult;
        try {
            Object systemService = this.context.getSystemService(Context.AUDIO_SERVICE);
            AudioManager audioManager = systemService instanceof AudioManager ? (AudioManager) systemService : null;
            // A missing AudioManager counts as music not active.
            musicActiveResult = audioManager != null && audioManager.isMusicActive();
        } catch (Throwable th) {
            musicActiveResult = ResultKt.createFailure(th);
        }
        boolean musicActive = (Boolean) (musicActiveResult instanceof kotlin.Result.Failure ? Boolean.FALSE : musicActiveResult);
        long previousHead = this.lastPlaybackHead;
        // Progress is judged only against a real earlier reading. A previous head of 48000 and a
        // current one of 96000 marks the head as advancing, an equal head marks it as stalled, and
        // a previous -1 shows neither.
        if (previousHead >= 0) {
            advancing = Boolean.valueOf(head != previousHead);
        }
        this.lastPlaybackHead = head;
        // keepAlive reads playing right after this call to decide between keeping and rebuilding
        // the track.
        this.playing = playState == AudioTrack.PLAYSTATE_PLAYING;
        // Maps the state to STOPPED, PAUSED, PLAYING, or a numbered fallback for any other value.
        String stateName = playState != AudioTrack.PLAYSTATE_STOPPED ? playState != AudioTrack.PLAYSTATE_PAUSED ? playState != AudioTrack.PLAYSTATE_PLAYING ? "其他(" + playState + ")" : "PLAYING" : "PAUSED" : "STOPPED";
        String headProgress = "";
        if (advancing != null) {
            if (advancing.equals(Boolean.TRUE)) {
                headProgress = "（在推进）";
            } else {
                if (!advancing.equals(Boolean.FALSE)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                headProgress = "（**没在推进**）";
            }
        }
        this.statusText = "playState=" + stateName + " 播放头=" + head + headProgress + " 欠载=" + underruns + " 系统认为在放音乐=" + musicActive;
    }
}
