/*
 * Maps follow-list status codes to four follow states. Each state carries a value and a flag for
 * whether the relation with the current user is established, and state() turns a list code into
 * its state.
 */
package net.cydaren.iyd.enums;

/**
 * 关注状态的映射
 */

public enum FollowState {


    NO_FOLLOW(0, 0),//未关注
    FOLLOW(1,0),//已关注
    FOLLOWING(2, 1),//正在关注状态，但是还没与我建立关系
    FOLLOWING_EACHOTHER(3, 1),//正在关注状态，已与我建立关系

    ;

    //关注列表
    public static final int NO_Follow = 0;//未关注
    public static final int Follow = 2;//已关注
    public static final int Following = 1;//正在关注
    public static final int Following_Each = 3;//相互关注



    public static final int Where_Profile_Page = 1988;//个人页面
    public static final int Where_Follow_List = 1989;//关注列表



    //关注动作
    public static final int State_Follow_No = 0;//无关注，即未关注
    public static final int State_Follow_Yes = 1;//已关注，即已关注


    int mValue;

    /**
     * 与我的状态
     */
    public int stateWithMe() {
        return mStateWithMe;
    }

    int mStateWithMe;

    /**
     * 关注状态的映射
     *
     * @param followState
     * @param statwWithMe 与我的状态
     */
    FollowState(int followState, int statwWithMe) {
        this.mValue = followState;
        mStateWithMe = statwWithMe;
    }


    /**
     * 由关注列表的状态值取得对应的关注状态
     *
     * @param state 关注列表的状态值
     */
    public static FollowState state(long state) {
        // List codes differ from mValue: state(2) returns FOLLOW, whose mValue is 1, and state(1)
        // returns FOLLOWING, whose mValue is 2. The long is cast to int first, so its high bits
        // are dropped.
        switch ((int) state) {
            case NO_Follow:
                return NO_FOLLOW;
            case Following:
                return FOLLOWING;
            case Follow:
                return FOLLOW;
            case Following_Each:
                return FOLLOWING_EACHOTHER;
        }
        // Any code outside 0 to 3, after the cast, ends here.
        throw new IllegalStateException("没有此类型");
    }
}
