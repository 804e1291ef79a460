/*
 * Supplies a value from b() according to kind. Kind 0 builds and configures a new x_2 player from
 * the owning PlayerController's context and attaches a PlayerErrorListener; any other kind pauses
 * the controller and returns R3.o_2.a.
 */
package app.playback;

import N1.D_2;
import N1.b_2;
import R1.o_2;
import R1.x_2;

public final class PlayerProvider implements d4.a_2 {
    public final int kind;
    public final PlayerController owner;

    public PlayerProvider(PlayerController playerController, int i) {
        this.kind = i;
        this.owner = playerController;
    }

    @Override
    public final Object b() {
        PlayerController playerController = this.owner;
        switch (this.kind) {
            case 0:
                o_2 builder = new o_2(playerController.context);
                // b_2.i is given !builder.t before each change, and t is set true just before x_2
                // is built from the builder.
                b_2.i(!builder.t);
                builder.j = 1;
                b_2.i(!builder.t);
                builder.t = true;
                int i = D_2.a_3;
                x_2 player = new x_2(builder);
                player.w0(2);
                player.l.a(new PlayerErrorListener(playerController));
                return player;
            default:
                playerController.pause();
                return R3.o_2.a;
        }
    }
}
