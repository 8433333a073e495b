/*
 * Sorts Long values in descending order, so 3, 9, 5 becomes 9, 5, 3.
 */
package com.gt.util;

import java.util.Comparator;

public class LongComparatorD implements Comparator<Long>{
    public int compare(Long a , Long b) {
        if(b < a) return -1;
        else if( b > a) return 1;
        else return 0;
    }

}
