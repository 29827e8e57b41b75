// Stand-in for SuspensionIndexBar's data helper (com.github.mcxtzhang:SuspensionIndexBar), which
// no registry serves: gives each entry its pinyin and first letter, and sorts the entries by them.
// The pinyin comes from the framework's ICU transliterator (android.icu, API 29 and up).
package com.mcxtzhang.indexlib.IndexBar.helper;

import android.icu.text.Transliterator;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexBarDataHelper {
    private static final String OTHER_TAG = "#";
    private Transliterator toPinyin;

    /** Fills in pinyin and index letter, then sorts: A to Z by pinyin, entries under # last. */
    public void sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (toPinyin == null) toPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
        for (BaseIndexPinyinBean bean : datas) {
            if (!bean.isNeedToPinyin()) continue;
            String pinyin = toPinyin.transliterate(bean.getTarget() == null ? "" : bean.getTarget()).trim();
            bean.setBaseIndexPinyin(pinyin);
            char first = pinyin.isEmpty() ? ' ' : pinyin.charAt(0);
            bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : OTHER_TAG);
        }
        Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean lhs, BaseIndexPinyinBean rhs) {
                if (!lhs.isNeedToPinyin() || !rhs.isNeedToPinyin()) {
                    return Boolean.compare(lhs.isNeedToPinyin(), rhs.isNeedToPinyin());
                }
                boolean lhsOther = OTHER_TAG.equals(lhs.getBaseIndexTag());
                boolean rhsOther = OTHER_TAG.equals(rhs.getBaseIndexTag());
                if (lhsOther != rhsOther) return lhsOther ? 1 : -1;
                return lhs.getBaseIndexPinyin().compareTo(rhs.getBaseIndexPinyin());
            }
        });
    }
}
