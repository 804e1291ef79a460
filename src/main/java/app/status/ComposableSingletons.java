/*
 * Builds nine Z.b_2 wrappers once, in the static initializer, each around one of the shared
 * ComposeLambdaFn or ScreenContentFn instances together with an int key and false, and exposes
 * them as static final fields so callers reuse the same objects. Each field's name carries its
 * key's digits; the key is negative for most fields but positive for lambda_1365452963,
 * lambda_724293769 and lambda_1714050431.
 */
package app.status;

public abstract class ComposableSingletons {
    public static final Z.b_2 lambda_1930785401;
    public static final Z.b_2 lambda_1949046850;
    public static final Z.b_2 lambda_80323849;
    public static final Z.b_2 lambda_724293769;
    public static final Z.b_2 lambda_1317643658;
    public static final Z.b_2 lambda_879105435;
    public static final Z.b_2 lambda_1365452963;
    public static final Z.b_2 lambda_1397899330;
    public static final Z.b_2 lambda_1714050431;

    static {
        ComposeLambdaFn zero = ComposeLambdaFn.ZERO;
        lambda_1930785401 = new Z.b_2(
                -1930785401,
                zero,
                false
        );
        ComposeLambdaFn one = ComposeLambdaFn.ONE;
        lambda_1949046850 = new Z.b_2(
                -1949046850,
                one,
                false
        );
        // Fields are not filled in declaration order; lambda_80323849 wraps ScreenContentFn.FOUR,
        // the only use of that kind here.
        ScreenContentFn four = ScreenContentFn.FOUR;
        lambda_80323849 = new Z.b_2(
                -80323849,
                four,
                false
        );
        // ScreenContentFn.THREE goes through the local composable before it reaches
        // lambda_1365452963, which is declared after lambda_724293769 yet assigned before it.
        ScreenContentFn fn3 = ScreenContentFn.THREE;
        Z.b_2 composable = new Z.b_2(
                1365452963,
                fn3,
                false
        );
        lambda_1365452963 = composable;
        lambda_724293769 = new Z.b_2(
                724293769,
                ScreenContentFn.ZERO,
                false
        );
        lambda_1317643658 = new Z.b_2(
                -1317643658,
                ScreenContentFn.ONE,
                false
        );
        lambda_879105435 = new Z.b_2(
                -879105435,
                ScreenContentFn.TWO,
                false
        );
        // Across this block ComposeLambdaFn kinds 0 to 3 and ScreenContentFn kinds 0 to 4 are each
        // wrapped exactly once.
        lambda_1397899330 = new Z.b_2(
                -1397899330,
                ComposeLambdaFn.TWO,
                false
        );
        ComposeLambdaFn three = ComposeLambdaFn.THREE;
        lambda_1714050431 = new Z.b_2(
                1714050431,
                three,
                false
        );
    }
}
