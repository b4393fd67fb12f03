package app.styles;

/**
 * Attribute indexes of the BallPulseFooter styleable.
 */
public final class BallPulseFooterStyle {

    /**
     * Attribute ids of the BallPulseFooter styleable: srlAnimatingColor,
     * srlClassicsSpinnerStyle and srlNormalColor.
     */
    public static final int[] BallPulseFooter = {
            0x7f0403dc, 0x7f0403dd, 0x7f040406
    };
    /**
     * Offset of the srlAnimatingColor attribute in the {@link #BallPulseFooter} array.
     */
    public static final int BallPulseFooter_srlAnimatingColor = 0;
    /**
     * Offset of the srlClassicsSpinnerStyle attribute in the {@link #BallPulseFooter} array.
     */
    public static final int BallPulseFooter_srlClassicsSpinnerStyle = 1;
    /**
     * Offset of the srlNormalColor attribute in the {@link #BallPulseFooter} array.
     */
    public static final int BallPulseFooter_srlNormalColor = 2;
}
