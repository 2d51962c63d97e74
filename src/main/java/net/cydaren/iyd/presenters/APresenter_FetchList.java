/*
 * Base for list presenters that turns a load type into a page offset.
 */
package net.cydaren.iyd.presenters;

/**
 * Description:   Presenter中获取列表公共代码
 */

public abstract class APresenter_FetchList {
    protected static final int OFFSET = 20;//翻页偏移量
    protected static final int OFFSET_TEN = 10;//翻页偏移量
    //当前正在获取的列表页索引
    protected int mCurrentIndex ;

    public APresenter_FetchList() {
        mCurrentIndex = 1;
    }

    /**
     * 获取的展现的列表页数据的索引
     * 只有当方法调用时的type为列表尾部增加(2)时，内部的mCurrentIndex才会自增1
     * @param type（其他类型调用会初始化mCurrentIndex=1）
     */
    protected int getFetchIndex(int type) {
        // Example from a fresh instance: type 2 returns 1 × 20 = 20 and sets the index to 2, and
        // the next type 2 returns 40. Any other type returns 0 and resets the index to 1.
        int showIndex = 0;
        switch (type) {
            case 2:
                showIndex = mCurrentIndex * OFFSET;
                ++mCurrentIndex;
                break;

            default:
                mCurrentIndex = 1;
                break;
        }

        return showIndex;
    }

}
