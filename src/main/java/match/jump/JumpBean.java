package match.jump;

/**
 * One block of the jump game. PlayLoadingView places it (posX, translationY: the top the head
 * lands on, scrollOffset: how far the list scrolls to bring it under the head) and marks a gold
 * coin; JumpAdapter draws the block and base from the pixel sizes and the matched user's avatar
 * when one is set.
 */
public final class JumpBean {
    public int type;
    public int posX;
    public int refWidth;
    public int initialOffset;
    public int scrollOffset;
    public int translationY;
    public boolean showGold;

    /**
     * Pixel sizes and tops of the block and base views, which JumpAdapter reads when drawing the
     * row.
     */
    public int blockWidth;
    public int blockHeight;
    public int blockTop;
    public int baseWidth;
    public int baseHeight;
    public int baseTop;
    public boolean hasAvatar;
    public String avatarUrl;
}
