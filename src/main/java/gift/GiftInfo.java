package gift;

/**
 * The gift a sent gift message carried, as shown by the gift animation.
 */
public final class GiftInfo {
    public final String giftUrl;
    public final String giftName;

    /**
     * Both values are stored as given; either may be null.
     */
    public GiftInfo(String giftUrl, String giftName) {
        this.giftUrl = giftUrl;
        this.giftName = giftName;
    }
}
