package net.cydaren.iyd.enums;

@SuppressWarnings("unused")
public enum Work {

    /**
     * These tags match Work$TAG, which int2Work switches on.
     */
    UGC(0), VideoStory(1), PuzzleStory(2);

    private int mTag;

    Work(int tag) {
        mTag = tag;
    }

    /**
     * Any tag outside Work$TAG throws IllegalArgumentException rather than returning a default.
     */
    public static Work int2Work(int tag) {
        switch (tag) {
            case Work$TAG.UGC:
                return UGC;
            case Work$TAG.VideoStory:
                return VideoStory;
            case Work$TAG.PuzzleStory:
                return PuzzleStory;
            default:
                throw new IllegalArgumentException("没有对应的tag，请查找是否正确");
        }
    }

}
