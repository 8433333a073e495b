package com.gt.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class VTUStateTest {

	@Test
	void mobilizedAgainIsReportedAsMobilized() {
		VTUState st = new VTUState("MH12AB1234", 7, 1);
		st.setImmobilized();
		assertTrue(st.toString().contains(",Immobilized("));
		st.unsetImmobilized();
		assertTrue(st.toString().contains(",Mobilized("));
		assertFalse(st.toString().contains("Immobilized("));
	}
}
