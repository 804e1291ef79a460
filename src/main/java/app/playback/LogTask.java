/*
 * Runnable that calls SilentAudioKeeper.keepAlive with a fixed reason string picked by kind: 0
 * selects the first string, and every other value selects the second.
 */
package app.playback;

public final class LogTask implements Runnable {
    public final int kind;
    public final SilentAudioKeeper keeper;

    public LogTask(SilentAudioKeeper silentAudioKeeper, int kind) {
        this.kind = kind;
        this.keeper = silentAudioKeeper;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.keeper.keepAlive("有启用的定时");
                return;
            default:
                this.keeper.keepAlive("看门狗发现音轨不在 PLAYING");
                return;
        }
    }
}
