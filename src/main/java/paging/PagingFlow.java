package paging;

import Wc.H_2;

import Yc.r_2;

import tb.d_2;

/**
 * Implementations must satisfy both H_2 and r_2 as well as execute.
 */
public interface PagingFlow extends H_2, r_2 {

    Object execute(Bb.a_2 block, d_2 continuation);
}
