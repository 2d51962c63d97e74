package net.cydaren.iyd.enums;

/**
 * Codes read by workTypeHomePage. Code 3 has no entry and so maps to IMAGE.
 */
public interface WorkType$Type {
        public static final int Image = 1;
        public static final int Video = 2;
        public static final int PuzzleStory = 4;
        public static final int VideoStory = 5;
    }
