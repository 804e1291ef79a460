package track.ui;

/**
 * Shared composable lambda singletons used by the track detail sections.
 */
public abstract class SectionLambdas {

    // --- TextLambda variants ---
    public static final Z.b_2 firstLabel =
            new Z.b_2(-1185928530, TextLambda.DEFAULT, false);

    /**
     * secondLabel wraps TextLambda variant 1, and firstLabel wraps variant 0.
     */
    public static final Z.b_2 secondLabel =
            new Z.b_2(-1659768577, TextLambda.ALTERNATE, false);

    // --- ButtonLambda variants ---
    public static final Z.b_2 firstButton =
            new Z.b_2(-1726907751, ButtonLambda.DEFAULT, false);

    /**
     * The lyrics card in SectionCardLambda uses secondButton, and the info card uses firstButton.
     */
    public static final Z.b_2 secondButton =
            new Z.b_2(-386327839, ButtonLambda.ALTERNATE, false);
}
