// Stand-in for MZBannerView's MZHolderCreator, used by this app (com.sylara.zq): a small working
// replacement. Called once per banner page to get a fresh holder.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
