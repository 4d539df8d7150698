// Stand-in for the cross-promotion GIF ad SDK (not the real SDK): parameters of a floating ad.
package com.zenrotra.cjmgamesdk.entity;

public class AdParams {
    private final int x;
    private final int y;
    private final float alpha;
    private final String floatColor;
    private final String gameNameTextColor;
    private final int rotate;
    private final float scale;
    private final String adId;

    private AdParams(Builder b) {
        x = b.x;
        y = b.y;
        alpha = b.alpha;
        floatColor = b.floatColor;
        gameNameTextColor = b.gameNameTextColor;
        rotate = b.rotate;
        scale = b.scale;
        adId = b.adId;
    }

    public int getX() { return x; }

    public int getY() { return y; }

    public float getAlpha() { return alpha; }

    public String getFloatColor() { return floatColor; }

    public String getGameNameTextColor() { return gameNameTextColor; }

    public int getRotate() { return rotate; }

    public float getScale() { return scale; }

    public String getAdId() { return adId; }

    public static class Builder {
        private int x;
        private int y;
        private float alpha = 1f;
        private String floatColor;
        private String gameNameTextColor;
        private int rotate;
        private float scale = 1f;
        private String adId;

        public Builder setX(int x) { this.x = x; return this; }

        public Builder setY(int y) { this.y = y; return this; }

        public Builder setAlpha(float alpha) { this.alpha = alpha; return this; }

        public Builder setFloatColor(String floatColor) { this.floatColor = floatColor; return this; }

        public Builder setGameNameTextColor(String gameNameTextColor) { this.gameNameTextColor = gameNameTextColor; return this; }

        public Builder setRotate(int rotate) { this.rotate = rotate; return this; }

        public Builder setScale(float scale) { this.scale = scale; return this; }

        public Builder setAdId(String adId) { this.adId = adId; return this; }

        public AdParams build() { return new AdParams(this); }
    }
}
