/*
 * Orders SortModel entries by their sort letter, putting "@" first, "#" last and every other tag
 * in between.
 */
package com.peldeza.finance.utils;

import com.peldeza.finance.bean.SortModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {


    public int compare(SortModel o1, SortModel o2) {
        //"@"排最前，"#"排最后，其余按首字母排序
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        }
        if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            // Equal tags were already handled above and compare as equal.
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            // Other tags compare by String.compareTo on UTF-16 code units, so "A" sorts before "B"
            // and uppercase before lowercase.
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
