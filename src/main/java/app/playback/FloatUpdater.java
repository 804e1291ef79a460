/*
 * Receives a Float and stores it as the controller's fade-in volume when kind is 0, or as its
 * fade-out volume otherwise, then asks the controller to reapply its volume.
 */
package app.playback;

public final class FloatUpdater implements d4.c_2 {
    // 0 updates the fade-in volume, any other value the fade-out volume
    public final int kind;

    public final PlayerController controller;

    public FloatUpdater(PlayerController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object c(Object object) {
        switch (this.kind) {
            case 0:
                // The cast is unchecked, so a non-Float argument throws ClassCastException.
                controller.fadeInVolume = (Float) object;
                controller.applyVolume();
                return R3.o_2.a;
            default:
                controller.fadeOutVolume = (Float) object;
                controller.applyVolume();
                return R3.o_2.a;
        }
    }
}
