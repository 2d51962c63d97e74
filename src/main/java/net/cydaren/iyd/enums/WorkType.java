package net.cydaren.iyd.enums;

@SuppressWarnings("unused")
public enum WorkType {

    IMAGE,
    VIDEO,
    PUZZLE_STORY,
    VIDEO_STORY;

    /**
     * 1-图片，2-视频，4-拼图,5-视频故事
     */
    public static WorkType workTypeHomePage(int type) {
        // Handles codes 1, 2, 4 and 5. Any other code, including 3, returns IMAGE.
        switch (type) {
            case WorkType$Type.Image:
                return IMAGE;
            case WorkType$Type.Video:
                return VIDEO;
            case WorkType$Type.PuzzleStory:
                return PUZZLE_STORY;
            case WorkType$Type.VideoStory:
                return VIDEO_STORY;
            default:
                return IMAGE;
        }
    }


}
