package app.playback;

public final class MessageTask implements Runnable {
    public final int kind;
    public final SilentAudioKeeper keeper;
    public final String message;

    public MessageTask(SilentAudioKeeper silentAudioKeeper, String str, int i) {
        this.kind = i;
        this.keeper = silentAudioKeeper;
        this.message = str;
    }

    @Override
    public final void run() {
        // Both branches pass the same stored message to keepAlive, so kind does not change what
        // runs.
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
