package com.welsalin.chezhan.util;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.helper.IndexBarDataHelper;

import java.util.List;

public class IndexSortUtils {

    /**
     * Sorts in place by the pinyin of getTarget(), A to Z, with the index letters filled in, as the
     * index bar does for its own lists.
     */
    public static void sort(List<? extends BaseIndexPinyinBean> list) {
        new IndexBarDataHelper().sortSourceDatas(list);
    }
}
