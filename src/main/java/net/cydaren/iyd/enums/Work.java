package net.cydaren.iyd.enums;

@SuppressWarnings("unused")
public enum Work {

    /**
     * These tags match TAG, which int2Work switches on.
     */
    UGC(0), VideoStory(1), PuzzleStory(2);

    private int mTag;

    Work(int tag) {
        mTag = tag;
    }

    /**
     * Any tag outside TAG throws IllegalArgumentException rather than returning a default.
     */
    public static Work int2Work(int tag) {
        switch (tag) {
            case TAG.UGC:
                return UGC;
            case TAG.VideoStory:
                return VideoStory;
            case TAG.PuzzleStory:
                return PuzzleStory;
            default:
                throw new IllegalArgumentException("没有对应的tag，请查找是否正确");
        }
    }

    /**
     * Switch-case constants for Work.int2Work. The values must stay distinct.
     */
    public static class TAG {
        public static final int UGC = 0;
        public static final int VideoStory = 1;
        public static final int PuzzleStory = 2;
    }
}
