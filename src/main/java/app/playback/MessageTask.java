/*
 * Runnable that passes its stored message to SilentAudioKeeper.keepAlive when run; both switch
 * branches make the same call, so kind does not change the outcome.
 */
package app.playback;

public final class MessageTask implements Runnable {
    public final int kind;
    public final SilentAudioKeeper keeper;
    public final String message;

    public MessageTask(SilentAudioKeeper silentAudioKeeper, String message, int kind) {
        this.kind = kind;
        this.keeper = silentAudioKeeper;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.keeper.keepAlive(this.message);
                return;
            default:
                this.keeper.keepAlive(this.message);
                return;
        }
    }
}
