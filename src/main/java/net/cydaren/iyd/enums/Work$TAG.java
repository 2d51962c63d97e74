package net.cydaren.iyd.enums;

/**
 * Switch-case constants for Work.int2Work. The values must stay distinct.
 */
public class Work$TAG {
        public static final int UGC = 0;
        public static final int VideoStory = 1;
        public static final int PuzzleStory = 2;
    }
