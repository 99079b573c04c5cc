package com.sylara.zq.postmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of MineCollectionCanclePost ("/member/collectLose").
 */
public class MineCollectionCanclePostModel extends BasePostModel {
    /** Pre-initialised: callers clear() and add() to it right after construction. */
    public List<String> collectGoodsIds = new ArrayList<>();
}
