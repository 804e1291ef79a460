/*
 * Continuation frame for PlayerController.refreshDurations: player and queue keep locals across
 * suspension, and on resume it stores the result, sets label's sign bit and re-enters
 * refreshDurations with this frame.
 */
package app.playback;

import java.util.List;

public final class PlayerContinuation extends X3.c_2 {
    public PlayerController player;
    public List queue;
    public Object result;
    public int label;

    public final PlayerController owner;

    public PlayerContinuation(PlayerController playController, V3.d_2 continuation) {
        super(continuation);
        owner = playController;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlayerController.refreshDurations(owner, this);
    }
}
