/*
 * Maps the home page's integer work type to a WorkType using the codes in Type: 1 image, 2 video,
 * 4 puzzle story and 5 video story.
 */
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
        switch (type) {
            case Type.Image:
                return IMAGE;
            case Type.Video:
                return VIDEO;
            case Type.PuzzleStory:
                return PUZZLE_STORY;
            case Type.VideoStory:
                return VIDEO_STORY;
            // There is no code 3. It and any other unknown value, such as 0, fall back to IMAGE
            // rather than failing.
            default:
                return IMAGE;
        }
    }


    public interface Type {
        public static final int Image = 1;
        public static final int Video = 2;
        public static final int PuzzleStory = 4;
        public static final int VideoStory = 5;
    }
}
