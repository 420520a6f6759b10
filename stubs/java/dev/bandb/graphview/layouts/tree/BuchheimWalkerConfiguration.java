// Stand-in for GraphView (dev.bandb.graphview), which is not served here. It holds only the
// members this app calls.
package dev.bandb.graphview.layouts.tree;

/**
 * Spacing of the tree layout, in pixels: between sibling leaves, between levels and between
 * neighbouring subtrees. The tree grows from the top down.
 */
public class BuchheimWalkerConfiguration {
    public static final int ORIENTATION_TOP_BOTTOM = 1;

    private final int mSiblingSeparation;
    private final int mLevelSeparation;
    private final int mSubtreeSeparation;
    private final int mOrientation;

    private BuchheimWalkerConfiguration(Builder builder) {
        mSiblingSeparation = builder.mSiblingSeparation;
        mLevelSeparation = builder.mLevelSeparation;
        mSubtreeSeparation = builder.mSubtreeSeparation;
        mOrientation = builder.mOrientation;
    }

    public int getSiblingSeparation() {
        return mSiblingSeparation;
    }

    public int getLevelSeparation() {
        return mLevelSeparation;
    }

    public int getSubtreeSeparation() {
        return mSubtreeSeparation;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public static class Builder {
        private int mSiblingSeparation = 100;
        private int mLevelSeparation = 100;
        private int mSubtreeSeparation = 100;
        private int mOrientation = ORIENTATION_TOP_BOTTOM;

        public Builder setSiblingSeparation(int separation) {
            mSiblingSeparation = separation;
            return this;
        }

        public Builder setLevelSeparation(int separation) {
            mLevelSeparation = separation;
            return this;
        }

        public Builder setSubtreeSeparation(int separation) {
            mSubtreeSeparation = separation;
            return this;
        }

        /**
         * Only ORIENTATION_TOP_BOTTOM is drawn by this stand-in.
         */
        public Builder setOrientation(int orientation) {
            mOrientation = orientation;
            return this;
        }

        public BuchheimWalkerConfiguration build() {
            return new BuchheimWalkerConfiguration(this);
        }
    }
}
