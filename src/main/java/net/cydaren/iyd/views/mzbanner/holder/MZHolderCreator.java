/*
 * Factory that gives MZBannerView a fresh holder each time a page is instantiated.
 */
package net.cydaren.iyd.views.mzbanner.holder;

/**
 * 为 MZBannerView 的每一页创建新的 MZViewHolder。
 */
public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
