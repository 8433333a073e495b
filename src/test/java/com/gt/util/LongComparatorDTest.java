/*
 * Checks that LongComparatorD orders Long values from largest to smallest, keeping duplicates and
 * placing negatives last.
 */
package com.gt.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class LongComparatorDTest {

	@Test
	void sortsDescending() {
		List<Long> list = new ArrayList<Long>(Arrays.asList(5L, 300L, 5L, -2L));
		Collections.sort(list, new LongComparatorD());
		assertEquals(Arrays.asList(300L, 5L, 5L, -2L), list);
	}
}
